package moi.ellie.storageoptions.platform

import moi.ellie.storageoptions.block.entity.DoubleInventoryBlockEntity
import moi.ellie.storageoptions.block.entity.InventoryBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.neoforged.neoforge.transfer.CombinedResourceHandler
import net.neoforged.neoforge.transfer.ResourceHandler
import net.neoforged.neoforge.transfer.item.ItemResource
import net.neoforged.neoforge.transfer.item.VanillaContainerWrapper

class NeoForgeCommonHelper : CommonHelper {
    override fun getItemAccess(entity: InventoryBlockEntity): Any = VanillaContainerWrapper.of(entity)

    /**
     * The first half's slots come before the second's.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getItemAccess(first: DoubleInventoryBlockEntity<*>, second: DoubleInventoryBlockEntity<*>): Any =
        CombinedResourceHandler(
            first.ownAccess as ResourceHandler<ItemResource>,
            second.ownAccess as ResourceHandler<ItemResource>,
        )

    override fun invalidateCapabilities(level: Level, pos: BlockPos) = level.invalidateCapabilities(pos)
}
