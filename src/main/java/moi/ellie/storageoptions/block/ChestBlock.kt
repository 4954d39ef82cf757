/*
 * A pairable chest that inherits its pairing from ClassicChestBlock but shows only through a block
 * entity renderer. Its ChestBlockEntity steps the lid every tick.
 */
package moi.ellie.storageoptions.block

import moi.ellie.storageoptions.block.entity.ChestBlockEntity
import moi.ellie.storageoptions.registration.ModBlockEntities
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.RenderShape
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.BlockState

/**
 * The wood chests: drawn by ChestBlockRenderer, with a lid that moves every tick.
 */
class ChestBlock(properties: Properties) : ClassicChestBlock(properties) {
    /**
     * With INVISIBLE the block model is skipped, so the chest is seen only through its renderer.
     */
    override fun getRenderShape(state: BlockState): RenderShape = RenderShape.INVISIBLE

    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity = ChestBlockEntity(pos, state)

    /**
     * createTickerHelper returns a ticker only when type is ModBlockEntities.CHEST. There is no
     * side check, so tickLid runs on client and server alike.
     */
    override fun <T : BlockEntity> getTicker(level: Level, state: BlockState, type: BlockEntityType<T>): BlockEntityTicker<T>? =
        createTickerHelper(type, ModBlockEntities.CHEST) { _, _, _, entity -> entity.tickLid() }
}
