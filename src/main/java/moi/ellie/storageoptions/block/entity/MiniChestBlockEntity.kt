/*
 * A small inventory whose slot count comes from MiniChestMenu.SIZE, five, and which opens in
 * MiniChestMenu rather than the three-row chest menu.
 */
package moi.ellie.storageoptions.block.entity

import moi.ellie.storageoptions.block.menu.MiniChestMenu
import moi.ellie.storageoptions.registration.ModBlockEntities
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.level.block.state.BlockState

class MiniChestBlockEntity(pos: BlockPos, state: BlockState) :
    InventoryBlockEntity(ModBlockEntities.MINI_CHEST, pos, state, MiniChestMenu.SIZE) {
    /**
     * The menu lays out MiniChestMenu.SIZE container slots, which matches the item list sized from
     * the same constant.
     */
    override fun createMenu(id: Int, inventory: Inventory): AbstractContainerMenu = MiniChestMenu(id, inventory, this)
}
