// Minecraft stand-in.
package net.minecraft.world.level.gameevent

import net.minecraft.core.*
import net.minecraft.world.entity.*
import net.minecraft.world.level.block.state.*

class GameEvent {
	class Context {
		/**
		 * Both arguments are dropped; the game keeps them.
		 */
		companion object { fun of(sourceEntity: Entity?, affectedState: BlockState?) = Context() }
	}
	companion object {
		val CONTAINER_OPEN = Holder.direct(GameEvent())
		val CONTAINER_CLOSE = Holder.direct(GameEvent())
		val ENTITY_PLACE = Holder.direct(GameEvent())
	}
}
