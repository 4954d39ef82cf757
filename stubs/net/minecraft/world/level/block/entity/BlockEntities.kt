// Minecraft stand-in.
package net.minecraft.world.level.block.entity

import net.minecraft.core.*
import net.minecraft.core.component.*
import net.minecraft.network.chat.*
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.storage.*

class BlockEntityType<T : BlockEntity>(private val factory: BlockEntitySupplier<out T>, val validBlocks: Set<Block>) {
	fun interface BlockEntitySupplier<T : BlockEntity> {
		fun create(pos: BlockPos, state: BlockState): T
	}
}

fun interface BlockEntityTicker<T : BlockEntity> {
	fun tick(level: Level, pos: BlockPos, state: BlockState, blockEntity: T)
}

abstract class BaseContainerBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) :
	BlockEntity(type, pos, state), Container, MenuProvider {
	var customName: Component? = null
	abstract fun getItems(): NonNullList<ItemStack>
	abstract fun setItems(items: NonNullList<ItemStack>)
	abstract fun getDefaultName(): Component
	abstract fun createMenu(id: Int, inventory: Inventory): AbstractContainerMenu
	/**
	 * Always true here; the game checks the container's lock against what the player holds.
	 */
	open fun canOpen(player: Player) = true
	override fun getDisplayName() = customName ?: getDefaultName()
	override fun setChanged() = super<BlockEntity>.setChanged()
	override fun createMenu(id: Int, inventory: Inventory, player: Player) = if (canOpen(player)) createMenu(id, inventory) else null
	override fun getItem(slot: Int) = getItems()[slot]
	/**
	 * The stack is not capped here; the game trims it to the container's maximum stack size.
	 */
	override fun setItem(slot: Int, stack: ItemStack) { getItems()[slot] = stack; setChanged() }
	override fun applyComponentsFromItemStack(stack: ItemStack) { stack.get(DataComponents.CONTAINER)?.copyInto(getItems()) }
}

/** Stand-in: no loot tables are evaluated, so there is never one to unpack. */
abstract class RandomizableContainerBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) :
	BaseContainerBlockEntity(type, pos, state) {
	fun unpackLootTable(player: Player?) {}
}

class ShulkerBoxBlockEntity {
	fun canPlaceItemThroughFace(index: Int, stack: ItemStack, direction: Direction?) = stack.item.canFitInsideContainerItems()
}
