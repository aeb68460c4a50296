package net.minecraft.world.level.levelgen;

/** Stand-in for the game's XoroshiroRandomSource. */
public class XoroshiroRandomSource {
    public static class XoroshiroPositionalRandomFactory implements PositionalRandomFactory {
        /**
         * Public here, whereas the game keeps these fields private.
         */
        public final long seedLo, seedHi;

        public XoroshiroPositionalRandomFactory(long seedLo, long seedHi) {
            this.seedLo = seedLo;
            this.seedHi = seedHi;
        }
    }
}
