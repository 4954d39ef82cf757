// Minecraft stand-in.
package net.minecraft.world.inventory

import kotlin.math.min
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.flag.*
import net.minecraft.world.item.*

fun interface MenuConstructor { fun createMenu(id: Int, inventory: Inventory, player: Player): AbstractContainerMenu? }

class MenuType<T : AbstractContainerMenu>(constructor: MenuSupplier<T>, flags: FeatureFlagSet) {
	fun interface MenuSupplier<T : AbstractContainerMenu> { fun create(id: Int, inventory: Inventory): T }
	companion object {
		val GENERIC_9x3 = vanilla<ChestMenu>()
		val GENERIC_9x6 = vanilla<ChestMenu>()
		val SHULKER_BOX = vanilla<ShulkerBoxMenu>()
		/**
		 * Each vanilla type's supplier throws, unlike Minecraft's, which builds the menu.
		 */
		private fun <T : AbstractContainerMenu> vanilla() = MenuType<T>({ _, _ -> throw UnsupportedOperationException() }, FeatureFlags.VANILLA_SET)
	}
}

open class Slot(val container: Container, private val slot: Int, x: Int, y: Int) {
	val item: ItemStack get() = container.getItem(slot)
	fun hasItem() = !item.isEmpty
	open fun mayPlace(stack: ItemStack) = true
	fun setByPlayer(stack: ItemStack) { container.setItem(slot, stack); setChanged() }
	fun setChanged() = container.setChanged()
}

class ShulkerBoxSlot(container: Container, slot: Int, x: Int, y: Int) : Slot(container, slot, x, y) {
	override fun mayPlace(stack: ItemStack) = stack.item.canFitInsideContainerItems()
}

abstract class AbstractContainerMenu(val menuType: MenuType<*>?, val containerId: Int) {
	val slots = ArrayList<Slot>()
	fun addSlot(slot: Slot) = slot.also { slots += it }
	abstract fun quickMoveStack(player: Player, index: Int): ItemStack
	abstract fun stillValid(player: Player): Boolean
	open fun removed(player: Player) {}
	/** Stand-in: slots are not laid out, as nothing is drawn. */
	fun addStandardInventorySlots(inventory: Container, x: Int, y: Int) = ((9 until 36) + (0 until 9)).forEach { addSlot(Slot(inventory, it, x, y)) }
	fun moveItemStackTo(stack: ItemStack, startIndex: Int, endIndex: Int, reverseDirection: Boolean): Boolean {
		val range = (startIndex until endIndex).map(slots::get).let { if (reverseDirection) it.reversed() else it }
		val count = stack.count
		for (slot in range) if (!stack.isEmpty && slot.hasItem() && ItemStack.isSameItemSameComponents(stack, slot.item)) {
			val moved = min(stack.count, slot.container.getMaxStackSize(stack) - slot.item.count).coerceAtLeast(0)
			slot.item.grow(moved)
			stack.shrink(moved)
			slot.setChanged()
		}
		// May fill several empty slots; Minecraft's version stops after the first.
		for (slot in range) if (!stack.isEmpty && !slot.hasItem() && slot.mayPlace(stack)) slot.setByPlayer(stack.split(slot.container.getMaxStackSize(stack)))
		return stack.count != count
	}
	companion object {
		fun getRedstoneSignalFromContainer(container: Container?): Int {
			if (container == null) return 0
			val size = container.getContainerSize()
			val fill = (0 until size).map(container::getItem).filter { !it.isEmpty }.sumOf { it.count.toDouble() / container.getMaxStackSize(it) } / size
			return (fill * 14).toInt() + if (fill > 0) 1 else 0
		}
	}
}

open class ChestMenu(
	type: MenuType<*>, id: Int, inventory: Inventory, private val container: Container, rows: Int,
	slot: (Container, Int, Int, Int) -> Slot = ::Slot,
) : AbstractContainerMenu(type, id) {
	init {
		container.startOpen(inventory.player)
		// Makes no container size check, which Minecraft's chest menu does.
		for (i in 0 until rows * 9) addSlot(slot(container, i, 0, 0))
		addStandardInventorySlots(inventory, 0, 0)
	}
	/**
	 * Moves nothing; Minecraft's chest menu shift-clicks the stack between chest and inventory.
	 */
	override fun quickMoveStack(player: Player, index: Int) = ItemStack.EMPTY
	override fun stillValid(player: Player) = container.stillValid(player)
	override fun removed(player: Player) = container.stopOpen(player)
	companion object {
		fun threeRows(id: Int, inventory: Inventory, container: Container) = ChestMenu(MenuType.GENERIC_9x3, id, inventory, container, 3)
		fun sixRows(id: Int, inventory: Inventory, container: Container) = ChestMenu(MenuType.GENERIC_9x6, id, inventory, container, 6)
	}
}

/** Stand-in: a three-row chest menu whose slots refuse what can't go inside a container item. */
class ShulkerBoxMenu(id: Int, inventory: Inventory, container: Container) :
	ChestMenu(MenuType.SHULKER_BOX, id, inventory, container, 3, ::ShulkerBoxSlot)
