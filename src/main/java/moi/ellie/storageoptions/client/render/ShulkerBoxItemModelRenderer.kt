/*
 * Draws a shulker box as an item model at a fixed lid openness, optionally dyed, and reports its
 * GUI bounds. Unbaked holds an optional DyeColor and an openness decoded by CODEC. bake builds the
 * ShulkerBoxModel from its layer and picks the Material for that color. The baked renderer draws
 * and measures the same shared model at the same openness.
 */
package moi.ellie.storageoptions.client.render

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import moi.ellie.storageoptions.client.model.ShulkerBoxModel

import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.special.NoDataSpecialModelRenderer
import net.minecraft.client.renderer.special.SpecialModelRenderer
import net.minecraft.client.resources.model.Material
import net.minecraft.client.resources.model.MaterialSet
import net.minecraft.world.item.DyeColor
import net.minecraft.world.item.ItemDisplayContext

import org.joml.Vector3f

class ShulkerBoxItemModelRenderer(
    val model: ShulkerBoxModel,
    val materials: MaterialSet,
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
        poseStack.pushPose()
        // This shifts half a block on every axis, not only on x and z as the chest renderer does;
        // the push/pop pair keeps the shift off the caller's pose.
        poseStack.translate(0.5f, 0.5f, 0.5f)

        nodeCollector.submitModel(
            model,
            openness,
            poseStack,
            material.renderType(RenderType::entityCutoutNoCullZOffset),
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
        // The lid is set to openness before measuring so the bounds follow that pose; a fresh
        // PoseStack keeps the caller's transforms out.
        model.setupAnim(openness)
        model.root().getExtentsForGui(PoseStack(), vertices)
    }

    data class Unbaked(
        val color: Optional<DyeColor>,
        val openness: Float
    ) : SpecialModelRenderer.Unbaked {
        /**
         * Lets callers pass a nullable color, and null becomes Optional.empty().
         */
        constructor(color: DyeColor?, openness: Float)
            : this(Optional.ofNullable(color), openness)

        override fun type(): MapCodec<out SpecialModelRenderer.Unbaked?> = CODEC

        override fun bake(context: SpecialModelRenderer.BakingContext): SpecialModelRenderer<*> {
            val shulkerBoxModel = ShulkerBoxModel(context.entityModelSet().bakeLayer(ShulkerBoxModel.MODEL_LAYER))
            // An empty color reaches getMaterial as null.
            return ShulkerBoxItemModelRenderer(shulkerBoxModel, context.materials(), ShulkerBoxModel.getMaterial(color.getOrNull()), openness)
        }

        companion object {
            /**
             * color may be absent, which gives Optional.empty(), and openness defaults to 0.0f.
             * ::Unbaked resolves to the primary Optional constructor, the one whose parameter
             * types match the decoded fields.
             */
            val CODEC: MapCodec<ShulkerBoxItemModelRenderer.Unbaked> = RecordCodecBuilder.mapCodec { instance ->
                instance.group(
                    DyeColor.CODEC.optionalFieldOf("color").forGetter(ShulkerBoxItemModelRenderer.Unbaked::color),
                    Codec.FLOAT.optionalFieldOf("openness", 0.0f).forGetter(ShulkerBoxItemModelRenderer.Unbaked::openness)
                ).apply(instance, ::Unbaked)
            }
        }
    }
}
