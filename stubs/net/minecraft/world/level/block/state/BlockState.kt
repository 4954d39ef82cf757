// Minecraft stand-in.
package net.minecraft.world.level.block.state

import net.minecraft.core.*
import net.minecraft.resources.*
import net.minecraft.server.level.*
import net.minecraft.util.*
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.state.properties.*
import net.minecraft.world.phys.*

abstract class BlockBehaviour(val properties: Properties) {
	class Properties {
		internal var id: ResourceKey<Block>? = null
		internal var canOcclude = true
		fun setId(key: ResourceKey<Block>) = apply { id = key }
		fun noOcclusion() = apply { canOcclude = false }
		companion object { fun of() = Properties() }
	}
	open fun getRenderShape(state: BlockState) = RenderShape.MODEL
	open fun hasAnalogOutputSignal(state: BlockState) = false
	open fun getAnalogOutputSignal(state: BlockState, level: Level, pos: BlockPos, direction: Direction) = 0
	open fun getMenuProvider(state: BlockState, level: Level, pos: BlockPos): MenuProvider? = null
	open fun useWithoutItem(state: BlockState, level: Level, pos: BlockPos, player: Player, hit: BlockHitResult) = InteractionResult.PASS
	open fun useItemOn(stack: ItemStack, state: BlockState, level: Level, pos: BlockPos, player: Player, hand: InteractionHand, hit: BlockHitResult) =
		InteractionResult.TRY_WITH_EMPTY_HAND
	open fun affectNeighborsAfterRemoval(state: BlockState, level: ServerLevel, pos: BlockPos, movedByPiston: Boolean) {}
	open fun updateShape(
		state: BlockState, level: LevelReader, scheduledTickAccess: ScheduledTickAccess, pos: BlockPos,
		direction: Direction, neighborPos: BlockPos, neighborState: BlockState, random: RandomSource,
	) = state
}

data class BlockState(val block: Block, private val values: Map<Property<*>, Comparable<*>>) {
	/**
	 * Only the one AIR block counts here; in the game, cave air and void air are air too.
	 */
	val isAir get() = block === Blocks.AIR
	fun `is`(block: Block) = this.block === block
	fun <T : Comparable<T>> getValue(property: Property<T>) =
		values[property] as T? ?: throw IllegalArgumentException("No property ${property.name} in $this")
	/**
	 * Any value is accepted here; the game also throws when the value is not one of the property's
	 * possible values.
	 */
	fun <T : Comparable<T>, V : T> setValue(property: Property<T>, value: V): BlockState {
		require(property in values) { "No property ${property.name} in $this" }
		return BlockState(block, values + (property to value))
	}
	/**
	 * Read from occlusion here; the game asks the block's own redstone-conductor predicate.
	 */
	fun isRedstoneConductor(level: Level, pos: BlockPos) = block.properties.canOcclude
	fun getAnalogOutputSignal(level: Level, pos: BlockPos, direction: Direction) = block.getAnalogOutputSignal(this, level, pos, direction)
	fun getMenuProvider(level: Level, pos: BlockPos) = block.getMenuProvider(this, level, pos)
	fun useWithoutItem(level: Level, player: Player, hit: BlockHitResult) = block.useWithoutItem(this, level, hit.blockPos, player, hit)
	fun useItemOn(stack: ItemStack, level: Level, player: Player, hand: InteractionHand, hit: BlockHitResult) =
		block.useItemOn(stack, this, level, hit.blockPos, player, hand, hit)
	fun affectNeighborsAfterRemoval(level: ServerLevel, pos: BlockPos, movedByPiston: Boolean) = block.affectNeighborsAfterRemoval(this, level, pos, movedByPiston)
	fun updateShape(level: LevelReader, tickAccess: ScheduledTickAccess, pos: BlockPos, direction: Direction, neighborPos: BlockPos, neighborState: BlockState, random: RandomSource) =
		block.updateShape(this, level, tickAccess, pos, direction, neighborPos, neighborState, random)
}

class StateDefinition<O, S> {
	class Builder<O, S>(owner: O) {
		val properties = ArrayList<Property<*>>()
		fun add(vararg properties: Property<*>) = apply { this.properties += properties }
	}
}
