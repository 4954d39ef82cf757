/*
 * Draws a minecart item with a block rendered inside it. The inherited minecart renderer supplies
 * the cart, and the override here adds one fixed block state as the inner model. Unbaked is the
 * codec-backed factory, and baking it pairs the vanilla minecart layer and texture with the
 * classic chest block.
 */
package moi.ellie.storageoptions.client.render

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.serialization.MapCodec
import moi.ellie.storageoptions.registration.ModBlocks
import net.minecraft.client.model.MinecartModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.special.SpecialModelRenderer
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.client.resources.model.MaterialSet
import net.minecraft.core.Direction
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemDisplayContext
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.BlockStateProperties

/**
 * blockState is fixed at bake time, and nothing here changes it per item stack.
 */
class BlockInMinecartItemRenderer(
    val blockState: BlockState,
    minecartModel: MinecartModel,
    minecartMaterial: ResourceLocation,
    materials: MaterialSet,
) : MinecartItemRenderer(minecartModel, minecartMaterial, materials) {

    override fun submitInnerModel(
        context: ItemDisplayContext,
        poses: PoseStack,
        output: SubmitNodeCollector,
        light: Int,
        overlay: Int,
        enchanted: Boolean,
        outlineColor: Int
    ) {
        // Only light is taken from the caller. The overlay argument is replaced with NO_OVERLAY,
        // and context, enchanted and outlineColor are not used.
        output.submitBlock(poses, blockState, light, OverlayTexture.NO_OVERLAY, 0)
    }

    class Unbaked : SpecialModelRenderer.Unbaked {
        override fun bake(context: SpecialModelRenderer.BakingContext): SpecialModelRenderer<*> {
            // Facing is pinned to NORTH, so every item shows the chest turned the same way.
            val blockState = ModBlocks.CLASSIC_CHEST.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)
            val minecartModel = MinecartModel(context.entityModelSet().bakeLayer(ModelLayers.MINECART))
            val minecartMat = ResourceLocation.withDefaultNamespace("textures/entity/minecart.png")
            val materialSet = context.materials()
            return BlockInMinecartItemRenderer(blockState, minecartModel, minecartMat, materialSet)
        }

        override fun type(): MapCodec<out SpecialModelRenderer.Unbaked> {
            return CODEC
        }

        companion object {
            /**
             * A unit codec carries no fields, so every decode yields this one shared instance and
             * the block cannot be chosen from item data.
             */
            val CODEC: MapCodec<Unbaked> = MapCodec.unit(Unbaked())
        }
    }
}
