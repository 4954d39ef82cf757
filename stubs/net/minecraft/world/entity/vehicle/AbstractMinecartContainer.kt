// Minecraft stand-in.
package net.minecraft.world.entity.vehicle

import net.minecraft.core.*
import net.minecraft.network.chat.*
import net.minecraft.world.*
import net.minecraft.world.entity.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.state.*

abstract class AbstractMinecartContainer(type: EntityType<*>, level: Level) : AbstractMinecart(type, level), Container, MenuProvider {
	private val items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY)
	abstract fun createMenu(id: Int, inventory: Inventory): AbstractContainerMenu
	abstract fun getDefaultDisplayBlockState(): BlockState
	open fun getDefaultDisplayOffset() = 6
	fun getDisplayBlockState() = getDefaultDisplayBlockState()
	override fun getItem(slot: Int) = items[slot]
	override fun setItem(slot: Int, stack: ItemStack) { items[slot] = stack }
	override fun createMenu(id: Int, inventory: Inventory, player: Player) = createMenu(id, inventory)
	override fun getDisplayName() = Component.translatable("entity.minecraft.chest_minecart")
	override fun interact(player: Player, hand: InteractionHand): InteractionResult {
		// Opens the menu on either side and skips Minecraft's container-open game event and piglin
		// anger.
		player.openMenu(this)
		return InteractionResult.SUCCESS
	}
}
