// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.model

import net.minecraft.client.model.geom.*
import net.minecraft.client.model.geom.builders.*
import net.minecraft.client.renderer.*
import net.minecraft.client.renderer.entity.state.*
import net.minecraft.resources.*

abstract class Model<S>(private val root: ModelPart, private val renderType: (ResourceLocation) -> RenderType) {
	fun root() = root
	fun renderType(texture: ResourceLocation) = renderType.invoke(texture)
	fun resetPose() = root.resetPose()
	open fun setupAnim(state: S) = resetPose()
}

class MinecartModel(root: ModelPart) : Model<MinecartRenderState>(root, RenderType::entitySolid) {
	companion object {
		fun createBodyLayer() = MeshDefinition().also {
			// Only the bottom; Minecraft's minecart layer also has front, back, left, right and
			// contents parts.
			it.root.addOrReplaceChild("bottom", CubeListBuilder.create().addBox(-10f, -8f, -1f, 20f, 16f, 2f), PartPose.offset(0f, 4f, 0f))
		}.let { LayerDefinition.create(it, 64, 32) }
	}
}
