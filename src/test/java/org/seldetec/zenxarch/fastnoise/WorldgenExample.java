/*
 * Command-line demo. It builds a vein filler through the ore mixin's first declared method and
 * fills a fresh 8-section chunk at the given coordinates with FastNoiseGen. It then prints
 * per-block counts, both heightmaps at column 0, 0 and how many positions were marked for fluid
 * post-processing.
 */
package org.seldetec.zenxarch.fastnoise;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.*;
import org.seldetec.zenxarch.fastnoise.mixin.perf.ore.OreVeinSamplerMixin;
import org.seldetec.zenxarch.fastnoise.noise.FastNoiseGen;

/** The game's part for one chunk: world seed, chunk x, chunk z. */
public class WorldgenExample {
    public static void main(String[] args) throws Exception {
        long seed = Long.parseLong(args[0]);
        // The wrapper is called as a static method with five arguments: three density functions,
        // the random factory and the original operation.
        var create = OreVeinSamplerMixin.class.getDeclaredMethods()[0];
        create.setAccessible(true);
        // The original operation forwards only a[3], the random factory, to OreVeinifier.create.
        Operation<?> original = a -> OreVeinifier.create(null, null, null, (PositionalRandomFactory) a[3]);
        // The toggle is sin(0.05y) scaled by 0.9, so it alternates between copper (positive) and
        // iron (negative) bands. Ridges and gap share one X wave: ridges pass where sin(0.3x) <
        // 0.5, and the gap test passes where it exceeds 0.2.
        DensityFunction toggle = c -> Math.sin(c.blockY() * 0.05) * 0.9, wave = c -> Math.sin(c.blockX() * 0.3) - 0.5;
        var veins = (NoiseChunk.BlockStateFiller) create.invoke(null, toggle, wave, wave,
            new XoroshiroRandomSource.XoroshiroPositionalRandomFactory(seed, seed), original);
        // 8 sections starting at Y -64 cover Y -64 to 63.
        var chunk = new ChunkAccess(new ChunkPos(Integer.parseInt(args[1]), Integer.parseInt(args[2])), -64, 8);
        var out = System.out;
        out.println("isEmpty before: " + FastNoiseGen.isEmpty(chunk));
        // Y 60 and up is air, Y 54 to 59 is water, and the vein filler decides below that.
        // minCellY -8 times cell height 8 gives Y -64, and 16 cells reach Y 63.
        FastNoiseGen.populateNoise(new NoiseChunk(4, 8, () -> true, c -> c.blockY() >= 60 ? FastNoiseGen.AIR
            : c.blockY() >= 54 ? Blocks.WATER.defaultBlockState() : veins.calculate(c)), chunk, Blocks.STONE.defaultBlockState(), -8, 16);
        out.println("isEmpty after: " + FastNoiseGen.isEmpty(chunk));
        for (var block : Blocks.class.getFields()) {
            int count = 0;
            // i runs over all 32768 blocks: i >> 12 picks the section, i >> 8 & 15 is y, i >> 4 &
            // 15 is z and i & 15 is x.
            for (int i = 0; i < 32768; i++)
                if (chunk.getSection(i >> 12).getBlockState(i & 15, i >> 8 & 15, i >> 4 & 15) == ((Block) block.get(null)).defaultBlockState()) count++;
            out.println(block.getName() + ": " + count);
        }
        for (var type : Heightmap.Types.values())
            out.println(type + " at x 0 z 0: " + chunk.getOrCreateHeightmapUnprimed(type).getFirstAvailable(0, 0));
        int marked = 0;
        // Sections that never received a mark have a null list and add nothing.
        for (var list : chunk.getPostProcessing()) marked += list == null ? 0 : list.size();
        out.println("marked for fluid post-processing: " + marked);
    }
}
