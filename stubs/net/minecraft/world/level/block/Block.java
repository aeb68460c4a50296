package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's Block. */
public class Block {
    private final BlockState defaultBlockState;

    /**
     * Takes two flags in place of the game's properties, and each block has only this single
     * state.
     */
    public Block(boolean blocksMotion, boolean fluid) { defaultBlockState = new BlockState(blocksMotion, fluid); }
    public BlockState defaultBlockState() { return defaultBlockState; }
}
