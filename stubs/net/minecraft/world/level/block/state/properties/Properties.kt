// Minecraft stand-in.
package net.minecraft.world.level.block.state.properties

import net.minecraft.core.*
import net.minecraft.util.*

open class Property<T : Comparable<T>>(val name: String, val possibleValues: List<T>)

class EnumProperty<T>(name: String, values: List<T>) : Property<T>(name, values) where T : Enum<T>, T : StringRepresentable {
	companion object {
		fun <T> create(name: String, clazz: Class<T>) where T : Enum<T>, T : StringRepresentable = EnumProperty(name, clazz.enumConstants.toList())
	}
}

object BlockStateProperties {
	@JvmField val FACING = EnumProperty("facing", Direction.entries)
	val HORIZONTAL_FACING = EnumProperty("facing", listOf(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST))
	val RAIL_SHAPE = EnumProperty("shape", RailShape.entries)
	/**
	 * In this stub this is a plain property, where the game uses an IntegerProperty over 1 to 3.
	 */
	val LEVEL_CAULDRON = Property("level", listOf(1, 2, 3))
}
