package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's NoiseChunk. */
public class NoiseChunk implements DensityFunction.FunctionContext {
    private final int cellWidth, cellHeight;
    private final Aquifer aquifer;
    private final BlockStateFiller filler;
    private int blockX, blockY, blockZ;

    public NoiseChunk(int cellWidth, int cellHeight, Aquifer aquifer, BlockStateFiller filler) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.aquifer = aquifer;
        this.filler = filler;
    }

    public int cellWidth() { return cellWidth; }
    public int cellHeight() { return cellHeight; }
    public Aquifer aquifer() { return aquifer; }
    /**
     * The cell-stepping calls do nothing and no density is interpolated, unlike the game.
     * getInterpolatedState just asks the filler at the last position set by updateForX, updateForY
     * and updateForZ, and the rate is ignored.
     */
    public void initializeForFirstCellX() {}
    public void advanceCellX(int cellX) {}
    public void selectCellYZ(int cellY, int cellZ) {}
    public void swapSlices() {}
    public void stopInterpolation() {}
    public void updateForX(int x, double rate) { blockX = x; }
    public void updateForY(int y, double rate) { blockY = y; }
    public void updateForZ(int z, double rate) { blockZ = z; }
    public BlockState getInterpolatedState() { return filler.calculate(this); }
    public int blockX() { return blockX; }
    public int blockY() { return blockY; }
    public int blockZ() { return blockZ; }

    public interface BlockStateFiller {
        BlockState calculate(DensityFunction.FunctionContext context);
    }
}
