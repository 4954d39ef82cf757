/*
 * Draws a single chest as an item model at a fixed lid openness and reports its GUI bounds.
 * Unbaked is decoded from item model data by CODEC, then bake builds the ChestModel from the
 * single-chest layer and resolves the texture into a Material. The baked renderer reuses that one
 * model, material and openness for every submit and getExtents call.
 */
package moi.ellie.storageoptions.client.render

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder

import moi.ellie.storageoptions.block.misc.ChestType
import moi.ellie.storageoptions.client.model.ChestModel

import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.special.NoDataSpecialModelRenderer
import net.minecraft.client.renderer.special.SpecialModelRenderer
import net.minecraft.client.resources.model.Material
import net.minecraft.client.resources.model.MaterialSet
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemDisplayContext

import org.joml.Vector3f

class ChestItemModelRenderer(
    val model: ChestModel,
    private val materials: MaterialSet,
    val material: Material,
    val openness: Float
) : NoDataSpecialModelRenderer {
    override fun submit(
        context: ItemDisplayContext,
        poseStack: PoseStack,
        nodeCollector: SubmitNodeCollector,
        lightCoords: Int,
        overlayCoords: Int,
        hasFoilType: Boolean,
        outlineColor: Int
    ) {
        // The push/pop pair keeps the half-block shift on x and z from leaking into whatever the
        // caller draws next.
        poseStack.pushPose()
        poseStack.translate(0.5f, 0.0f, 0.5f)

        // The openness float serves as the model's render state, the render type is derived from
        // the material with entityCutout, and materials[material] looks up the sprite.
        nodeCollector.submitModel(
            model,
            openness,
            poseStack,
            material.renderType(RenderType::entityCutout),
            lightCoords,
            overlayCoords,
            -0x1,
            materials[material],
            0,
            null
        )

        poseStack.popPose()
    }

    override fun getExtents(vertices: Set<Vector3f>) {
        // The lid is posed at openness before measuring, so the bounds follow that pose rather
        // than whatever pose the shared model was last left in; a fresh PoseStack measures in
        // untransformed model space.
        model.setupAnim(openness)
        model.root().getExtentsForGui(PoseStack(), vertices)
    }

    data class Unbaked(
        val texture: ResourceLocation,
        val openness: Float
    ) : SpecialModelRenderer.Unbaked {
        override fun type(): MapCodec<out SpecialModelRenderer.Unbaked?> = CODEC

        override fun bake(context: SpecialModelRenderer.BakingContext): SpecialModelRenderer<*> {
            val model = ChestModel(context.entityModelSet().bakeLayer(ChestModel.SINGLE_MODEL_LAYER))
            return ChestItemModelRenderer(model, context.materials(), ChestModel.getTexture(texture, ChestType.SINGLE), openness)
        }

        companion object {
            /**
             * texture is required while openness may be left out, in which case it decodes as 0f,
             * so an entry with only a texture gives a closed chest.
             */
            val CODEC: MapCodec<ChestItemModelRenderer.Unbaked> = RecordCodecBuilder.mapCodec { instance ->
                instance.group(
                    ResourceLocation.CODEC.fieldOf("texture").forGetter(ChestItemModelRenderer.Unbaked::texture),
                    Codec.FLOAT.optionalFieldOf("openness", 0f).forGetter(ChestItemModelRenderer.Unbaked::openness)
                ).apply(instance, ChestItemModelRenderer::Unbaked)
            }

        }
    }
}
