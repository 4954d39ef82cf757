/*
 * Runs the common Fabric setup once at startup. ModBlocks and ModItems are initialized with the
 * addAlias callbacks of their class_7923 fields. Entity types, the creative tab, block entities
 * and menus are set up in order. Last, three block entity types are exposed as item storage.
 */
package moi.ellie.storageoptions

import moi.ellie.storageoptions.block.entity.InventoryBlockEntity
import moi.ellie.storageoptions.registration.ModBlockEntities
import moi.ellie.storageoptions.registration.ModBlocks
import moi.ellie.storageoptions.registration.ModEntityTypes
import moi.ellie.storageoptions.registration.ModItems
import moi.ellie.storageoptions.registration.ModMenus

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant
import net.fabricmc.fabric.api.transfer.v1.storage.Storage
import net.minecraft.class_7923

object FabricMain : ModInitializer {
	override fun onInitialize() {
		ModBlocks.init(class_7923.field_41175::addAlias)
		ModEntityTypes.init()
		ModItems.init(class_7923.field_41178::addAlias)
		ModItems.registerCreativeTab(FabricItemGroup.builder())
		ModBlockEntities.init()

		ModMenus.init()

		// The lookup ignores the direction, so every side gets the same itemAccess object, and
		// each listed type must yield an InventoryBlockEntity for the cast to hold.
		ItemStorage.SIDED.registerForBlockEntities({ entity, direction ->
			(entity as InventoryBlockEntity).itemAccess as Storage<ItemVariant>
		},
			ModBlockEntities.BARREL,
			ModBlockEntities.CLASSIC_CHEST,
			ModBlockEntities.SHULKER_BOX
		)
	}
}
