package net.minecraft.world.level.levelgen;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's Heightmap. */
public class Heightmap {
    private final int[] heights = new int[256];

    public Heightmap(int minY) { Arrays.fill(heights, minY); }
    public void setHeight(int x, int z, int height) { heights[x + z * 16] = height; }
    public int getFirstAvailable(int x, int z) { return heights[x + z * 16]; }

    public enum Types {
        /**
         * Only two of the game's heightmap types.
         */
        OCEAN_FLOOR_WG, WORLD_SURFACE_WG;

        public Predicate<BlockState> isOpaque() {
            return this == OCEAN_FLOOR_WG ? BlockState::blocksMotion : state -> !state.isAir();
        }
    }
}
