package net.minecraft.world.level;

/** Stand-in for the game's StructureManager. */
public class StructureManager {
}
