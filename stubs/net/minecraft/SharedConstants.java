package net.minecraft;

/** Stand-in for the game's SharedConstants. */
public class SharedConstants {
    public static boolean DEBUG_ORE_VEINS;
}
