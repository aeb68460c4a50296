/*
 * Routes creation of the ore-vein block filler to OreVeinSamplerImpl when it can, and otherwise
 * falls back to the wrapped vanilla method. The replacement receives the same three density
 * functions plus the two raw halves of a Xoroshiro positional seed, along with a fresh scratch
 * seed holder it can reuse instead of allocating a new random per sample.
 */
package org.seldetec.zenxarch.fastnoise.mixin.perf.ore;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.SharedConstants;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.OreVeinifier;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;

import org.seldetec.zenxarch.fastnoise.noise.OreVeinSamplerImpl;
import org.seldetec.zenxarch.fastnoise.util.AllocFreeRandom;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(OreVeinifier.class)
public abstract class OreVeinSamplerMixin {
    @WrapMethod(method = "create")
    private static NoiseChunk.BlockStateFiller zenxarch$create(
        DensityFunction toggleFunction,
        DensityFunction ridgesFunction,
        DensityFunction gapFunction,
        PositionalRandomFactory rand,
        Operation<NoiseChunk.BlockStateFiller> original
    ) {
        // With the ore-vein debug flag on, the vanilla filler is always used.
        if (SharedConstants.DEBUG_ORE_VEINS) {
            return original.call(toggleFunction, ridgesFunction,gapFunction, rand);
        }
        // Only a Xoroshiro positional factory exposes the low and high seed halves the replacement
        // needs, so any other factory type goes to the vanilla path below.
        if (rand instanceof XoroshiroRandomSource.XoroshiroPositionalRandomFactory xoroshiro) {
            return new OreVeinSamplerImpl(
                toggleFunction,
                ridgesFunction,
                gapFunction,
                xoroshiro.seedLo,
                xoroshiro.seedHi,
                new AllocFreeRandom.XoroshiroSeed()
            );
        }
        return original.call(toggleFunction, ridgesFunction, gapFunction, rand);
    }
}
