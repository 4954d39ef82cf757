package moi.ellie.storageoptions.block.entity

import moi.ellie.storageoptions.block.ClassicChestBlock
import moi.ellie.storageoptions.block.misc.ChestType
import moi.ellie.storageoptions.platform.CommonHelper
import net.minecraft.core.BlockPos
import net.minecraft.world.CompoundContainer
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

/**
 * One half of a chest that can pair. T is the subclass itself, so a pair's halves keep their type.
 */
abstract class DoubleInventoryBlockEntity<T : DoubleInventoryBlockEntity<T>>(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) :
    InventoryBlockEntity(type, pos, state) {
    /**
     * Both halves of a pair; first is the LEFT half, whose slots come first.
     */
    class DoubleCache<T : DoubleInventoryBlockEntity<T>>(val first: T, val second: T) {
        val container = CompoundContainer(first, second)
        val itemAccess: Any by lazy { CommonHelper.getItemAccess(first, second) }

        fun <R> calculate(function: (T, T) -> R): R = function(first, second)
    }

    private var doubleCache: DoubleCache<T>? = null

    val ownAccess: Any get() = super.itemAccess

    override val itemAccess: Any get() = getDoubleCache()?.itemAccess ?: ownAccess

    /**
     * Null while single or while the partner's block entity is missing. Both halves share one cache.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDoubleCache(): DoubleCache<T>? {
        val direction = ClassicChestBlock.getConnectedDirection(blockState) ?: return null
        doubleCache?.let { return it }
        val partner = level?.getBlockEntity(blockPos.relative(direction)) as? DoubleInventoryBlockEntity<*> ?: return null
        if (partner.type != type) return null
        val self = this as T
        val other = partner as T
        val cache = if (blockState.getValue(ClassicChestBlock.CHEST_TYPE) == ChestType.LEFT) DoubleCache(self, other) else DoubleCache(other, self)
        doubleCache = cache
        other.doubleCache = cache
        return cache
    }

    /**
     * A new state may pair or unpair this half, so the cache and the capabilities here are dropped.
     */
    override fun setBlockState(state: BlockState) {
        super.setBlockState(state)
        doubleCache = null
        level?.let { CommonHelper.invalidateCapabilities(it, blockPos) }
    }
}
