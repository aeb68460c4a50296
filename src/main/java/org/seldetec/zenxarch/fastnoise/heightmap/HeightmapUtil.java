/*
 * Fills one heightmap of a chunk after the noise fill. It scans each of the 256 columns from the
 * top block down and stores one above the first state that the type's opacity predicate accepts.
 */
package org.seldetec.zenxarch.fastnoise.heightmap;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public class HeightmapUtil {
    // Air and the default block fill most of a fresh chunk, so they are judged once each.
    public static void populateHeightmapPostNoise(ChunkAccess chunk, Heightmap.Types type,
            BlockState defaultBlockState, BlockState air) {
        Predicate<BlockState> opaque = type.isOpaque();
        boolean defaultOpaque = opaque.test(defaultBlockState);
        boolean airOpaque = opaque.test(air);
        Heightmap heightmap = chunk.getOrCreateHeightmapUnprimed(type);
        int minY = chunk.getMinY();
        for (int i = 0; i < 256; i++) {
            // Starts at the chunk's top block: minY -64 with 8 sections begins at y 63.
            for (int y = minY + chunk.getSectionsCount() * 16 - 1; y >= minY; y--) {
                // i & 15 is x and i >> 4 is z. y & 15 is the in-section y, which matches
                // getSectionIndex while minY is a multiple of 16.
                BlockState state = chunk.getSection(chunk.getSectionIndex(y)).getBlockState(i & 15, y & 15, i >> 4);
                if (state == air ? airOpaque : state == defaultBlockState ? defaultOpaque : opaque.test(state)) {
                    // The height is one above the block, so stone topping out at y 29 gives 30. A
                    // column with no accepted state keeps the height it had.
                    heightmap.setHeight(i & 15, i >> 4, y + 1);
                    break;
                }
            }
        }
    }
}
