/*
 * Fills a chunk's block sections from an interpolating NoiseChunk, cell by cell, and then rebuilds
 * the chunk's section counts and two worldgen heightmaps. For each X column of cells and each Z
 * cell, it walks Y cells top-down, stepping through each block in Y, then X, then Z. At each block
 * it asks the sampler for an interpolated state. Section wrappers are created lazily, so only
 * sections that received a non-air state are touched. The final pass in finalizeChunks depends on
 * those wrappers, and it must run after all writes.
 */
package org.seldetec.zenxarch.fastnoise.noise;

import it.unimi.dsi.fastutil.shorts.ShortList;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.SingleValuePalette;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseChunk;

import org.seldetec.zenxarch.fastnoise.heightmap.HeightmapUtil;

public class FastNoiseGen {
    public static final BlockState AIR = Blocks.AIR.defaultBlockState();
    /**
     * Returns true only when every section's palette is a SingleValuePalette; it does not look at
     * which block that single value is.
     */
    public static boolean isEmpty(ChunkAccess chunk) {
        LevelChunkSection[] sections = chunk.getSections();
        for (int i = 0; i < sections.length; i++) {
            if (!(sections[i].states.data.palette() instanceof SingleValuePalette<?>)) return false;
        }
        return true;
    }
    // Fills the chunk from the noise sampler, writing through FastChunkSection wrappers
    public static void populateNoise(
            NoiseChunk chunkNoiseSampler,
            ChunkAccess chunk,
            BlockState defaultBlockState,
            int minimumCellY,
            int cellCountY
    ) {
        LevelChunkSection[] sections = chunk.getSections();
        FastChunkSection[] fastSections = new FastChunkSection[sections.length];
        ShortList[] postProcessingLists = chunk.getPostProcessing();
        Aquifer aquifer = chunkNoiseSampler.aquifer();
        ChunkPos chunkPos = chunk.getPos();
        int startX = chunkPos.getMinBlockX();
        int startZ = chunkPos.getMinBlockZ();

        // The sampler calls must keep this nesting: initialize once, advanceCellX per X cell,
        // selectCellYZ per Y cell, updateForY/X/Z per block, swapSlices after each X column, and
        // stopInterpolation at the end.
        chunkNoiseSampler.initializeForFirstCellX();
        int cw = chunkNoiseSampler.cellWidth();
        int ch = chunkNoiseSampler.cellHeight();
        // The horizontal cell width serves both X and Z, so a width of 4 gives 4 by 4 cells across
        // the 16-block chunk.
        int cx = 16 / cw;
        int cz = 16 / cw;
        final int minY = chunk.getMinY();
        for (int cxi = 0; cxi < cx; cxi++) {
            chunkNoiseSampler.advanceCellX(cxi);

            for (int czi = 0; czi < cz; czi++) {
                int sectionIndex = chunk.getSectionsCount() - 1;
                LevelChunkSection chunkSection = chunk.getSection(sectionIndex);

                // Y cells run from the top down, and blocks within a cell also run top-down.
                for (int cyi = cellCountY - 1; cyi >= 0; cyi--) {
                    chunkNoiseSampler.selectCellYZ(cyi, czi);

                    for (int yli = ch - 1; yli >= 0; yli--) {
                        // For example, with minimumCellY -8, a cell height of 8, cyi 0 and yli 7,
                        // posY is -57; localY is -57 & 15 = 7, and with a minY of -64, yi is (7)
                        // >> 4 = 0.
                        int posY = (minimumCellY + cyi) * ch + yli;
                        int localY = posY & 15;
                        int posSectionIndex = chunk.getSectionIndex(posY);
                        if (sectionIndex != posSectionIndex) {
                            sectionIndex = posSectionIndex;
                            chunkSection = chunk.getSection(posSectionIndex);
                        }

                        // This is the fraction through the cell used for interpolation; yli 3 of a
                        // height of 8 gives 0.375.
                        double rateY = (double)yli / ch;
                        chunkNoiseSampler.updateForY(posY, rateY);
                        // Subtraction binds before the shift, so this is (posY - minY) >> 4, the
                        // array index of the section holding posY.
                        int yi = posY - minY >> 4;
                        FastChunkSection fastSection = fastSections[yi];

                        for (int xli = 0; xli < cw; xli++) {
                            int posX = startX + cxi * cw + xli;
                            int localX = posX & 15;
                            double rateX = (double)xli / cw;
                            chunkNoiseSampler.updateForX(posX, rateX);

                            for (int zli = 0; zli < cw; zli++) {
                                int posZ = startZ + czi * cw + zli;
                                int localZ = posZ & 15;
                                double rateZ = (double)zli / cw;
                                chunkNoiseSampler.updateForZ(posZ, rateZ);
                                BlockState blockState = chunkNoiseSampler.getInterpolatedState();
                                // Air is skipped entirely, so sections that stay all air never get
                                // a wrapper and are left as they were.
                                if (blockState != AIR) {
                                    if (fastSection == null) {
                                        fastSection = fastSections[yi] = new FastChunkSection(sections[yi]);
                                    }
                                    // A null state means the default block
                                    if (blockState == null) {
                                        fastSection.setDefaultBlockState(localX, localY, localZ, defaultBlockState);
                                    } else {
                                        fastSection.setBlockState(localX, localY, localZ, blockState);
                                        // Fluid blocks are queued for post-processing only when
                                        // the aquifer asks for it.
                                        if (aquifer.shouldScheduleFluidUpdate() && !blockState.getFluidState().isEmpty()) {
                                            // This packs the local coordinates as x in bits 0-3, y
                                            // in bits 4-7 and z in bits 8-11. For example, x 3, y
                                            // 5 and z 2 give 3 | 80 | 512 = 595.
                                            int posIn16 = localX | localY << 4 | localZ << 8;
                                            ChunkAccess
                                                .getOrCreateOffsetList(postProcessingLists, yi)
                                                .add((short)posIn16);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // This must come after the whole X column is done, so the next column's cells
            // interpolate from the slice just computed.
            chunkNoiseSampler.swapSlices();
        }

        chunkNoiseSampler.stopInterpolation();

        finalizeChunks(fastSections, chunk, defaultBlockState);
    }
    /**
     * Only sections that were written to get their counts recalculated. The heightmaps are then
     * built from the filled blocks, treating AIR and the default block as the reference states.
     */
    private static void finalizeChunks(FastChunkSection[] fastSections, ChunkAccess chunk, BlockState defaultBlockState) {
        for (int i = 0; i < fastSections.length; i++) {
            if (fastSections[i] != null) {
                fastSections[i].recalculateCounts();
            }
        }
        HeightmapUtil.populateHeightmapPostNoise(chunk, Heightmap.Types.OCEAN_FLOOR_WG, defaultBlockState, AIR);
        HeightmapUtil.populateHeightmapPostNoise(chunk, Heightmap.Types.WORLD_SURFACE_WG, defaultBlockState, AIR);
    }
}
