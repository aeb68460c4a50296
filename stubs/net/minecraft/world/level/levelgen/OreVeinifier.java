package net.minecraft.world.level.levelgen;

/** Stand-in for the game's OreVeinifier. */
public final class OreVeinifier {
    /** The game's filler is not rebuilt: this one places no vein. */
    public static NoiseChunk.BlockStateFiller create(DensityFunction toggle, DensityFunction ridges, DensityFunction gap, PositionalRandomFactory random) {
        return context -> null;
    }
}
