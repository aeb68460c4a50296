package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's LevelChunkSection. */
public class LevelChunkSection {
    public final PalettedContainer<BlockState> states = new PalettedContainer<>(Blocks.AIR.defaultBlockState());
    private int nonEmptyBlockCount;

    public BlockState getBlockState(int x, int y, int z) { return states.get(x, y, z); }

    /**
     * Counts only non-air states, whereas the game's recalcBlockCounts also counts ticking blocks
     * and fluids.
     */
    public void recalcBlockCounts() {
        nonEmptyBlockCount = 0;
        for (int i = 0; i < 4096; i++) if (!getBlockState(i & 15, i >> 8, i >> 4 & 15).isAir()) nonEmptyBlockCount++;
    }
}
