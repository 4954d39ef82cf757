// Minecraft stand-in.
package net.minecraft.core.cauldron

import net.minecraft.core.*
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.state.*

fun interface CauldronInteraction {
	fun interact(state: BlockState, level: Level, pos: BlockPos, player: Player, hand: InteractionHand, stack: ItemStack): InteractionResult

	class InteractionMap(val name: String, private val map: MutableMap<Item, CauldronInteraction>) {
		fun map() = map
	}

	companion object {
		/**
		 * A plain HashMap, so an unmapped item gives null, not Minecraft's default interaction.
		 */
		val WATER = InteractionMap("water", HashMap())
	}
}
