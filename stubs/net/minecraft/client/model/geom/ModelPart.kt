// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.model.geom

import com.mojang.blaze3d.vertex.*
import net.minecraft.client.model.*
import net.minecraft.client.model.geom.builders.*
import net.minecraft.resources.*
import org.joml.*

data class PartPose(val x: Float, val y: Float, val z: Float) {
	companion object {
		val ZERO = PartPose(0f, 0f, 0f)
		/**
		 * Offset only; Minecraft's PartPose also holds rotations, so poses here never turn a part.
		 */
		fun offset(x: Float, y: Float, z: Float) = PartPose(x, y, z)
	}
}

class ModelPart(private val cubes: List<FloatArray>, private val children: Map<String, ModelPart>, private val initialPose: PartPose) {
	var x = 0f
	var y = 0f
	var z = 0f
	var xRot = 0f
	var yRot = 0f
	init { resetPose() }
	fun getChild(name: String) = children[name] ?: throw NoSuchElementException("Can't find part $name")
	fun resetPose() {
		x = initialPose.x; y = initialPose.y; z = initialPose.z; xRot = 0f; yRot = 0f
		children.values.forEach(ModelPart::resetPose)
	}
	/** Stand-in: the corners of every cube, moved by the part's offset but not turned. */
	fun getExtentsForGui(poseStack: PoseStack, output: Set<Vector3f>) {
		for (cube in cubes) for (corner in 0..7) (output as MutableSet) +=
			Vector3f(cube[corner % 2 * 3] + x, cube[1 + corner / 2 % 2 * 3] + y, cube[2 + corner / 4 * 3] + z).div(16f)
		children.values.forEach { it.getExtentsForGui(poseStack, output) }
	}
}

data class ModelLayerLocation(val model: ResourceLocation, val layer: String)

object ModelLayers {
	val MINECART = ModelLayerLocation(ResourceLocation.withDefaultNamespace("minecart"), "main")
	val CHEST_MINECART = ModelLayerLocation(ResourceLocation.withDefaultNamespace("chest_minecart"), "main")
	/** Stand-in for the game's own layers that ellsso bakes. */
	val VANILLA = mapOf(MINECART to MinecartModel.createBodyLayer(), CHEST_MINECART to MinecartModel.createBodyLayer())
}

class EntityModelSet(private val layers: Map<ModelLayerLocation, LayerDefinition>) {
	fun bakeLayer(layer: ModelLayerLocation) = layers[layer]?.bakeRoot() ?: throw IllegalArgumentException("No model for layer $layer")
}
