/*
 * Gives the chest renderer a render bounding box through a mixin. The box is built from the
 * chest's block state, so a chest joined to a neighbour gets a box that spans both of its blocks,
 * not just its own. The client uses this box to decide whether the block entity is visible.
 */
package moi.ellie.storageoptions.mixin;

import moi.ellie.storageoptions.block.ClassicChestBlock;
import moi.ellie.storageoptions.block.entity.ChestBlockEntity;
import moi.ellie.storageoptions.client.render.ChestBlockRenderer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.extensions.IBlockEntityRendererExtension;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(ChestBlockRenderer.class)
public abstract class ChestRenderingFix implements IBlockEntityRendererExtension<ChestBlockEntity> {
    @Override
    public @NotNull AABB getRenderBoundingBox(ChestBlockEntity blockEntity) {
        BlockState state = blockEntity.getBlockState();
        BlockPos pos = blockEntity.getBlockPos();

        // A null result is treated as a single chest; otherwise the direction points from this
        // block to its partner.
        Direction direction = ClassicChestBlock.Companion.getConnectedDirection(state);

        // A single chest covers its own block; a connected chest also covers its partner block.
        if (direction == null) {
            // Example: pos (4, 64, -2) gives a box from (4, 64, -2) to (5, 65, -1).
            return AABB.unitCubeFromLowerCorner(Vec3.atLowerCornerOf(pos));
        } else {
            // With direction EAST at (4, 64, -2), the partner is (5, 64, -2), so the box runs from
            // x 4 to x 6.
            return AABB
                .encapsulatingFullBlocks(pos, pos.relative(direction));
        }
    }
}
