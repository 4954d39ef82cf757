// Minecraft stand-in.
package net.minecraft.world.phys

import kotlin.math.max
import kotlin.math.min
import net.minecraft.core.*

data class Vec3(val x: Double, val y: Double, val z: Double) {
	fun add(x: Double, y: Double, z: Double) = Vec3(this.x + x, this.y + y, this.z + z)
	fun add(other: Vec3) = add(other.x, other.y, other.z)
	fun multiply(x: Double, y: Double, z: Double) = Vec3(this.x * x, this.y * y, this.z * z)
	companion object {
		@JvmStatic fun atLowerCornerOf(pos: BlockPos) = Vec3(pos.x.toDouble(), pos.y.toDouble(), pos.z.toDouble())
		@JvmStatic fun atCenterOf(pos: BlockPos) = atLowerCornerOf(pos).add(0.5, 0.5, 0.5)
	}
}

data class AABB(val minX: Double, val minY: Double, val minZ: Double, val maxX: Double, val maxY: Double, val maxZ: Double) {
	companion object {
		@JvmStatic fun unitCubeFromLowerCorner(v: Vec3) = AABB(v.x, v.y, v.z, v.x + 1, v.y + 1, v.z + 1)
		@JvmStatic fun encapsulatingFullBlocks(a: BlockPos, b: BlockPos) = AABB(
			min(a.x, b.x).toDouble(), min(a.y, b.y).toDouble(), min(a.z, b.z).toDouble(),
			max(a.x, b.x) + 1.0, max(a.y, b.y) + 1.0, max(a.z, b.z) + 1.0,
		)
	}
}

/**
 * Location and inside are not kept, unlike the game's BlockHitResult, which exposes both.
 */
class BlockHitResult(location: Vec3, val direction: Direction, val blockPos: BlockPos, inside: Boolean)
