/*
 * Draws a minecart item carrying a single chest whose lid is held at a fixed openness. The
 * inherited minecart renderer supplies the cart and the override adds the chest. Unbaked is
 * decoded from item model data with a chest texture and optional openness. Baking it builds the
 * single-chest model, its material and the vanilla minecart model and texture.
 */
package moi.ellie.storageoptions.client.render

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.math.Axis
import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import moi.ellie.storageoptions.block.misc.ChestType
import moi.ellie.storageoptions.client.model.ChestModel
import net.minecraft.client.model.MinecartModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.special.SpecialModelRenderer
import net.minecraft.client.resources.model.Material
import net.minecraft.client.resources.model.MaterialSet
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemDisplayContext

class ChestInMinecartItemRenderer(
    val chestModel: ChestModel,
    val chestMaterial: Material,
    val openness: Float,
    minecartModel: MinecartModel,
    minecartMaterial: ResourceLocation,
    materials: MaterialSet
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
        // The chest is moved to the block center and turned a half turn about Y before submission.
        poses.translate(0.5f, 0f, 0.5f)
        poses.mulPose(Axis.YP.rotationDegrees(180f))
        // Unlike the block-in-minecart renderer, the caller's light and overlay are both passed
        // through, and no crumbling overlay is given.
        output.submitModel(
            chestModel,
            openness,
            poses,
            chestMaterial.renderType(RenderType::entityCutout),
            light,
            overlay,
            -1,
            materials.get(chestMaterial),
            0,
            null
        )
    }

    /**
     * As a data class, two Unbaked values with the same texture and openness compare equal.
     */
    data class Unbaked(val chestTexture: ResourceLocation, val openness: Float) : SpecialModelRenderer.Unbaked {

        override fun type(): MapCodec<out SpecialModelRenderer.Unbaked> {
            return CODEC
        }

        override fun bake(context: SpecialModelRenderer.BakingContext): SpecialModelRenderer<*> {
            val chestModel = ChestModel(context.entityModelSet().bakeLayer(ChestModel.SINGLE_MODEL_LAYER))
            val chestMaterial = ChestModel.getTexture(chestTexture, ChestType.SINGLE)
            val minecartModel = MinecartModel(context.entityModelSet().bakeLayer(ModelLayers.MINECART))
            val minecartMat = ResourceLocation.withDefaultNamespace("textures/entity/minecart.png")
            val materialSet = context.materials()
            return ChestInMinecartItemRenderer(chestModel, chestMaterial, openness, minecartModel, minecartMat, materialSet)
        }


        companion object {
            /**
             * chest_texture is required, while openness falls back to 0 when absent. A model with
             * only a texture therefore decodes to Unbaked(texture, 0f).
             */
            val CODEC: MapCodec<Unbaked> =
                RecordCodecBuilder.mapCodec { instance ->
                    instance.group(
                        ResourceLocation.CODEC.fieldOf("chest_texture").forGetter(Unbaked::chestTexture),
                        Codec.FLOAT.optionalFieldOf("openness", 0f).forGetter(Unbaked::openness)
                    ).apply(instance, ::Unbaked)
                }
        }
    }
}
