package org.seldetec.zenxarch.fastnoise.noise;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunkSection;

/** Writes straight into a section's states: no lock, no counts until recalculateCounts. */
public record FastChunkSection(LevelChunkSection section) {
    public void setBlockState(int x, int y, int z, BlockState state) {
        section.states.getAndSetUnchecked(x, y, z, state);
    }

    public void setDefaultBlockState(int x, int y, int z, BlockState state) {
        setBlockState(x, y, z, state);
    }

    public void recalculateCounts() {
        section.recalcBlockCounts();
    }
}
