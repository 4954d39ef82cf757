/*
 * A minecart that carries a 27-slot chest, whose look and drop both follow the displayBlock given
 * at construction. Opening goes through the parent container interaction. When that interaction
 * consumes the action on the server, the cart emits a container-open game event and angers nearby
 * piglins. Closing emits the matching close event.
 */
package moi.ellie.storageoptions.entity

import moi.ellie.storageoptions.registration.ModBlocks
import moi.ellie.storageoptions.registration.ModItems
import net.minecraft.core.Direction
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.ContainerUser
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.piglin.PiglinAi
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.vehicle.AbstractMinecartContainer
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ChestMenu
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.gameevent.GameEvent

class ChestMinecartEntity(entityType: EntityType<ChestMinecartEntity>, level: Level, val displayBlock: Block) : AbstractMinecartContainer(entityType, level) {
    override fun createMenu(id: Int, playerInventory: Inventory): AbstractContainerMenu {
        return ChestMenu.threeRows(id, playerInventory, this)
    }

    /**
     * Each of the four mod chest blocks maps to its own minecart item, for example OAK_CHEST to
     * OAK_CHEST_MINECART. Any other block falls through to Items.AIR.
     */
    override fun getDropItem(): Item = when (displayBlock) {
        ModBlocks.CLASSIC_CHEST -> ModItems.CLASSIC_CHEST_MINECART
        ModBlocks.OAK_CHEST -> ModItems.OAK_CHEST_MINECART
        ModBlocks.SPRUCE_CHEST -> ModItems.SPRUCE_CHEST_MINECART
        ModBlocks.DARK_OAK_CHEST -> ModItems.DARK_OAK_CHEST_MINECART
        else -> Items.AIR
    }

    /**
     * Building the pick result from getDropItem makes picking the cart give the same item it
     * drops.
     */
    override fun getPickResult(): ItemStack = ItemStack(dropItem)

    /**
     * 27 slots fill the three rows of nine that createMenu lays out.
     */
    override fun getContainerSize(): Int = 27

    /**
     * The chest is shown facing north whatever the block's default facing is. The displayBlock
     * must have HORIZONTAL_FACING, because setValue rejects a property the state lacks.
     */
    override fun getDefaultDisplayBlockState() : BlockState =
        displayBlock.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)

    override fun getDefaultDisplayOffset(): Int {
        return 8
    }

    override fun interact(player: Player, hand: InteractionHand): InteractionResult {
        val interactionResult = super.interact(player, hand)
        val level = this.level()
        // Events fire only on the server and only when the parent interaction consumed the click,
        // so failed or client-side clicks raise nothing.
        if (interactionResult.consumesAction() && level is ServerLevel) {
            gameEvent(GameEvent.CONTAINER_OPEN, player)
            PiglinAi.angerNearbyPiglins(level, player, true)
        }

        return interactionResult
    }

    override fun stopOpen(user: ContainerUser) {
        gameEvent(GameEvent.CONTAINER_CLOSE, user.livingEntity)
    }
}
