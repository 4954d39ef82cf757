// Minecraft stand-in.
package net.minecraft.core.component

import net.minecraft.world.item.component.*
import net.minecraft.world.item.equipment.*

class DataComponentType<T>

object DataComponents {
	val CONTAINER = DataComponentType<ItemContainerContents>()
	val EQUIPPABLE = DataComponentType<Equippable>()
}
