/*
 * Common entry point that fills the mod's registries and exposes item storage through
 * capabilities. Each RegisterEvent is routed by registry key to the matching registration object,
 * so each init runs during the event for its own registry. A second listener attaches the block
 * item capability to three block entity types, and all three use the same handler lookup.
 */
package moi.ellie.storageoptions

import moi.ellie.storageoptions.block.entity.InventoryBlockEntity
import moi.ellie.storageoptions.registration.ModBlockEntities
import moi.ellie.storageoptions.registration.ModBlocks
import moi.ellie.storageoptions.registration.ModEntityTypes
import moi.ellie.storageoptions.registration.ModItems
import moi.ellie.storageoptions.registration.ModMenus
import moi.ellie.storageoptions.registration.ModRecipes
import net.minecraft.core.Direction
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.world.item.CreativeModeTab
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.capabilities.Capabilities
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent
import net.neoforged.neoforge.registries.RegisterEvent
import net.neoforged.neoforge.transfer.ResourceHandler
import net.neoforged.neoforge.transfer.item.ItemResource

@Mod(EllsSO.MOD_ID)
class NeoForgeMain (modBus: IEventBus, container: ModContainer) {
    init {
        // RegisterEvent fires once for each registry, and keys not listed in the when are ignored.
        modBus.addListener(RegisterEvent::class.java) {
            when (it.registryKey) {
                // The registry's addAlias is passed in as a function, so ModBlocks can declare
                // aliases on the block registry without holding the registry itself.
                Registries.BLOCK -> ModBlocks.init(BuiltInRegistries.BLOCK::addAlias)
                Registries.BLOCK_ENTITY_TYPE -> ModBlockEntities.init()
                Registries.ITEM -> ModItems.init(BuiltInRegistries.ITEM::addAlias)
                // A fresh CreativeModeTab builder is handed over to build the mod's tab.
                Registries.CREATIVE_MODE_TAB -> ModItems.registerCreativeTab(CreativeModeTab.builder())
                Registries.MENU -> ModMenus.init()
                Registries.ENTITY_TYPE -> ModEntityTypes.init()
                Registries.RECIPE_SERIALIZER -> ModRecipes.init()
            }
        }

        modBus.addListener(RegisterCapabilitiesEvent::class.java) {
            // Barrels, classic chests and shulker boxes all expose their contents through the
            // block item capability.
            it.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.BARREL,
                ::getItemHandler,
            )
            it.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.CLASSIC_CHEST,
                ::getItemHandler,
            )
            it.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.SHULKER_BOX,
                ::getItemHandler,
            )
        }
    }

    /**
     * A companion function gives a plain function reference that matches the provider signature of
     * entity plus side.
     */
    companion object {
        /**
         * The side is ignored, so every face and a null side receive the same handler, taken from
         * the entity's itemAccess.
         */
        fun getItemHandler(entity: InventoryBlockEntity, context: Direction?): ResourceHandler<ItemResource> =
            entity.itemAccess as ResourceHandler<ItemResource>
    }
}
