package net.minecraft.world.level.levelgen;

/** Stand-in for the game's DensityFunction. */
public interface DensityFunction {
    /**
     * Only compute here; the game's interface declares more methods.
     */
    double compute(FunctionContext context);

    interface FunctionContext {
        int blockX();
        int blockY();
        int blockZ();
    }
}
