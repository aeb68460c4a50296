package net.minecraft.world.level;

/** Stand-in for the game's ChunkPos. */
public record ChunkPos(int x, int z) {
    public int getMinBlockX() { return x << 4; }
    public int getMinBlockZ() { return z << 4; }
}
