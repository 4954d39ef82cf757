package moi.ellie.storageoptions.block.entity

import net.minecraft.world.level.block.entity.BlockEntity

/**
 * The lid of a chest or box. It opens a tenth further each tick while anyone has the container
 * open and closes the same way after. The number of openers is passed on with block event 1.
 */
class LidController(private val entity: BlockEntity) {
    private var openCount = 0
    private var openness = 0f
    private var oOpenness = 0f

    fun startOpen() = signalOpenCount(openCount + 1)

    fun stopOpen() = signalOpenCount(openCount - 1)

    private fun signalOpenCount(count: Int) {
        openCount = count
        entity.level?.blockEvent(entity.blockPos, entity.blockState.block, 1, count)
    }

    fun triggerEvent(id: Int, param: Int): Boolean {
        if (id != 1) return false
        openCount = param
        return true
    }

    fun tick() {
        oOpenness = openness
        openness = (openness + if (openCount > 0) 0.1f else -0.1f).coerceIn(0f, 1f)
    }

    /**
     * 0 is shut and 1 fully open, between the last two ticks by partialTick.
     */
    fun getOpenNess(partialTick: Float): Float = oOpenness + (openness - oOpenness) * partialTick
}
