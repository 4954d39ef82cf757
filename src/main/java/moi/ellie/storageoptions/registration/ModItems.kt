/*
 * Creates the item form of each storage block, plus the chest minecart items, registers them in
 * the game's item registry, and hooks them into cauldron, dispenser and creative tab behavior.
 * Every val is registered while the object initializes, so the first access to ModItems runs all
 * registrations in declaration order, after ModBlocks and ModEntityTypes have initialized. The
 * grouped arrays collect the registered items, and init and registerCreativeTab both walk those
 * arrays. Calling init loads the object, so the registrations always happen before its cauldron
 * and dispenser wiring.
 */
package moi.ellie.storageoptions.registration

import moi.ellie.storageoptions.EllsSO
import moi.ellie.storageoptions.block.ShulkerBoxBlock
import moi.ellie.storageoptions.entity.ChestMinecartEntity
import moi.ellie.storageoptions.item.ChestMinecartItem
import moi.ellie.storageoptions.item.ShulkerBoxBlockItem

import net.minecraft.core.Registry
import net.minecraft.core.cauldron.CauldronInteraction
import net.minecraft.core.component.DataComponents
import net.minecraft.core.dispenser.ShulkerBoxDispenseBehavior
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.component.ItemContainerContents
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.DispenserBlock

object ModItems {
    /**
     * Each barrel item reuses its block's registry id, so the block must already be registered for
     * getKey to return that id.
     */
    val OAK_BARREL = registerSimple(ModBlocks.OAK_BARREL)
    val SPRUCE_BARREL = registerSimple(ModBlocks.SPRUCE_BARREL)
    val BIRCH_BARREL = registerSimple(ModBlocks.BIRCH_BARREL)
    val JUNGLE_BARREL = registerSimple(ModBlocks.JUNGLE_BARREL)
    val ACACIA_BARREL = registerSimple(ModBlocks.ACACIA_BARREL)
    val DARK_OAK_BARREL = registerSimple(ModBlocks.DARK_OAK_BARREL)
    val MANGROVE_BARREL = registerSimple(ModBlocks.MANGROVE_BARREL)
    val CHERRY_BARREL = registerSimple(ModBlocks.CHERRY_BARREL)
    val BAMBOO_BARREL = registerSimple(ModBlocks.BAMBOO_BARREL)

    val CRIMSON_BARREL = registerSimple(ModBlocks.CRIMSON_BARREL)
    val WARPED_BARREL = registerSimple(ModBlocks.WARPED_BARREL)
    val PALE_OAK_BARREL = registerSimple(ModBlocks.PALE_OAK_BARREL)

    /**
     * This order is the order in which the barrels appear in the creative tab.
     */
    val BARRELS = arrayOf(
        OAK_BARREL,
        SPRUCE_BARREL,
        BIRCH_BARREL,
        JUNGLE_BARREL,
        ACACIA_BARREL,
        DARK_OAK_BARREL,
        MANGROVE_BARREL,
        CHERRY_BARREL,
        BAMBOO_BARREL,
        CRIMSON_BARREL,
        WARPED_BARREL,
        PALE_OAK_BARREL,
    )

    val CLASSIC_CHEST = registerSimple(ModBlocks.CLASSIC_CHEST)
    val DEFAULT_SHULKER_BOX = shulkerBox(ModBlocks.DEFAULT_SHULKER_BOX)
    /**
     * mapValues keeps the block map's keys and iteration order, so each dyed item sits under the
     * same key as its block.
     */
    val DYED_SHULKER_BOXES = ModBlocks.DYED_SHULKER_BOXES.mapValues { (_, block) ->
        shulkerBox(block)
    }
    /**
     * The default box comes first, followed by the dyed boxes in map order; init and the creative
     * tab both iterate this array.
     */
    val SHULKER_BOXES = arrayOf(
        DEFAULT_SHULKER_BOX,
        *DYED_SHULKER_BOXES.values.toTypedArray()
    )
    /**
     * This is built inline rather than with registerSimple because it also makes the item
     * equippable in the head slot.
     */
    val MINI_CHEST = run {
        val id = BuiltInRegistries.BLOCK.getKey(ModBlocks.MINI_CHEST)
        Registry.register(
            BuiltInRegistries.ITEM, id, BlockItem(
                ModBlocks.MINI_CHEST,
                Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).useBlockDescriptionPrefix()
                    .equippable(EquipmentSlot.HEAD)
            )
        )
    }

    val OAK_CHEST = registerSimple(ModBlocks.OAK_CHEST)
    val SPRUCE_CHEST = registerSimple(ModBlocks.SPRUCE_CHEST)
    val DARK_OAK_CHEST = registerSimple(ModBlocks.DARK_OAK_CHEST)
    /**
     * CLASSIC_CHEST is not in this array; the creative tab adds it separately, right after these
     * three.
     */
    val CHESTS = arrayOf(
        OAK_CHEST,
        SPRUCE_CHEST,
        DARK_OAK_CHEST,
    )

    /**
     * The item id comes from the name, so "oak" gives EllsSO.id("oak_chest_minecart").
     */
    val OAK_CHEST_MINECART = chestMinecart("oak", ModEntityTypes.OAK_CHEST_MINECART)
    val SPRUCE_CHEST_MINECART = chestMinecart("spruce", ModEntityTypes.SPRUCE_CHEST_MINECART)
    val DARK_OAK_CHEST_MINECART = chestMinecart("dark_oak", ModEntityTypes.DARK_OAK_CHEST_MINECART)
    val CLASSIC_CHEST_MINECART = chestMinecart("classic", ModEntityTypes.CLASSIC_CHEST_MINECART)
    val CHEST_MINECARTS = arrayOf(
        OAK_CHEST_MINECART,
        SPRUCE_CHEST_MINECART,
        DARK_OAK_CHEST_MINECART,
        CLASSIC_CHEST_MINECART,
    )

    fun init(aliasFunc: (ResourceLocation, ResourceLocation) -> Unit) {
        // Hands the old id "barrel" and its target "spruce_barrel" to the caller's callback, which
        // decides how the alias is applied.
        aliasFunc(EllsSO.id("barrel"), EllsSO.id("spruce_barrel"))

        // This is the shared map of water cauldron interactions, so entries added here apply to
        // every water cauldron.
        val cauldronInteractions = CauldronInteraction.WATER.map()

        // Only dyed boxes get the wash interaction, which delegates to removeColor; the default
        // box has no entry.
        for ((_, item) in DYED_SHULKER_BOXES) {
           cauldronInteractions[item] = CauldronInteraction {
                    state, level, pos, player, hand, stack ->
               ShulkerBoxBlockItem.removeColor(state, level, pos, player, hand, stack)
           }
        }

        // Every box, including the default one, gets the vanilla shulker box dispense behavior.
        for (item in SHULKER_BOXES) {
            DispenserBlock.registerBehavior(item, ShulkerBoxDispenseBehavior())
        }
    }

    /**
     * The item takes its block's id, and useBlockDescriptionPrefix makes the item's name use the
     * block's translation key.
     */
    fun registerSimple(block: Block): BlockItem {
        val id = BuiltInRegistries.BLOCK.getKey(block)
        return Registry.register(
            BuiltInRegistries.ITEM, id, BlockItem(
                block,
                Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).useBlockDescriptionPrefix()
            )
        )
    }

    fun shulkerBox(block: ShulkerBoxBlock): ShulkerBoxBlockItem {
        val id = BuiltInRegistries.BLOCK.getKey(block)
        // Boxes stack to one and start with empty container contents, so a newly created box item
        // holds nothing.
        val properties = Item.Properties().stacksTo(1)
            .component(DataComponents.CONTAINER, ItemContainerContents.EMPTY) // contains shulker box contents
            .setId(ResourceKey.create(Registries.ITEM, id)).useBlockDescriptionPrefix()
        return Registry.register(
            BuiltInRegistries.ITEM, id, ShulkerBoxBlockItem(block, properties)
        )
    }

    fun chestMinecart(name: String, entityType: EntityType<ChestMinecartEntity>): ChestMinecartItem {
        val id = EllsSO.id("${name}_chest_minecart")
        // No block description prefix is set, because this item has no block; it stacks to one.
        val properties = Item.Properties()
            .stacksTo(1)
            .setId(ResourceKey.create(Registries.ITEM, id))

        return Registry.register(BuiltInRegistries.ITEM, id, ChestMinecartItem(properties, entityType))
    }

    fun registerCreativeTab(builder: CreativeModeTab.Builder) {
        // The icon is a supplier, so CLASSIC_CHEST's default stack is built only when the tab asks
        // for it.
        val mainTab = builder
            .icon { CLASSIC_CHEST.defaultInstance }
            .title(Component.translatable("tab.ellsso.main"))
            .displayItems { _, output ->
                for (item in CHESTS) {
                    output.accept(item)
                }

                // The tab lists the wood chests first, then the classic chest and mini chest, then
                // the barrels, shulker boxes and chest minecarts.
                output.accept(CLASSIC_CHEST)
                output.accept(MINI_CHEST)

                for (item in BARRELS) {
                    output.accept(item)
                }

                for (item in SHULKER_BOXES) {
                    output.accept(item)
                }

                for (item in CHEST_MINECARTS) {
                    output.accept(item)
                }
            }
            .build()

        // The built tab is registered under EllsSO.id("main"), and its title uses the key
        // tab.ellsso.main.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, EllsSO.id("main"), mainTab)
    }
}
