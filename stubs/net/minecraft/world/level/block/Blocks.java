package net.minecraft.world.level.block;

/** Stand-in for the game's Blocks. */
public class Blocks {
    /**
     * Only nine blocks here, far fewer than the game's Blocks.
     */
    public static final Block AIR = new Block(false, false), STONE = new Block(true, false),
        WATER = new Block(false, true), COPPER_ORE = new Block(true, false),
        RAW_COPPER_BLOCK = new Block(true, false), GRANITE = new Block(true, false),
        DEEPSLATE_IRON_ORE = new Block(true, false), RAW_IRON_BLOCK = new Block(true, false),
        TUFF = new Block(true, false);
}
