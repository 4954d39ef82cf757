/*
 * Lays out five container slots above the player's inventory and moves stacks between the two
 * groups on shift-click. startOpen on creation and stopOpen in removed bracket each viewer, so the
 * container's open count rises and falls once per player.
 */
package moi.ellie.storageoptions.block.menu

import moi.ellie.storageoptions.registration.ModMenus
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.ItemStack

/**
 * One row of five slots over the player's inventory. The client opens it over an empty container.
 */
class MiniChestMenu(id: Int, playerInventory: Inventory, private val container: Container) :
    AbstractContainerMenu(ModMenus.MINI_CHEST, id) {
    constructor(id: Int, playerInventory: Inventory) : this(id, playerInventory, SimpleContainer(SIZE))

    init {
        // Every startOpen here is matched by the stopOpen in removed.
        container.startOpen(playerInventory.player)
        for (i in 0 until SIZE) {
            // The slots sit at x 44, 62, 80, 98 and 116, all at y 20.
            addSlot(Slot(container, i, 44 + i * 18, 20))
        }
        // The player's 36 slots follow as indexes 5 to 40, placed from (8, 51).
        addStandardInventorySlots(playerInventory, 8, 51)
    }

    override fun stillValid(player: Player): Boolean = container.stillValid(player)

    /**
     * An empty result means nothing moved.
     */
    override fun quickMoveStack(player: Player, index: Int): ItemStack {
        val slot = slots[index]
        if (!slot.hasItem()) return ItemStack.EMPTY
        val stack = slot.item
        val original = stack.copy()
        // A shift-click in the box fills the player inventory starting from its end. A shift-click
        // in the inventory fills the box from slot 0.
        val moved = if (index < SIZE) {
            moveItemStackTo(stack, SIZE, slots.size, true)
        } else {
            moveItemStackTo(stack, 0, SIZE, false)
        }
        if (!moved) return ItemStack.EMPTY
        // If the stack moved entirely the slot is cleared; if only part moved, the slot is marked
        // as changed.
        if (stack.isEmpty) slot.setByPlayer(ItemStack.EMPTY) else slot.setChanged()
        // Returning the copy from before the move tells the caller something moved.
        return original
    }

    override fun removed(player: Player) {
        super.removed(player)
        container.stopOpen(player)
    }

    companion object {
        const val SIZE = 5
    }
}
