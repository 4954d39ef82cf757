package moi.ellie.storageoptions.block.entity

import moi.ellie.storageoptions.platform.CommonHelper
import net.minecraft.core.*
import net.minecraft.network.chat.Component
import net.minecraft.world.ContainerHelper
import net.minecraft.world.entity.ContainerUser
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.*
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.*

/**
 * Holds size slots, 27 by default, shown in a three-row chest menu unless a subclass gives its own,
 * and named after its block. It counts who has it open, passing the count on with block event 1;
 * where a ticker moves it, the lid opens a tenth further each tick while anyone has it open.
 */
abstract class InventoryBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState, size: Int = 27) :
    RandomizableContainerBlockEntity(type, pos, state) {
    private var items: NonNullList<ItemStack> = NonNullList.withSize(size, ItemStack.EMPTY)
    private var openCount = 0
    private var openness = 0f
    private var oOpenness = 0f

    open val itemAccess: Any by lazy { CommonHelper.getItemAccess(this) }

    override fun getItems(): NonNullList<ItemStack> = items

    override fun setItems(items: NonNullList<ItemStack>) {
        this.items = items
    }

    override fun getContainerSize(): Int = items.size

    override fun getDefaultName(): Component = blockState.block.name

    override fun createMenu(id: Int, inventory: Inventory): AbstractContainerMenu = ChestMenu.threeRows(id, inventory, this)

    override fun startOpen(user: ContainerUser) = signalOpenCount(openCount + 1)

    override fun stopOpen(user: ContainerUser) = signalOpenCount(openCount - 1)

    private fun signalOpenCount(count: Int) {
        openCount = count
        level?.blockEvent(blockPos, blockState.block, 1, count)
    }

    override fun triggerEvent(id: Int, param: Int): Boolean {
        if (id != 1) return super.triggerEvent(id, param)
        openCount = param
        return true
    }

    fun tickLid() {
        oOpenness = openness
        openness = (openness + if (openCount > 0) 0.1f else -0.1f).coerceIn(0f, 1f)
    }

    /**
     * 0 is shut and 1 fully open, between the last two ticks by partialTick.
     */
    fun getOpenNess(partialTick: Float): Float = oOpenness + (openness - oOpenness) * partialTick

    override fun saveAdditional(output: ValueOutput) {
        super.saveAdditional(output)
        ContainerHelper.saveAllItems(output, items)
    }

    override fun loadAdditional(input: ValueInput) {
        super.loadAdditional(input)
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY)
        ContainerHelper.loadAllItems(input, items)
    }
}
