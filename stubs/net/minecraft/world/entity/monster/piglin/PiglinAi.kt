// Minecraft stand-in.
package net.minecraft.world.entity.monster.piglin

import net.minecraft.server.level.*
import net.minecraft.world.entity.player.*

object PiglinAi {
	// Does nothing; Minecraft angers nearby piglins.
	fun angerNearbyPiglins(level: ServerLevel, player: Player, requireLineOfSight: Boolean) {}
}
