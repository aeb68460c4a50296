package net.minecraft.world.level.levelgen;

/** Stand-in for the game's PositionalRandomFactory. */
public interface PositionalRandomFactory {
}
