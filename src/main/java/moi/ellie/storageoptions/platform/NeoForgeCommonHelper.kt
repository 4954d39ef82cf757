/*
 * The NeoForge side of CommonHelper. A single block entity's item access is a
 * VanillaContainerWrapper, a pair joins both halves' handlers into one, and capability
 * invalidation goes directly to the level.
 */
package moi.ellie.storageoptions.platform

import moi.ellie.storageoptions.block.entity.*
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.neoforged.neoforge.transfer.*
import net.neoforged.neoforge.transfer.item.*

class NeoForgeCommonHelper : CommonHelper {
    // This wraps the block entity's own container.
    override fun getItemAccess(entity: InventoryBlockEntity): Any = VanillaContainerWrapper.of(entity)

    // ownAccess is each half's own wrapper. Using itemAccess here would lead back to this same
    // pair's lazy handler while it is still being built. first's slots come before second's.
    @Suppress("UNCHECKED_CAST")
    override fun getItemAccess(first: DoubleInventoryBlockEntity<*>, second: DoubleInventoryBlockEntity<*>): Any =
        CombinedResourceHandler(
            first.ownAccess as ResourceHandler<ItemResource>,
            second.ownAccess as ResourceHandler<ItemResource>,
        )

    // This passes straight through to the level for the given position.
    override fun invalidateCapabilities(level: Level, pos: BlockPos) = level.invalidateCapabilities(pos)
}
