/*
 * Base for blocks whose InventoryBlockEntity opens a menu when used. On the server, use asks
 * getMenuProvider for a menu, which is null whenever isAccessBlocked says so. When a menu is
 * given, it is opened and onOpen then angers nearby piglins. The block also reports a comparator
 * signal from its container and updates its neighbours when removed.
 */
package moi.ellie.storageoptions.block

import moi.ellie.storageoptions.block.entity.InventoryBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.Containers
import net.minecraft.world.InteractionResult
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.monster.piglin.PiglinAi
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.BaseEntityBlock
import net.minecraft.world.level.block.RenderShape
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import org.jetbrains.annotations.MustBeInvokedByOverriders

abstract class InventoryBlock(properties: BlockBehaviour.Properties) : BaseEntityBlock(properties) {
    /**
     * Hook for subclasses; the default never blocks, and getMenuProvider here and in
     * DoubleInventoryBlock both consult it.
     */
    open fun isAccessBlocked(level: Level, state: BlockState, pos: BlockPos): Boolean {
        return false
    }

    override fun getRenderShape(state: BlockState): RenderShape {
        return RenderShape.MODEL
    }

    /**
     * Turns on comparator output, so getAnalogOutputSignal is queried.
     */
    override fun hasAnalogOutputSignal(state: BlockState): Boolean {
        return true
    }

    override fun getAnalogOutputSignal(state: BlockState, level: Level, pos: BlockPos, direction: Direction): Int {
        // A missing block entity, or one of another type, gives a signal of 0 instead of reading a
        // container.
        return AbstractContainerMenu.getRedstoneSignalFromContainer(
            level.getBlockEntity(pos) as? InventoryBlockEntity ?: return 0
        )
    }

    /**
     * Overriders must call this so that opening still angers piglins.
     */
    @MustBeInvokedByOverriders
    open fun onOpen(level: ServerLevel, player: Player) {
        PiglinAi.angerNearbyPiglins(level, player, true)
    }

    override fun useWithoutItem(
        state: BlockState,
        level: Level,
        pos: BlockPos,
        player: Player,
        hit: BlockHitResult
    ): InteractionResult {
        // The client only reports success; the server opens the menu.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS
        } else {
            val menuProvider = this.getMenuProvider(state, level, pos)

            // onOpen runs only when a menu was provided, so blocked access neither opens a menu
            // nor angers piglins; CONSUME is returned either way.
            menuProvider?.let {
                player.openMenu(it)
                // The cast holds because this branch runs only when the level is not client side.
                onOpen(level as ServerLevel, player)
            }

            return InteractionResult.CONSUME
        }
    }

    override fun getMenuProvider(state: BlockState, level: Level, pos: BlockPos): MenuProvider? {
        return if (this.isAccessBlocked(level, state, pos)) null else super.getMenuProvider(state, level, pos)
    }

    override fun affectNeighborsAfterRemoval(state: BlockState, level: ServerLevel, pos: BlockPos, movedByPiston: Boolean) {
        // Lets neighbouring blocks react to the container being gone once this block is removed.
        Containers.updateNeighboursAfterDestroy(state, level, pos)
    }
}
