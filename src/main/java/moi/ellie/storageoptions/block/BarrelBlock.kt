/*
 * A barrel block that can face any of the six directions and keeps its slots in a
 * BarrelBlockEntity. Placement turns the barrel to face back along the player's view.
 */
package moi.ellie.storageoptions.block

import moi.ellie.storageoptions.block.entity.BarrelBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.BlockStateProperties

class BarrelBlock(properties: Properties) : InventoryBlock(properties) {
    /**
     * FACING is the block's only state property, and getStateForPlacement has to set it.
     */
    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.add(BlockStateProperties.FACING)
    }

    /**
     * nearestLookingDirection can be up or down, so a player looking straight down places a barrel
     * facing up.
     */
    override fun getStateForPlacement(context: BlockPlaceContext): BlockState =
        defaultBlockState().setValue(BlockStateProperties.FACING, context.nearestLookingDirection.opposite)

    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity = BarrelBlockEntity(pos, state)
}
