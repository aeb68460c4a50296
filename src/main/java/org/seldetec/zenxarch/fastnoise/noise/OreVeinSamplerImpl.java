/*
 * Decides one block of an ore vein per call. The toggle's sign picks copper or iron, and a Y band
 * with an edge fade gates the vein. A xoroshiro seed is then split from the block position and
 * drawn from up to three times: whether the block joins the vein, ore versus filler stone, and raw
 * block versus ore. Ridge and gap densities add further tests between the draws.
 */
package org.seldetec.zenxarch.fastnoise.noise;

import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseChunk;

import org.seldetec.zenxarch.fastnoise.util.AllocFreeRandom;

/** The game's ore vein filler, drawing into one seed; its F constants keep the game's float values. */
public record OreVeinSamplerImpl(DensityFunction toggleFunction, DensityFunction ridgesFunction,
        DensityFunction gapFunction, long seedLo, long seedHi, AllocFreeRandom.XoroshiroSeed seed)
        implements NoiseChunk.BlockStateFiller {
    @Override
    public BlockState calculate(DensityFunction.FunctionContext context) {
        double toggle = toggleFunction.compute(context);
        int y = context.blockY();
        // The game's vein types: copper from Y 0 to 50, iron from Y -60 to -8.
        boolean copper = toggle > 0.0;
        // toMax and fromMin are the distances to the band's ends. A negative one means the block
        // lies outside the band: copper at y 55 gives toMax -5 and returns null.
        int toMax = (copper ? 50 : -8) - y;
        int fromMin = y - (copper ? 0 : -60);
        if (toMax < 0 || fromMin < 0) return null;
        // Within 20 blocks of either end the fade lowers the toggle by up to 0.2: a distance of 0
        // gives -0.2, 10 gives -0.1, and 20 or more gives 0.
        double fade = Mth.clampedMap(Math.min(toMax, fromMin), 0.0, 20.0, -0.2, 0.0);
        if (Math.abs(toggle) + fade < 0.4F) return null;
        // Reseeds the shared seed from the factory seeds and the block position before any draw.
        AllocFreeRandom.splitXoroshiro(seedLo, seedHi, context.blockX(), y, context.blockZ(), seed);
        if (AllocFreeRandom.nextFloatXoroshiro(seed) > 0.7F) return null;
        if (ridgesFunction.compute(context) >= 0.0) return null;
        // Richness rises from 0.1 at |toggle| 0.4 to 0.3 at 0.6, so 0.5 gives a 0.2 chance of ore.
        double richness = Mth.clampedMap(Math.abs(toggle), 0.4F, 0.6F, 0.1F, 0.3F);
        if (AllocFreeRandom.nextFloatXoroshiro(seed) < richness && gapFunction.compute(context) > -0.3F) {
            // A draw under 0.02 yields the raw block in place of the ore.
            boolean raw = AllocFreeRandom.nextFloatXoroshiroLast(seed) < 0.02F;
            return (copper ? raw ? Blocks.RAW_COPPER_BLOCK : Blocks.COPPER_ORE : raw ? Blocks.RAW_IRON_BLOCK : Blocks.DEEPSLATE_IRON_ORE).defaultBlockState();
        }
        // Vein blocks that miss the ore draw or the gap test become the vein type's filler stone.
        return (copper ? Blocks.GRANITE : Blocks.TUFF).defaultBlockState();
    }
}
