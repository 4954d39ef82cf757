package moi.ellie.storageoptions.platform

import java.util.ServiceLoader
import moi.ellie.storageoptions.block.entity.*
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level

/**
 * What the shared code needs from the loader it runs on. The companion is the one implementation
 * named in META-INF/services.
 */
interface CommonHelper {
    fun getItemAccess(entity: InventoryBlockEntity): Any

    fun getItemAccess(first: DoubleInventoryBlockEntity<*>, second: DoubleInventoryBlockEntity<*>): Any

    fun invalidateCapabilities(level: Level, pos: BlockPos)

    companion object : CommonHelper by ServiceLoader.load(CommonHelper::class.java).first()
}
