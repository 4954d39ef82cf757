// Minecraft stand-in.
package net.minecraft.world

import kotlin.math.min
import net.minecraft.core.*
import net.minecraft.network.chat.*
import net.minecraft.world.entity.*
import net.minecraft.world.entity.item.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.storage.*

enum class InteractionHand { MAIN_HAND, OFF_HAND }

enum class InteractionResult {
	SUCCESS, SUCCESS_SERVER, CONSUME, FAIL, PASS, TRY_WITH_EMPTY_HAND;
	fun consumesAction() = ordinal <= CONSUME.ordinal
}

interface MenuProvider : MenuConstructor { fun getDisplayName(): Component }

class SimpleMenuProvider(private val menu: MenuConstructor, private val title: Component) : MenuProvider, MenuConstructor by menu {
	override fun getDisplayName() = title
}

interface Container {
	fun getContainerSize(): Int
	fun getItem(slot: Int): ItemStack
	fun setItem(slot: Int, stack: ItemStack)
	fun removeItem(slot: Int, amount: Int) = getItem(slot).split(amount).also { setChanged() }
	fun removeItemNoUpdate(slot: Int) = getItem(slot).also { setItem(slot, ItemStack.EMPTY) }
	fun setChanged() {}
	fun stillValid(player: Player) = true
	fun startOpen(user: ContainerUser) {}
	fun stopOpen(user: ContainerUser) {}
	fun canPlaceItem(slot: Int, stack: ItemStack) = true
	fun getMaxStackSize(stack: ItemStack) = min(99, stack.maxStackSize)
}

open class SimpleContainer(size: Int) : Container {
	private val items = NonNullList.withSize(size, ItemStack.EMPTY)
	override fun getContainerSize() = items.size
	override fun getItem(slot: Int) = items[slot]
	/**
	 * Neither caps the stack at the max size nor calls setChanged, both of which Minecraft's
	 * SimpleContainer does.
	 */
	override fun setItem(slot: Int, stack: ItemStack) { items[slot] = stack }
}

/**
 * stillValid and canPlaceItem are not passed to the halves and stay true, where Minecraft's
 * compound container asks both halves.
 */
class CompoundContainer(private val container1: Container, private val container2: Container) : Container {
	private fun <R> at(slot: Int, action: (Container, Int) -> R): R {
		val size1 = container1.getContainerSize()
		return if (slot < size1) action(container1, slot) else action(container2, slot - size1)
	}
	override fun getContainerSize() = container1.getContainerSize() + container2.getContainerSize()
	override fun getItem(slot: Int) = at(slot, Container::getItem)
	override fun setItem(slot: Int, stack: ItemStack) = at(slot) { c, i -> c.setItem(i, stack) }
	override fun startOpen(user: ContainerUser) { container1.startOpen(user); container2.startOpen(user) }
	override fun stopOpen(user: ContainerUser) { container1.stopOpen(user); container2.stopOpen(user) }
	override fun setChanged() { container1.setChanged(); container2.setChanged() }
}

object Containers {
	@JvmStatic fun dropContents(level: Level, pos: BlockPos, container: Container) {
		// Drops each stack whole at the block centre, without Minecraft's random offsets,
		// splitting and motion.
		for (i in 0 until container.getContainerSize()) container.removeItemNoUpdate(i).takeIf { !it.isEmpty }
			?.let { level.addFreshEntity(ItemEntity(level, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, it)) }
	}
	fun updateNeighboursAfterDestroy(state: BlockState, level: Level, pos: BlockPos) {}
}

/** Stand-in: keeps copies of the items in the output's map, not NBT. */
object ContainerHelper {
	fun saveAllItems(output: ValueOutput, items: NonNullList<ItemStack>) { output.data["Items"] = items.map(ItemStack::copy) }
	fun loadAllItems(input: ValueInput, items: NonNullList<ItemStack>) {
		(input.data["Items"] as List<ItemStack>?)?.forEachIndexed { i, stack -> items[i] = stack.copy() }
	}
}
