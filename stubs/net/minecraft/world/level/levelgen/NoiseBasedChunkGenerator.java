package net.minecraft.world.level.levelgen;

/** Stand-in for the game's NoiseBasedChunkGenerator. */
public class NoiseBasedChunkGenerator {
}
