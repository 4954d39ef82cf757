/*
 * A shulker box in the default colour or a dyed one. It faces the face it was placed against and
 * has no block model of its own. Its ShulkerBoxBlockEntity animates the lid, and isAccessBlocked
 * reads that openness, so a box that is already open stays usable even when a solid block now
 * stands in front of its lid.
 */
package moi.ellie.storageoptions.block

import moi.ellie.storageoptions.block.entity.ShulkerBoxBlockEntity
import moi.ellie.storageoptions.registration.ModBlockEntities
import net.minecraft.core.BlockPos
import net.minecraft.world.item.DyeColor
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.BlockStateProperties.FACING

/**
 * Faces the clicked face and opens its lid that way; a null colour is the default box.
 */
class ShulkerBoxBlock(val color: DyeColor?, properties: Properties) : InventoryBlock(properties) {
    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        // FACING covers all six directions, so the lid can open up, down or sideways.
        builder.add(FACING)
    }

    /**
     * Placing against a ceiling gives DOWN, so the lid opens downwards.
     */
    override fun getStateForPlacement(context: BlockPlaceContext): BlockState =
        defaultBlockState().setValue(FACING, context.clickedFace)

    /**
     * With INVISIBLE the block model is skipped, so the box is seen only through its renderer.
     */
    override fun getRenderShape(state: BlockState): RenderShape = RenderShape.INVISIBLE

    /**
     * A closed box can't open into a solid block.
     */
    override fun isAccessBlocked(level: Level, state: BlockState, pos: BlockPos): Boolean {
        // getOpenNess(1f) is the current openness. Even 0.1 counts as open. A missing block entity
        // gives null, which is not 0f, so access is not blocked.
        val closed = (level.getBlockEntity(pos) as? ShulkerBoxBlockEntity)?.getOpenNess(1f) == 0f
        // The lid side is the one the box faces.
        val lidPos = pos.relative(state.getValue(FACING))
        return closed && level.getBlockState(lidPos).isRedstoneConductor(level, lidPos)
    }

    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity = ShulkerBoxBlockEntity(pos, state)

    /**
     * A ticker is returned only for the SHULKER_BOX type. There is no side check, so the lid ticks
     * on client and server alike.
     */
    override fun <T : BlockEntity> getTicker(level: Level, state: BlockState, type: BlockEntityType<T>): BlockEntityTicker<T>? =
        createTickerHelper(type, ModBlockEntities.SHULKER_BOX) { _, _, _, entity -> entity.tickLid() }
}
