// Minecraft stand-in.
package net.minecraft.world.entity.player

import java.util.OptionalInt
import net.minecraft.resources.*
import net.minecraft.world.*
import net.minecraft.world.entity.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*

class Player(level: Level) : LivingEntity(EntityType.PLAYER, level), ContainerUser {
	val inventory = Inventory(this)
	var containerMenu: AbstractContainerMenu? = null
	val stats = HashMap<ResourceLocation, Int>()
	private val hands = HashMap<InteractionHand, ItemStack>()
	private var containerCounter = 0
	override val livingEntity get() = this
	fun getItemInHand(hand: InteractionHand) = hands[hand] ?: ItemStack.EMPTY
	fun setItemInHand(hand: InteractionHand, stack: ItemStack) { hands[hand] = stack }
	fun awardStat(stat: ResourceLocation) { stats.merge(stat, 1, Int::plus) }
	fun openMenu(provider: MenuProvider?): OptionalInt {
		closeContainer()
		val menu = provider?.createMenu(++containerCounter, inventory, this) ?: return OptionalInt.empty()
		containerMenu = menu
		return OptionalInt.of(menu.containerId)
	}
	fun closeContainer() {
		containerMenu?.removed(this)
		// Leaves null, where Minecraft falls back to the player's inventory menu.
		containerMenu = null
	}
}

/** Stand-in: 36 plain slots, the hotbar first. */
class Inventory(@JvmField val player: Player) : SimpleContainer(36) {
	fun add(stack: ItemStack): Boolean {
		// Never merges into partial stacks, which Minecraft's inventory tries first.
		val slot = (0 until getContainerSize()).firstOrNull { getItem(it).isEmpty } ?: return false
		setItem(slot, stack.split(stack.count))
		return true
	}
}
