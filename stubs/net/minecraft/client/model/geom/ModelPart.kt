// Stand-in for Minecraft 1.21.9 (nothing is drawn).
package net.minecraft.client.model.geom

import com.mojang.blaze3d.vertex.*
import net.minecraft.client.model.*
import net.minecraft.client.model.geom.builders.*
import net.minecraft.resources.*
import org.joml.*

data class PartPose(val x: Float, val y: Float, val z: Float) {
    companion object {
        val ZERO = PartPose(0f, 0f, 0f)
        fun offset(x: Float, y: Float, z: Float) = PartPose(x, y, z)
    }
}

/** Cubes are kept as their two corners, in sixteenths of a block. */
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

    /** Adds the corners of every cube, posed, in blocks. */
    fun getExtentsForGui(poseStack: PoseStack, output: Set<Vector3f>) {
        poseStack.pushPose()
        poseStack.translate(x / 16f, y / 16f, z / 16f)
        poseStack.mulPose(Quaternionf().rotationYXZ(yRot, xRot, 0f))
        for (cube in cubes) for (corner in 0..7) {
            val vertex = Vector3f(cube[if (corner and 1 == 0) 0 else 3], cube[if (corner and 2 == 0) 1 else 4], cube[if (corner and 4 == 0) 2 else 5])
            (output as MutableSet).add(poseStack.last().transformPosition(vertex.div(16f)))
        }
        children.values.forEach { it.getExtentsForGui(poseStack, output) }
        poseStack.popPose()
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
