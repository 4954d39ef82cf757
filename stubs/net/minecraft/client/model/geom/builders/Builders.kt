// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.model.geom.builders

import net.minecraft.client.model.geom.*

class CubeListBuilder {
	internal val cubes = ArrayList<FloatArray>()
	// u and v are dropped here; in Minecraft they set the texture offset of later boxes.
	fun texOffs(u: Int, v: Int) = this
	fun addBox(x: Float, y: Float, z: Float, width: Float, height: Float, depth: Float) =
		apply { cubes += floatArrayOf(x, y, z, x + width, y + height, z + depth) }
	companion object {
		fun create() = CubeListBuilder()
	}
}

class PartDefinition internal constructor(private val cubes: List<FloatArray>, private val pose: PartPose) {
	private val children = LinkedHashMap<String, PartDefinition>()
	fun addOrReplaceChild(name: String, cubes: CubeListBuilder, pose: PartPose) = PartDefinition(cubes.cubes, pose).also { children[name] = it }
	internal fun bake(): ModelPart = ModelPart(cubes, children.mapValues { it.value.bake() }, pose)
}

class MeshDefinition {
	val root = PartDefinition(emptyList(), PartPose.ZERO)
}

class LayerDefinition private constructor(private val mesh: MeshDefinition) {
	fun bakeRoot() = mesh.root.bake()
	companion object {
		// The texture size is dropped.
		fun create(mesh: MeshDefinition, textureWidth: Int, textureHeight: Int) = LayerDefinition(mesh)
	}
}
