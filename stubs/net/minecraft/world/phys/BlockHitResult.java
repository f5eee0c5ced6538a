// Stand-in for Minecraft 26.1.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, BlockPos pos) {
        super(location);
        this.pos = pos;
    }

    public static BlockHitResult miss(Vec3 location) {
        return new BlockHitResult(location, null);
    }

    /**
     * A null pos marks a miss here; Minecraft keeps a separate miss flag.
     */
    @Override
    public Type getType() {
        return pos == null ? Type.MISS : Type.BLOCK;
    }
}
