package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.shorts.ShortArrayList;
import it.unimi.dsi.fastutil.shorts.ShortList;

import java.util.function.Function;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseChunk;

/** Stand-in for the game's ChunkAccess. */
public class ChunkAccess {
    private final ChunkPos pos;
    private final int minY;
    private final LevelChunkSection[] sections;
    private final ShortList[] postProcessing;
    private final Heightmap[] heightmaps;
    private NoiseChunk noiseChunk;

    public ChunkAccess(ChunkPos pos, int minY, int sectionCount) {
        this.pos = pos;
        this.minY = minY;
        sections = new LevelChunkSection[sectionCount];
        postProcessing = new ShortList[sectionCount];
        // Both heightmaps exist from the start and are indexed by type ordinal, whereas the game
        // creates a heightmap on its first request.
        heightmaps = new Heightmap[] {new Heightmap(minY), new Heightmap(minY)};
        for (int i = 0; i < sectionCount; i++) sections[i] = new LevelChunkSection();
    }

    public static ShortList getOrCreateOffsetList(ShortList[] lists, int index) {
        if (lists[index] == null) lists[index] = new ShortArrayList();
        return lists[index];
    }

    public LevelChunkSection[] getSections() { return sections; }
    public LevelChunkSection getSection(int index) { return sections[index]; }
    public int getSectionsCount() { return sections.length; }
    public int getSectionIndex(int y) { return (y - minY) >> 4; }
    public int getMinY() { return minY; }
    public ChunkPos getPos() { return pos; }
    public ShortList[] getPostProcessing() { return postProcessing; }

    public Heightmap getOrCreateHeightmapUnprimed(Heightmap.Types type) { return heightmaps[type.ordinal()]; }

    public NoiseChunk getOrCreateNoiseChunk(Function<ChunkAccess, NoiseChunk> factory) {
        if (noiseChunk == null) noiseChunk = factory.apply(this);
        return noiseChunk;
    }
}
