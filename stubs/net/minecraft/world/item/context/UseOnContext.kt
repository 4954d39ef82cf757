// Minecraft stand-in.
package net.minecraft.world.item.context

import net.minecraft.core.*
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.phys.*

open class UseOnContext(
	val level: Level, val player: Player?, val hand: InteractionHand, val itemInHand: ItemStack, val hitResult: BlockHitResult,
) {
	constructor(player: Player, hand: InteractionHand, hitResult: BlockHitResult) :
		this(player.level(), player, hand, player.getItemInHand(hand), hitResult)
	open val clickedPos: BlockPos get() = hitResult.blockPos
	val clickedFace get() = hitResult.direction
	val horizontalDirection get() = player?.getDirection() ?: Direction.NORTH
}

open class BlockPlaceContext(context: UseOnContext) :
	UseOnContext(context.level, context.player, context.hand, context.itemInHand, context.hitResult) {
	/**
	 * Only air counts as replaceable here; the game asks the clicked block whether it can be
	 * replaced, so blocks such as tall grass are also placed into directly.
	 */
	override val clickedPos = hitResult.blockPos.let { if (level.getBlockState(it).isAir) it else it.relative(clickedFace) }
	val nearestLookingDirection: Direction
		get() = player?.let { if (it.xRot < -45) Direction.UP else if (it.xRot > 45) Direction.DOWN else null } ?: horizontalDirection
}

/**
 * The direction argument is ignored here, and a non-air block at pos moves placement to its
 * neighbour, while the game's DirectionalPlaceContext places at pos itself.
 */
class DirectionalPlaceContext(level: Level, pos: BlockPos, direction: Direction, itemStack: ItemStack, face: Direction) :
	BlockPlaceContext(UseOnContext(level, null, InteractionHand.MAIN_HAND, itemStack, BlockHitResult(Vec3.atCenterOf(pos), face, pos, false)))
