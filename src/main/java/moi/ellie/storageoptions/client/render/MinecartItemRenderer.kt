/*
 * Draws a minecart item with a smaller model inside it, which subclasses supply through
 * submitInnerModel. submit nests two poses: the inner model is drawn scaled, shifted and turned
 * under the inner pose, and that pose is popped before the minecart body is drawn flipped under
 * the outer one. getExtents measures only the minecart body, not the inner model.
 */
package moi.ellie.storageoptions.client.render

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.math.Axis

import net.minecraft.client.model.MinecartModel
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.entity.state.MinecartRenderState
import net.minecraft.client.renderer.special.NoDataSpecialModelRenderer
import net.minecraft.client.resources.model.MaterialSet
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemDisplayContext

import org.joml.Vector3f

abstract class MinecartItemRenderer(
    val minecartModel: MinecartModel,
    val minecartMaterial: ResourceLocation,
    protected val materials: MaterialSet
) : NoDataSpecialModelRenderer {
    abstract fun submitInnerModel(
        context: ItemDisplayContext,
        poseStack: PoseStack,
        nodeCollector: SubmitNodeCollector,
        lightCoords: Int,
        overlayCoords: Int,
        hasFoilType: Boolean,
        outlineColor: Int
    )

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
        poseStack.translate(0.0f, 0.375f, 0.0f)
        // The inner pose compounds with the outer lift: because the -0.5/0.5 shift is scaled by
        // 0.75, the inner model's origin lands at (-0.375, 0.375, 0.375).
        poseStack.pushPose()
        poseStack.scale(0.75f, 0.75f, 0.75f)
        poseStack.translate(-0.5f, 0.0f, 0.5f)
        poseStack.mulPose(Axis.YP.rotationDegrees(90.0f))
        submitInnerModel(
            context,
            poseStack,
            nodeCollector,
            lightCoords,
            overlayCoords,
            hasFoilType,
            outlineColor
        )
        poseStack.popPose()
        // This applies only to the minecart body, because the inner pose was already popped; x and
        // y are mirrored while z is kept.
        poseStack.scale(-1.0f, -1.0f, 1.0f)

        val minecartRenderState = MinecartRenderState()
        // A new default MinecartRenderState is built on each call, and no sprite is passed; the
        // render type comes straight from minecartMaterial.
        nodeCollector.submitModel(
            minecartModel,
            minecartRenderState,
            poseStack,
            minecartModel.renderType(minecartMaterial),
            lightCoords,
            overlayCoords,
            -0x1,
            null,
            0,
            null
        )

        poseStack.popPose()
    }

    override fun getExtents(output: Set<Vector3f>) {
        minecartModel.resetPose()
        minecartModel.root().getExtentsForGui(PoseStack(), output)
    }
}
