package net.minecraft.world.level.levelgen;

/** Stand-in for the game's Aquifer. */
public interface Aquifer {
    boolean shouldScheduleFluidUpdate();
}
