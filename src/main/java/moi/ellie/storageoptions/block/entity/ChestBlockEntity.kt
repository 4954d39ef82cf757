package moi.ellie.storageoptions.block.entity

import moi.ellie.storageoptions.registration.ModBlockEntities
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.ContainerUser
import net.minecraft.world.level.block.state.BlockState

/**
 * The wood chests, whose lid ChestBlockRenderer draws.
 */
class ChestBlockEntity(pos: BlockPos, state: BlockState) :
    DoubleInventoryBlockEntity<ChestBlockEntity>(ModBlockEntities.CHEST, pos, state) {
    val lid = LidController(this)

    override fun startOpen(user: ContainerUser) = lid.startOpen()

    override fun stopOpen(user: ContainerUser) = lid.stopOpen()

    override fun triggerEvent(id: Int, param: Int): Boolean = lid.triggerEvent(id, param) || super.triggerEvent(id, param)

    fun getOpenNess(partialTick: Float): Float = lid.getOpenNess(partialTick)
}
