/*
 * Block item for mod shulker boxes that refuses to be stored inside container items. It also
 * provides a cauldron interaction that swaps a box held in the hand for a copy turned into the
 * default shulker box, awards the cleaning stat and lowers the cauldron's fill by one level. Any
 * item whose block is not a ShulkerBoxBlock is passed on as an empty-hand interaction.
 */
package moi.ellie.storageoptions.item

import moi.ellie.storageoptions.block.ShulkerBoxBlock
import moi.ellie.storageoptions.registration.ModItems
import net.minecraft.core.BlockPos
import net.minecraft.stats.Stats
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.ItemUtils
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.LayeredCauldronBlock
import net.minecraft.world.level.block.state.BlockState

class ShulkerBoxBlockItem(block: Block, properties: Properties) :
    BlockItem(block, properties) {

    /**
     * Returning false keeps this box out of items that hold other items.
     */
    override fun canFitInsideContainerItems(): Boolean {
        return false
    }

    companion object {
        // Washes a dyed shulker box in a cauldron, giving a transmuted copy of the default shulker box
        fun removeColor(
            state: BlockState,
            level: Level,
            pos: BlockPos,
            player: Player,
            hand: InteractionHand,
            stack: ItemStack
        ): InteractionResult {
            val block = Block.byItem(stack.item)

            if (block is ShulkerBoxBlock) {
                // transmuteCopy keeps the stack's data and changes only the item, so the box's
                // contents carry over with a count of 1.
                val transmutedStack = stack.transmuteCopy(ModItems.DEFAULT_SHULKER_BOX, 1)
                // createFilledResult takes one from the held stack and puts the washed box in the
                // hand, or in the inventory when more remain held.
                player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, transmutedStack, false))
                player.awardStat(Stats.CLEAN_SHULKER_BOX)
                LayeredCauldronBlock.lowerFillLevel(state, level, pos)
                return InteractionResult.SUCCESS_SERVER
            }

            // Non-shulker items let the cauldron handle the click as if the hand were empty.
            return InteractionResult.TRY_WITH_EMPTY_HAND
        }
    }
}
