package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

/** Stand-in for the game's BlockState. */
public class BlockState {
    private final boolean blocksMotion;
    private final FluidState fluidState;

    public BlockState(boolean blocksMotion, boolean fluid) {
        this.blocksMotion = blocksMotion;
        fluidState = new FluidState(!fluid);
    }

    /**
     * Only plain air counts here. The game's isAir also covers cave air and void air.
     */
    public boolean isAir() { return this == Blocks.AIR.defaultBlockState(); }
    public boolean blocksMotion() { return blocksMotion; }
    public FluidState getFluidState() { return fluidState; }
}
