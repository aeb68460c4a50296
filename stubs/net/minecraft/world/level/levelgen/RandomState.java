package net.minecraft.world.level.levelgen;

/** Stand-in for the game's RandomState. */
public class RandomState {
}
