package net.minecraft.world.level.levelgen.blending;

/** Stand-in for the game's Blender. */
public class Blender {
}
