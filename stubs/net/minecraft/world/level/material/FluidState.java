package net.minecraft.world.level.material;

/** Stand-in for the game's FluidState. */
public record FluidState(boolean isEmpty) {
}
