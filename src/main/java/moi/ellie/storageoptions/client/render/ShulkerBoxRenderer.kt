/*
 * Draws a shulker box block entity in two phases. extractRenderState copies the box's facing, its
 * lid openness at the partial tick and the material for its colour into a state object. submit
 * then reads only that state to pose and queue the model. The pose stack is pushed, moved to the
 * block centre, turned to the facing and shrunk slightly, then popped after submission, so later
 * renderers get the stack back unchanged.
 */
package moi.ellie.storageoptions.client.render

import com.mojang.blaze3d.vertex.PoseStack
import moi.ellie.storageoptions.block.entity.ShulkerBoxBlockEntity
import moi.ellie.storageoptions.client.model.ShulkerBoxModel
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider
import net.minecraft.client.renderer.feature.ModelFeatureRenderer
import net.minecraft.client.renderer.state.CameraRenderState
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.client.resources.model.MaterialSet
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.phys.Vec3

/**
 * One baked model instance is shared by every box this renderer draws, so per-box data must come
 * from the render state and not from the model.
 */
class ShulkerBoxRenderer(context: BlockEntityRendererProvider.Context) : BlockEntityRenderer<ShulkerBoxBlockEntity, ShulkerBoxRenderState> {
    private val materials: MaterialSet = context.materials()

    val model = ShulkerBoxModel(context.bakeLayer(ShulkerBoxModel.MODEL_LAYER))

    override fun extractRenderState(entity: ShulkerBoxBlockEntity, renderState: ShulkerBoxRenderState, partialTick: Float, cameraPos: Vec3, crumblingOverlay: ModelFeatureRenderer.CrumblingOverlay?) {
        // The super call fills the base fields that submit later reads as lightCoords and
        // breakProgress.
        super.extractRenderState(entity, renderState, partialTick, cameraPos, crumblingOverlay)
        renderState.facing = entity.getBlockState().getValue(BlockStateProperties.FACING)
        // Interpolating with partialTick lets the lid move smoothly between game ticks instead of
        // jumping once per tick.
        renderState.openness = entity.getOpenNess(partialTick)
        renderState.material = ShulkerBoxModel.getMaterial(entity.getColor())
    }

    override fun submit(
        renderState: ShulkerBoxRenderState,
        poses: PoseStack,
        output: SubmitNodeCollector,
        camera: CameraRenderState
    ) {
        poses.pushPose()
        // Moving to the centre first makes the facing rotation turn the box about its middle
        // rather than about a corner.
        poses.translate(0.5f, 0.5f, 0.5f)
        poses.mulPose(renderState.facing.getRotation())
        // A factor of 0.9995 pulls each face in by 0.00025 of a block, since the half-size drops
        // from 0.5 to 0.49975.
        poses.scale(0.9995f, 0.9995f, 0.9995f) // Avoid z fighting with neighbouring boxes
        // Poses the lid on the shared model for this box's openness just before the model is
        // submitted.
        this.model.setupAnim(renderState.openness)
        // The texture sprite is looked up in the material set using the colour material chosen
        // during extraction.
        output.submitModel(
            this.model, renderState.openness, poses, renderState.material.renderType(RenderType::entityCutoutNoCullZOffset),
            renderState.lightCoords, OverlayTexture.NO_OVERLAY, -1,
            this.materials[renderState.material], 0, renderState.breakProgress
        )
        poses.popPose()
    }

    /**
     * Supplies the empty state object that extractRenderState fills.
     */
    override fun createRenderState(): ShulkerBoxRenderState {
        return ShulkerBoxRenderState()
    }
}
