package moi.ellie.storageoptions.block.entity

import moi.ellie.storageoptions.block.ShulkerBoxBlock
import moi.ellie.storageoptions.registration.ModBlockEntities
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.*
import net.minecraft.world.item.*
import net.minecraft.world.level.block.state.BlockState

/**
 * Takes nothing that can't go inside a container item, so no box ends up in a box.
 */
class ShulkerBoxBlockEntity(pos: BlockPos, state: BlockState) : InventoryBlockEntity(ModBlockEntities.SHULKER_BOX, pos, state) {
    fun getColor(): DyeColor? = (blockState.block as ShulkerBoxBlock).color

    override fun createMenu(id: Int, inventory: Inventory): AbstractContainerMenu = ShulkerBoxMenu(id, inventory, this)

    override fun canPlaceItem(slot: Int, stack: ItemStack): Boolean = stack.item.canFitInsideContainerItems()

    /**
     * The contents leave with the dropped box instead of spilling.
     */
    override fun preRemoveSideEffects(pos: BlockPos, state: BlockState) {}
}
