package net.minecraft.world.level.chunk;

import java.util.Arrays;

/** Stand-in for the game's PalettedContainer: single-value until a second value is written. */
public class PalettedContainer<T> {
    public Data data = new Data(new SingleValuePalette<>());
    private final Object[] values = new Object[4096];

    public PalettedContainer(T value) { Arrays.fill(values, value); }

    @SuppressWarnings("unchecked")
    public T get(int x, int y, int z) { return (T) values[y << 8 | z << 4 | x]; }

    public T getAndSetUnchecked(int x, int y, int z, T value) {
        T old = get(x, y, z);
        // Any write of a different value drops the single-value palette for good, in place of the
        // game's palette resize.
        if (old != value) data = new Data(values);
        values[y << 8 | z << 4 | x] = value;
        return old;
    }

    public record Data(Object palette) {}
}
