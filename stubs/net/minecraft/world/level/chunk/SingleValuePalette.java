package net.minecraft.world.level.chunk;

/** Stand-in for the game's SingleValuePalette. */
public class SingleValuePalette<T> {
}
