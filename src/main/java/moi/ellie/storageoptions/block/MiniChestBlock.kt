/*
 * A block facing one of the four horizontal directions, set on placement to face the placer, that
 * gives each placed block a MiniChestBlockEntity.
 */
package moi.ellie.storageoptions.block

import moi.ellie.storageoptions.block.entity.MiniChestBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.BlockStateProperties

class MiniChestBlock(properties: Properties) : InventoryBlock(properties) {
    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING)
    }

    /**
     * The placer's looking direction reversed, so a player looking north places it facing south,
     * with its front toward them.
     */
    override fun getStateForPlacement(context: BlockPlaceContext): BlockState =
        defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, context.horizontalDirection.opposite)

    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity = MiniChestBlockEntity(pos, state)
}
