/*
 * Computes random floats and doubles for a block position without allocating a random object. Each
 * position is mixed into a world seed the way a positional factory would. The Xoroshiro variants
 * either return the first output directly or write the split state into a reusable XoroshiroSeed.
 * That holder can then be stepped with nextFloatXoroshiro or peeked with nextFloatXoroshiroLast.
 * The Checked variants follow the java.util.Random linear congruential step instead.
 */
package org.seldetec.zenxarch.fastnoise.util;

import net.minecraft.util.Mth;

public class AllocFreeRandom {
    /**
     * A mutable two-long state that callers reuse across positions, which keeps the split state
     * off the heap per call.
     */
    public static final class XoroshiroSeed {
        public long seedLo;
        public long seedHi;
    }

    public static void splitXoroshiro(
        long seedLo,
        long seedHi,
        int x,
        int y,
        int z,
        XoroshiroSeed seed
    ) {
        // Only the low half takes the position hash; the high half passes through unchanged.
        seedLo = Mth.getSeed(x, y, z) ^ seedLo;
        // An all-zero Xoroshiro state would only ever produce zeros, so a fixed nonzero pair
        // replaces it.
        if ((seedLo | seedHi) == 0) {
            seedLo = -7046029254386353131L;
            seedHi = 7640891576956012809L;
        }
        seed.seedLo = seedLo;
        seed.seedHi = seedHi;
    }

    // Advances the seed, not for checking the current state of a static seed
    public static float nextFloatXoroshiro(XoroshiroSeed seed) {
        final long s0 = seed.seedLo;
        final long s1 = seed.seedHi;
        // The output is taken from the state before it is advanced, so the first call after
        // splitXoroshiro matches nextFloatXoroshiroLast on the same holder.
        final long result = Long.rotateLeft(s0 + s1, 17) + s0;
        final long s1xs0 = s1 ^ s0;
        seed.seedLo = Long.rotateLeft(s0, 49) ^ s1xs0 ^ (s1xs0 << 21);
        seed.seedHi =  Long.rotateLeft(s1xs0, 28);
        // Keeping the top 24 bits and scaling them gives a float in [0, 1).
        return (result >>> 40) * 5.9604645E-8F;
    }
    // Does not advance seed, reads current state of provided seed value
    public static float nextFloatXoroshiroLast(XoroshiroSeed seed) {
        final long s0 = seed.seedLo;
        final long s1 = seed.seedHi;
        final long result = Long.rotateLeft(s0 + s1, 17) + s0;

        return (result >>> 40) * 5.9604645E-8F;
    }

    /**
     * This is the same as splitXoroshiro followed by one nextFloatXoroshiroLast, but it writes no
     * state.
     */
    public static float nextFloatXoroshiro(
        long seedLo,
        long seedHi,
        int x,
        int y,
        int z
    ) {
        seedLo = Mth.getSeed(x, y, z) ^ seedLo;
        if ((seedLo | seedHi) == 0) {
            seedLo = -7046029254386353131L;
            seedHi = 7640891576956012809L;
        }
        final long result = Long.rotateLeft(seedLo + seedHi, 17) + seedLo;
        return (result >>> 40) * 5.9604645E-8F;
    }

    //Based on Legacy/Java Random impl
    public static float nextFloatChecked(long seed, int x, int y, int z) {
        seed = Mth.getSeed(x, y, z) ^ seed;
        // These match java.util.Random's initial scramble and one 48-bit step; the value is masked
        // to 48 bits after each operation.
        seed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
        seed = (seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
        int next = (int)(seed >> 24);
        return next * 5.9604645E-8F;
    }
    public static double nextDoubleXoroshiro(
        long seedLo,
        long seedHi,
        int x,
        int y,
        int z
    ) {
        seedLo = Mth.getSeed(x, y, z) ^ seedLo;
        if ((seedLo | seedHi) == 0) {
            seedLo = -7046029254386353131L;
            seedHi = 7640891576956012809L;
        }
        long next = Long.rotateLeft(seedLo + seedHi, 17) + seedLo;
        // The top 53 bits of the output are kept and scaled into a double.
        return (double)(next >>> 11) * 1.110223E-16F;
    }
    public static double nextDoubleChecked(long seed, int x, int y, int z) {
        seed = Mth.getSeed(x, y, z) ^ seed;
        seed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
        seed = (seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
        int upper = (int)(seed >> 22);
        seed = (seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
        int lower = (int)(seed >> 21);
        // As in java.util.Random's nextDouble, 26 upper bits and 27 lower bits from two
        // consecutive steps are joined into one 53-bit value.
        long combined = ((long)upper << 27) + lower;
        return (double)combined * 1.110223E-16F;
    }
}
