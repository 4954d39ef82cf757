/*
 * Builds Fabric transfer storages as the platform's item access. A single block entity is wrapped
 * as one InventoryStorage, and a double pair becomes a CombinedStorage over both halves' own
 * storages.
 */
package moi.ellie.storageoptions.platform

import moi.ellie.storageoptions.block.entity.DoubleInventoryBlockEntity
import moi.ellie.storageoptions.block.entity.InventoryBlockEntity

import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage
import net.fabricmc.fabric.api.transfer.v1.storage.base.CombinedStorage
import net.minecraft.class_1263
import net.minecraft.class_1937
import net.minecraft.class_2338

class FabricCommonHelper : CommonHelper {
	override fun getItemAccess(
		entity: InventoryBlockEntity
	): Any {
		return InventoryStorage.of(
			entity as class_1263,
			null
		)
	}

	/**
	 * Each half's ownAccess must already be an InventoryStorage, or the cast throws. The slots of
	 * first come before those of second.
	 */
	override fun getItemAccess(
		first: DoubleInventoryBlockEntity<*>,
		second: DoubleInventoryBlockEntity<*>
	): Any {
		return CombinedStorage(
			listOf(
				first.ownAccess as InventoryStorage,
				second.ownAccess as InventoryStorage
			)
		)
	}

	override fun invalidateCapabilities(
		level: class_1937,
		pos: class_2338
	) = Unit
}
