// Minecraft stand-in.
package net.minecraft.world.item.component

import net.minecraft.core.*
import net.minecraft.world.item.*

class ItemContainerContents private constructor(private val items: List<ItemStack>) {
	fun copyInto(list: NonNullList<ItemStack>) {
		for (i in list.indices) list[i] = items.getOrNull(i)?.copy() ?: ItemStack.EMPTY
	}
	companion object {
		val EMPTY = ItemContainerContents(emptyList())
		fun fromItems(items: List<ItemStack>) = ItemContainerContents(items.map(ItemStack::copy))
	}
}
