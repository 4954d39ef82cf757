// NeoForge stand-in.
package net.neoforged.neoforge.transfer.item

import kotlin.math.min
import net.minecraft.world.*
import net.minecraft.world.item.*
import net.neoforged.neoforge.transfer.*
import net.neoforged.neoforge.transfer.resource.*
import net.neoforged.neoforge.transfer.transaction.*

class ItemResource private constructor(private val stack: ItemStack) : Resource {
	override fun isEmpty() = stack.isEmpty
	fun toStack(count: Int) = stack.copyWithCount(count)
	fun matches(other: ItemStack) = ItemStack.isSameItemSameComponents(stack, other)
	companion object {
		val EMPTY = ItemResource(ItemStack.EMPTY)
		fun of(stack: ItemStack) = if (stack.isEmpty) EMPTY else ItemResource(stack.copyWithCount(1))
	}
}

class VanillaContainerWrapper private constructor(private val container: Container) : ResourceHandler<ItemResource> {
	override fun size() = container.getContainerSize()
	override fun getAmountAsLong(index: Int) = container.getItem(index).count.toLong()
	/**
	 * The transaction is ignored here: the container changes at once and is not rolled back on
	 * abort, unlike NeoForge's wrapper.
	 */
	override fun insert(index: Int, resource: ItemResource, amount: Int, transaction: TransactionContext): Int {
		val current = container.getItem(index)
		if (amount <= 0 || resource.isEmpty() || !current.isEmpty && !resource.matches(current)) return 0
		if (!container.canPlaceItem(index, resource.toStack(amount))) return 0
		val count = min(amount, container.getMaxStackSize(resource.toStack(1)) - current.count)
		if (count <= 0) return 0
		container.setItem(index, resource.toStack(current.count + count))
		return count
	}
	override fun extract(index: Int, resource: ItemResource, amount: Int, transaction: TransactionContext): Int {
		val current = container.getItem(index)
		if (amount <= 0 || current.isEmpty || !resource.matches(current)) return 0
		return container.removeItem(index, amount).count
	}
	companion object {
		fun of(container: Container) = VanillaContainerWrapper(container)
	}
}
