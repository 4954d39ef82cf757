// Minecraft stand-in.
package net.minecraft.world.level

import net.minecraft.core.*
import net.minecraft.server.level.*
import net.minecraft.util.*
import net.minecraft.world.entity.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.gameevent.*
import net.minecraft.world.phys.*
import net.neoforged.neoforge.capabilities.*

interface LevelReader

interface ScheduledTickAccess

/** Stand-in: maps of blocks and block entities, a list of entities; game events and light are kept for a run. */
open class Level(val isClientSide: Boolean) : LevelReader, ScheduledTickAccess {
	private val states = HashMap<BlockPos, BlockState>()
	private val blockEntities = LinkedHashMap<BlockPos, BlockEntity>()
	private val capabilities = HashMap<Triple<BlockCapability<*, *>, BlockPos, Any?>, Any>()
	val entities = ArrayList<Entity>()
	val gameEvents = ArrayList<Holder<GameEvent>>()
	val light = HashMap<BlockPos, Int>()
	fun getBlockState(pos: BlockPos) = states[pos] ?: Blocks.AIR.defaultBlockState()
	fun getBlockEntity(pos: BlockPos) = blockEntities[pos]
	fun isEmptyBlock(pos: BlockPos) = getBlockState(pos).isAir
	/**
	 * Flags are ignored here, so neighbour shapes are always updated, recursively through
	 * setBlock, while the game picks such updates by flag bits.
	 */
	fun setBlock(pos: BlockPos, state: BlockState, flags: Int): Boolean {
		val old = getBlockState(pos)
		if (old == state) return false
		states[pos] = state
		val blockEntity = blockEntities[pos]
		if (blockEntity != null && old.block === state.block) {
			blockEntity.setBlockState(state)
		} else {
			blockEntity?.preRemoveSideEffects(pos, old)
			blockEntities.remove(pos)?.setRemoved()
			(state.block as? BaseEntityBlock)?.newBlockEntity(pos, state)?.let { it.level = this; blockEntities[pos] = it }
			invalidateCapabilities(pos)
			if (this is ServerLevel && old.block !== state.block) old.affectNeighborsAfterRemoval(this, pos, false)
		}
		for (direction in Direction.entries) {
			val neighborPos = pos.relative(direction)
			val neighbor = getBlockState(neighborPos)
			setBlock(neighborPos, neighbor.updateShape(this, this, neighborPos, direction.opposite, pos, state, RandomSource.create()), flags)
		}
		return true
	}
	fun setBlockAndUpdate(pos: BlockPos, state: BlockState) = setBlock(pos, state, 3)
	/**
	 * Here isMoving is ignored and air is always set, whereas the game puts the position's fluid
	 * block there.
	 */
	fun removeBlock(pos: BlockPos, isMoving: Boolean) = setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
	fun blockEvent(pos: BlockPos, block: Block, eventId: Int, eventParam: Int) { getBlockEntity(pos)?.triggerEvent(eventId, eventParam) }
	fun addFreshEntity(entity: Entity) = entities.add(entity)
	fun gameEvent(event: Holder<GameEvent>, pos: BlockPos, context: GameEvent.Context) { gameEvents += event }
	fun gameEvent(entity: Entity?, event: Holder<GameEvent>, pos: Vec3) { gameEvents += event }
	fun tickBlockEntities() = blockEntities.values.toList().forEach {
		val state = it.blockState
		(state.block as? BaseEntityBlock)?.getTicker(this, state, it.type as BlockEntityType<BlockEntity>)?.tick(this, it.blockPos, state, it)
	}
	fun <T, C> getCapability(capability: BlockCapability<T, C>, pos: BlockPos, context: C): T? {
		val key = Triple(capability, pos, context)
		return capabilities[key] as T? ?: getBlockEntity(pos)?.let { capability.getCapability(it, context) }?.also { capabilities[key] = it }
	}
	fun invalidateCapabilities(pos: BlockPos) { capabilities.keys.removeIf { it.second == pos } }
}
