/*
 * JUnit checks of the fast generation path. They confirm that the ore mixin swaps in
 * OreVeinSamplerImpl only for a xoroshiro factory with vein debugging off. They confirm that
 * FastNoiseGen fills a fresh chunk with the expected palette, heightmaps, fluid marks and vein
 * blocks. They also confirm that the positional random helpers agree with their stateful and
 * java.util.Random forms.
 */
package org.seldetec.zenxarch.fastnoise;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.seldetec.zenxarch.fastnoise.util.AllocFreeRandom.*;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import java.util.*;
import java.util.stream.*;
import net.minecraft.SharedConstants;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import org.junit.jupiter.api.Test;
import org.seldetec.zenxarch.fastnoise.mixin.perf.ore.OreVeinSamplerMixin;
import org.seldetec.zenxarch.fastnoise.noise.*;

class WorldgenTest {
    /**
     * Fixed seeds 1 and 2 make every vein draw repeat from run to run.
     */
    final PositionalRandomFactory xoroshiro = new XoroshiroRandomSource.XoroshiroPositionalRandomFactory(1, 2);

    // The ore handler's filler as the merged mixin hands it on: copper above Y 0, iron below.
    Object veins(PositionalRandomFactory factory) throws Exception {
        var create = OreVeinSamplerMixin.class.getDeclaredMethods()[0];
        create.setAccessible(true);
        Operation<?> original = a -> OreVeinifier.create(null, null, null, (PositionalRandomFactory) a[3]);
        // A toggle of 1 above Y 0 and -1 at or below it gives full-strength copper or iron, so
        // richness is 0.3. Ridges at -1 and gap at 0 always pass, so only the random draws and the
        // Y band decide. Y 0 itself falls outside the iron band.
        DensityFunction toggle = c -> c.blockY() > 0 ? 1 : -1, ridges = c -> -1, gap = c -> 0;
        return create.invoke(null, toggle, ridges, gap, factory, original);
    }

    @Test
    void oreVeinSwap() throws Exception {
        assertInstanceOf(OreVeinSamplerImpl.class, veins(xoroshiro));
        // An anonymous factory is not a xoroshiro factory, so the original filler is returned.
        assertFalse(veins(new PositionalRandomFactory() {}) instanceof OreVeinSamplerImpl);
        SharedConstants.DEBUG_ORE_VEINS = true;
        // With DEBUG_ORE_VEINS set, the original filler is kept even for a xoroshiro factory.
        assertFalse(veins(xoroshiro) instanceof OreVeinSamplerImpl);
        SharedConstants.DEBUG_ORE_VEINS = false;
    }

    @Test
    void fastNoiseFill() throws Exception {
        var veins = (NoiseChunk.BlockStateFiller) veins(xoroshiro);
        var chunk = new ChunkAccess(new ChunkPos(2, -3), -64, 8);
        assertTrue(FastNoiseGen.isEmpty(chunk));
        // Y 40 and up is air, Y 30 to 39 is water, and below that comes vein blocks or stone.
        FastNoiseGen.populateNoise(new NoiseChunk(4, 8, () -> true, c -> c.blockY() >= 40 ? FastNoiseGen.AIR
            : c.blockY() >= 30 ? WATER.defaultBlockState() : veins.calculate(c)), chunk, STONE.defaultBlockState(), -8, 16);
        assertFalse(FastNoiseGen.isEmpty(chunk));
        // Section 7 covers Y 48 to 63, which is all air, so its palette stays single-value.
        assertInstanceOf(SingleValuePalette.class, chunk.getSection(7).states.data.palette());
        // OCEAN_FLOOR_WG skips water because water does not block motion, so the top is stone at Y
        // 29 and the height is 30. WORLD_SURFACE_WG counts water, which gives 40.
        assertEquals(30, chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG).getFirstAvailable(5, 9));
        assertEquals(40, chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG).getFirstAvailable(5, 9));
        // Section 4 covers Y 0 to 15 and holds no water, so nothing is marked there.
        assertNull(chunk.getPostProcessing()[4]);
        // The packed key is x | local y << 4 | z << 8. In section 6 (Y 32 to 47) it names the
        // water block at x 5, Y 35, z 9.
        assertTrue(chunk.getPostProcessing()[6].contains((short) (5 | 3 << 4 | 9 << 8)));
        // Y -32 to -17 and Y 0 to 15 together hold both vein types, and stone where no vein is.
        Set<Object> found = new HashSet<>();
        // i below 4096 reads section 2, and the rest reads section 4.
        for (int i = 0; i < 8192; i++) found.add(chunk.getSection(i < 4096 ? 2 : 4).getBlockState(i & 15, i >> 8 & 15, i >> 4 & 15));
        assertEquals(Stream.of(STONE, COPPER_ORE, RAW_COPPER_BLOCK, GRANITE, DEEPSLATE_IRON_ORE, RAW_IRON_BLOCK, TUFF)
            .map(Block::defaultBlockState).collect(Collectors.toSet()), found);
    }

    @Test
    void positionalDraws() {
        var seed = new XoroshiroSeed();
        splitXoroshiro(5, 6, 1, 2, 3, seed);
        // Splitting and then drawing must give the same float as the one-call positional draw for
        // the same seeds and position.
        assertEquals(nextFloatXoroshiro(5, 6, 1, 2, 3), nextFloatXoroshiro(seed));
        // nextDoubleChecked must match java.util.Random seeded with Mth.getSeed(x, y, z) XOR the
        // seed.
        assertEquals(new Random(Mth.getSeed(1, 2, 3) ^ 5).nextDouble(), nextDoubleChecked(5, 1, 2, 3));
    }
}
