/*
 * Keeps two-block chests in step through CHEST_TYPE and the horizontal facing. On placement,
 * getStateForPlacement picks a half when a matching single chest lies beside the new one. The
 * neighbour then answers in updateShape by taking the other half, and a half drops back to single
 * when its partner goes. getConnectedDirection is the single rule for where a partner sits, shared
 * by both steps and by DoubleInventoryBlockEntity when it joins two halves. Each chest keeps its
 * slots in a ClassicChestBlockEntity.
 */
package moi.ellie.storageoptions.block

import moi.ellie.storageoptions.block.entity.ClassicChestBlockEntity
import moi.ellie.storageoptions.block.misc.ChestType
import net.minecraft.core.*
import net.minecraft.network.chat.Component
import net.minecraft.util.RandomSource
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.*
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.BlockStateProperties.HORIZONTAL_FACING
import net.minecraft.world.level.block.state.properties.EnumProperty

/**
 * A chest that pairs with an unpaired chest of the same block beside it, facing the same way. The
 * LEFT half's partner is clockwise of its facing, the RIGHT half's counter-clockwise.
 */
open class ClassicChestBlock(properties: Properties) : DoubleInventoryBlock(properties) {
    /**
     * CHEST_TYPE must be registered here, because getConnectedDirection and the pairing code read
     * it from every state of this block.
     */
    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.add(HORIZONTAL_FACING, CHEST_TYPE)
    }

    override fun getStateForPlacement(context: BlockPlaceContext): BlockState {
        // The front faces the player: looking north places a chest facing south.
        val facing = context.horizontalDirection.opposite
        val state = defaultBlockState().setValue(HORIZONTAL_FACING, facing)
        // LEFT is tried first, so with matching single chests on both sides the new chest pairs as
        // LEFT. For a chest facing north, the LEFT check looks east and the RIGHT check looks
        // west.
        for (type in listOf(ChestType.LEFT, ChestType.RIGHT)) {
            val paired = state.setValue(CHEST_TYPE, type)
            // paired is never SINGLE, so getConnectedDirection cannot return null here.
            val neighbor = context.level.getBlockState(context.clickedPos.relative(getConnectedDirection(paired)!!))
            // Only an unpaired chest of this same block with the same facing is taken, so a chest
            // already in a pair keeps its partner.
            if (neighbor.`is`(this) && neighbor.getValue(CHEST_TYPE) == ChestType.SINGLE && neighbor.getValue(HORIZONTAL_FACING) == facing) {
                return paired
            }
        }
        // No matching neighbour was found, so the chest stays SINGLE.
        return state
    }

    /**
     * A single chest joins a neighbour that has just paired towards it; a half whose partner is
     * gone turns single.
     */
    override fun updateShape(
        state: BlockState,
        level: LevelReader,
        scheduledTickAccess: ScheduledTickAccess,
        pos: BlockPos,
        direction: Direction,
        neighborPos: BlockPos,
        neighborState: BlockState,
        random: RandomSource
    ): BlockState {
        if (neighborState.`is`(this)) {
            val neighborType = neighborState.getValue(CHEST_TYPE)
            // direction points from this chest to the neighbour. The neighbour's partner side must
            // therefore be direction.opposite, or the neighbour paired with some other chest.
            if (state.getValue(CHEST_TYPE) == ChestType.SINGLE && neighborType != ChestType.SINGLE &&
                state.getValue(HORIZONTAL_FACING) == neighborState.getValue(HORIZONTAL_FACING) &&
                getConnectedDirection(neighborState) == direction.opposite
            ) {
                // The neighbour's half decides this one. A LEFT neighbour facing north looks east
                // for its partner, and this chest becomes RIGHT, looking west back to it.
                return state.setValue(CHEST_TYPE, if (neighborType == ChestType.LEFT) ChestType.RIGHT else ChestType.LEFT)
            }
        } else if (getConnectedDirection(state) == direction) {
            // Something that is not this block now stands on the partner side, so the half turns
            // single.
            return state.setValue(CHEST_TYPE, ChestType.SINGLE)
        }
        // Every other case keeps the behaviour of the parent class.
        return super.updateShape(state, level, scheduledTickAccess, pos, direction, neighborPos, neighborState, random)
    }

    /**
     * A block that conducts redstone on top keeps the lid shut.
     */
    override fun isAccessBlocked(level: Level, state: BlockState, pos: BlockPos): Boolean =
        level.getBlockState(pos.above()).isRedstoneConductor(level, pos.above())

    /**
     * This is the translation key for the name of a joined pair.
     */
    override fun getDoubleContainerName(): Component = Component.translatable("container.ellsso.double_chest")

    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity = ClassicChestBlockEntity(pos, state)

    companion object {
        // The state is stored under "type" with the values single, left and right from
        // ChestType.getSerializedName.
        val CHEST_TYPE: EnumProperty<ChestType> = EnumProperty.create("type", ChestType::class.java)

        /**
         * The side the partner is on, or null for a single chest.
         */
        fun getConnectedDirection(state: BlockState): Direction? {
            // For example, a LEFT half facing south has its partner to the west, and a RIGHT half
            // facing south has it to the east.
            val facing = state.getValue(HORIZONTAL_FACING)
            return when (state.getValue(CHEST_TYPE)) {
                ChestType.SINGLE -> null
                ChestType.LEFT -> facing.getClockWise()
                ChestType.RIGHT -> facing.getCounterClockWise()
            }
        }
    }
}
