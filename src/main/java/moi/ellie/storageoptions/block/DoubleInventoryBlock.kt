/*
 * Picks the menu a paired storage block opens and the comparator signal it gives. When the block
 * entity reports a double cache, both halves are checked for blocked access and must each let the
 * player open before a six-row chest menu over the shared container is built. Without a pair it
 * falls back to the single-block path in InventoryBlock.
 */
package moi.ellie.storageoptions.block

import moi.ellie.storageoptions.block.entity.DoubleInventoryBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.chat.Component
import net.minecraft.world.MenuProvider
import net.minecraft.world.SimpleMenuProvider
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ChestMenu
import net.minecraft.world.inventory.MenuConstructor
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState

abstract class DoubleInventoryBlock(properties: BlockBehaviour.Properties) : InventoryBlock(properties) {
    /**
     * Title used only when neither half has a custom name.
     */
    abstract fun getDoubleContainerName(): Component

    override fun getMenuProvider(state: BlockState, level: Level, pos: BlockPos): MenuProvider? {
        // Returns null, so no menu opens, when the block entity is not a
        // DoubleInventoryBlockEntity.
        val blockEntity = (level.getBlockEntity(pos) as? DoubleInventoryBlockEntity<*>) ?: return null
        // With no cached pair, the block behaves as a single block, including InventoryBlock's own
        // access check.
        val doubleCache = blockEntity.getDoubleCache() ?: return super.getMenuProvider(state, level, pos)
        val one = doubleCache.first
        val two = doubleCache.second
        val composite = doubleCache.container

        // If either half is blocked, no menu opens, so a pair opens only when both sides are
        // reachable.
        if (this.isAccessBlocked(level, one.blockState, one.blockPos)) return null
        if (this.isAccessBlocked(level, two.blockState, two.blockPos)) return null

        return SimpleMenuProvider(
            MenuConstructor { id, playerInv, player ->
                if (!one.canOpen(player) || !two.canOpen(player)) return@MenuConstructor null
                // Loot tables are unpacked only after both halves accept the player, so a refused
                // player does not trigger them.
                one.unpackLootTable(player)
                two.unpackLootTable(player)

                return@MenuConstructor ChestMenu.sixRows(id, playerInv, composite)
            },
            one.customName ?: two.customName ?: getDoubleContainerName())
    }

    override fun getAnalogOutputSignal(state: BlockState, level: Level, pos: BlockPos, direction: Direction): Int {
        val blockEntity = (level.getBlockEntity(pos) as? DoubleInventoryBlockEntity<*>) ?: return 0
        // Use the combined container when paired, otherwise just this block's own inventory
        return AbstractContainerMenu.getRedstoneSignalFromContainer(
            blockEntity.getDoubleCache()?.container ?: blockEntity
        )
    }
}
