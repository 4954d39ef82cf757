// Stand-in for Minecraft 1.21.9.
package net.minecraft.core.component

import net.minecraft.world.item.component.*
import net.minecraft.world.item.equipment.*

class DataComponentType<T>

object DataComponents {
    val CONTAINER = DataComponentType<ItemContainerContents>()
    val EQUIPPABLE = DataComponentType<Equippable>()
}
