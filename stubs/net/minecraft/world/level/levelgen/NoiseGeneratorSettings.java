package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's NoiseGeneratorSettings. */
public record NoiseGeneratorSettings(BlockState defaultBlock) {
}
