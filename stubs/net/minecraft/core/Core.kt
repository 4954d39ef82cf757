// Minecraft stand-in.
package net.minecraft.core

import net.minecraft.resources.*
import net.minecraft.util.*
import net.minecraft.world.phys.*
import kotlin.math.roundToInt
import org.joml.*

data class BlockPos(val x: Int, val y: Int, val z: Int) {
	fun relative(direction: Direction) = BlockPos(x + direction.stepX, y + direction.stepY, z + direction.stepZ)
	fun above() = relative(Direction.UP)
	fun below() = relative(Direction.DOWN)
}

enum class Direction(val stepX: Int, val stepY: Int, val stepZ: Int) : StringRepresentable {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
	val opposite: Direction get() = entries[ordinal xor 1]
	val unitVec3 get() = Vec3(stepX.toDouble(), stepY.toDouble(), stepZ.toDouble())
	fun getClockWise() = when (this) { NORTH -> EAST; EAST -> SOUTH; SOUTH -> WEST; WEST -> NORTH; else -> throw IllegalStateException("$this") }
	fun getCounterClockWise() = getClockWise().opposite
	fun toYRot() = when (this) { SOUTH -> 0f; WEST -> 90f; NORTH -> 180f; EAST -> 270f; else -> 0f }
	fun getRotation(): Quaternionf = Quaternionf().rotationTo(0f, 1f, 0f, stepX.toFloat(), stepY.toFloat(), stepZ.toFloat())
	override fun getSerializedName() = name.lowercase()
	companion object {
		fun fromYRot(yRot: Double) = listOf(SOUTH, WEST, NORTH, EAST)[(yRot / 90).roundToInt().mod(4)]
	}
}

interface Holder<T> {
	fun value(): T
	class Reference<T>(private val registry: Registry<T>, private val value: T) : Holder<T> {
		override fun value() = value
		fun key(): ResourceKey<T> = ResourceKey.create(registry.key, registry.getKey(value))
	}
	companion object {
		fun <T> direct(value: T) = object : Holder<T> { override fun value() = value }
	}
}

interface HolderLookup<T> {
	interface Provider
}

open class Registry<T>(val key: ResourceKey<out Registry<T>>) : Iterable<T> {
	private val byId = LinkedHashMap<ResourceLocation, T>()
	private val aliases = HashMap<ResourceLocation, ResourceLocation>()
	/** Stand-in: every registry falls back to minecraft:air, as the block and item registries do. */
	fun getKey(value: T) = byId.entries.firstOrNull { it.value === value }?.key ?: ResourceLocation.withDefaultNamespace("air")
	fun getValue(id: ResourceLocation) = byId[aliases[id] ?: id]
	fun keySet(): Set<ResourceLocation> = byId.keys
	fun addAlias(from: ResourceLocation, to: ResourceLocation) { aliases[from] = to }
	override fun iterator() = byId.values.iterator()
	companion object {
		fun <V, T : V> register(registry: Registry<V>, id: ResourceLocation, value: T): T {
			check(registry.byId.putIfAbsent(id, value) == null) { "Duplicate id $id in ${registry.key.location()}" }
			return value
		}
	}
}

class NonNullList<E> private constructor(list: MutableList<E>) : MutableList<E> by list {
	companion object {
		/**
		 * The list built here can grow and shrink and takes null from Java callers; Minecraft's
		 * withSize gives a fixed-size list that rejects null.
		 */
		@JvmStatic fun <E> withSize(size: Int, defaultValue: E) = NonNullList(MutableList(size) { defaultValue })
	}
}
