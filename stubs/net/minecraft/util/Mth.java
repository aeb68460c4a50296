package net.minecraft.util;

/** Stand-in for the game's Mth. */
public class Mth {
    /** This stand-in's own position hash. */
    public static long getSeed(int x, int y, int z) {
        // Mixes coordinates unlike the game's Mth.getSeed, so seeds differ from real worlds.
        long hash = x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L;
        return hash ^ hash >>> 31;
    }

    public static double clampedMap(double value, double fromMin, double fromMax, double toMin, double toMax) {
        double delta = (value - fromMin) / (fromMax - fromMin);
        return delta <= 0.0 ? toMin : delta >= 1.0 ? toMax : toMin + delta * (toMax - toMin);
    }
}
