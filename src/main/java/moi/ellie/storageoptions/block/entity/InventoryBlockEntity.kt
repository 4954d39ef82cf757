package moi.ellie.storageoptions.block.entity

import moi.ellie.storageoptions.platform.CommonHelper
import net.minecraft.core.BlockPos
import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.world.ContainerHelper
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ChestMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.ValueInput
import net.minecraft.world.level.storage.ValueOutput

/**
 * Holds size slots, 27 by default, shown in a three-row chest menu unless a subclass gives its own,
 * and named after its block.
 */
abstract class InventoryBlockEntity(
    type: BlockEntityType<*>,
    pos: BlockPos,
    state: BlockState,
    size: Int = 27,
) : RandomizableContainerBlockEntity(type, pos, state) {
    private var items: NonNullList<ItemStack> = NonNullList.withSize(size, ItemStack.EMPTY)

    /**
     * The platform's item transfer handle for this inventory, made on first use.
     */
    open val itemAccess: Any by lazy { CommonHelper.getItemAccess(this) }

    override fun getItems(): NonNullList<ItemStack> = items

    override fun setItems(items: NonNullList<ItemStack>) {
        this.items = items
    }

    override fun getContainerSize(): Int = items.size

    override fun getDefaultName(): Component = blockState.block.name

    override fun createMenu(id: Int, inventory: Inventory): AbstractContainerMenu = ChestMenu.threeRows(id, inventory, this)

    override fun saveAdditional(output: ValueOutput) {
        super.saveAdditional(output)
        if (!trySaveLootTable(output)) ContainerHelper.saveAllItems(output, items)
    }

    override fun loadAdditional(input: ValueInput) {
        super.loadAdditional(input)
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY)
        if (!tryLoadLootTable(input)) ContainerHelper.loadAllItems(input, items)
    }
}
