/*
 * Routes the generator's doFill through FastNoiseGen. The wrapper fetches the chunk's NoiseChunk,
 * or builds one with the shadowed createNoiseChunk. It then hands that noise chunk, the default
 * block from the settings holder and the cell range to populateNoise.
 */
package org.seldetec.zenxarch.fastnoise.mixin.perf.noise;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.Holder;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

import org.seldetec.zenxarch.fastnoise.noise.FastNoiseGen;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(NoiseBasedChunkGenerator.class)
public abstract class NoiseBasedChunkGeneratorMixin {
    /**
     * Shadowed so the wrapper can read the default block held by the game's generator settings.
     */
    @Shadow @Final private Holder<NoiseGeneratorSettings> settings;

    /**
     * Shadowed factory, used only when the chunk holds no NoiseChunk yet. Its argument order
     * differs from doFill's.
     */
    @Shadow
    protected abstract NoiseChunk createNoiseChunk(ChunkAccess chunk, StructureManager structureManager, Blender blender, RandomState random);

    // Only a still empty chunk takes the fast fill; any other keeps the original doFill.
    @WrapMethod(method = "doFill")
    private ChunkAccess zenxarch$doFill(Blender blender, StructureManager structureManager, RandomState random,
            ChunkAccess chunk, int minCellY, int cellCountY, Operation<ChunkAccess> original) {
        if (!FastNoiseGen.isEmpty(chunk)) {
            return original.call(blender, structureManager, random, chunk, minCellY, cellCountY);
        }
        // A noise chunk already stored on the chunk is reused, so the factory runs at most once
        // per chunk.
        NoiseChunk noiseChunk = chunk.getOrCreateNoiseChunk(c -> createNoiseChunk(c, structureManager, blender, random));
        // minCellY and cellCountY pass through unchanged, so the fast fill covers the same cells
        // the original would.
        FastNoiseGen.populateNoise(noiseChunk, chunk, settings.value().defaultBlock(), minCellY, cellCountY);
        // The filled chunk itself is returned, so the caller gets back the object it passed in.
        return chunk;
    }
}
