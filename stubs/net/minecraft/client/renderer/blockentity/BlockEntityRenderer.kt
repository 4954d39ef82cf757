// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer.blockentity

import com.mojang.blaze3d.vertex.*
import net.minecraft.client.model.geom.*
import net.minecraft.client.renderer.*
import net.minecraft.client.renderer.blockentity.state.*
import net.minecraft.client.renderer.feature.*
import net.minecraft.client.renderer.state.*
import net.minecraft.client.resources.model.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.phys.*

interface BlockEntityRenderer<T : BlockEntity, S : BlockEntityRenderState> {
	fun createRenderState(): S
	// Sets only the light and break progress; Minecraft's default also records the block entity's
	// position, state and type.
	fun extractRenderState(blockEntity: T, renderState: S, partialTick: Float, cameraPosition: Vec3, breakProgress: ModelFeatureRenderer.CrumblingOverlay?) {
		renderState.lightCoords = blockEntity.level?.let { LevelRenderer.getLightColor(it, blockEntity.blockPos) } ?: 0
		renderState.breakProgress = breakProgress
	}
	fun submit(renderState: S, poseStack: PoseStack, nodeCollector: SubmitNodeCollector, cameraRenderState: CameraRenderState)
}

fun interface BlockEntityRendererProvider<T : BlockEntity, S : BlockEntityRenderState> {
	fun create(context: Context): BlockEntityRenderer<T, S>
	class Context(private val modelSet: EntityModelSet, private val materials: MaterialSet) {
		fun bakeLayer(layer: ModelLayerLocation) = modelSet.bakeLayer(layer)
		fun materials() = materials
	}
}
