/*
 * Gives the shulker box renderer a render bounding box through a mixin. The box covers the shulker
 * box's own block and the neighbouring block it faces, so the lid's opening space is inside the
 * box the client uses for visibility checks.
 */
package moi.ellie.storageoptions.mixin;

import moi.ellie.storageoptions.block.entity.ShulkerBoxBlockEntity;
import moi.ellie.storageoptions.client.render.ShulkerBoxRenderer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.extensions.IBlockEntityRendererExtension;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(ShulkerBoxRenderer.class)
public abstract class ShulkerBoxRenderingFix implements IBlockEntityRendererExtension<ShulkerBoxBlockEntity> {
    @Override
    public @NotNull AABB getRenderBoundingBox(ShulkerBoxBlockEntity blockEntity) {
        BlockState state = blockEntity.getBlockState();
        BlockPos pos = blockEntity.getBlockPos();

        // The state must have the FACING property, because getValue throws if it is missing.
        // Example: facing UP at (0, 10, 0) gives a box from y 10 to y 12.
        Direction direction = state.getValue(BlockStateProperties.FACING);

        // Include the block the lid opens into.
        return AABB.encapsulatingFullBlocks(pos, pos.relative(direction));
    }
}
