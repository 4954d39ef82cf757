/*
 * Registers every block under ids from EllsSO.id, all through register, which sets each block's id
 * on its properties before building it. The barrels, chests, mini chest and shulker boxes are the
 * blocks that ModBlockEntities and the recipes refer to.
 */
package moi.ellie.storageoptions.registration

import moi.ellie.storageoptions.EllsSO
import moi.ellie.storageoptions.block.*
import net.minecraft.core.Registry
import net.minecraft.core.registries.*
import net.minecraft.resources.*
import net.minecraft.world.item.DyeColor
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

object ModBlocks {
    /**
     * Each wood gives an id of the form "<wood>_barrel", for example "oak_barrel".
     */
    val OAK_BARREL = barrel("oak")
    val SPRUCE_BARREL = barrel("spruce")
    val BIRCH_BARREL = barrel("birch")
    val JUNGLE_BARREL = barrel("jungle")
    val ACACIA_BARREL = barrel("acacia")
    val DARK_OAK_BARREL = barrel("dark_oak")
    val MANGROVE_BARREL = barrel("mangrove")
    val CHERRY_BARREL = barrel("cherry")
    val BAMBOO_BARREL = barrel("bamboo")
    val CRIMSON_BARREL = barrel("crimson")
    val WARPED_BARREL = barrel("warped")
    val PALE_OAK_BARREL = barrel("pale_oak")

    val CLASSIC_CHEST = register("classic_chest", ::ClassicChestBlock)
    val MINI_CHEST = register("mini_chest", ::MiniChestBlock)

    val OAK_CHEST = register("oak_chest", ::ChestBlock)
    val SPRUCE_CHEST = register("spruce_chest", ::ChestBlock)
    val DARK_OAK_CHEST = register("dark_oak_chest", ::ChestBlock)
    /**
     * ModBlockEntities.CHEST takes its valid blocks from this array.
     */
    val CHESTS = arrayOf(
        OAK_CHEST,
        SPRUCE_CHEST,
        DARK_OAK_CHEST,
    )

    val DEFAULT_SHULKER_BOX = shulkerBox("shulker_box", null)
    /**
     * There is one box per DyeColor, with ids such as "red_shulker_box". associateWith keeps the
     * enum's order.
     */
    val DYED_SHULKER_BOXES: Map<DyeColor, ShulkerBoxBlock> = DyeColor.entries.associateWith { color ->
        shulkerBox("${color.getSerializedName()}_shulker_box", color)
    }
    /**
     * The default box comes first, then the dyed boxes in colour order.
     * ModBlockEntities.SHULKER_BOX accepts all of them.
     */
    val SHULKER_BOXES = arrayOf(
        DEFAULT_SHULKER_BOX,
        *DYED_SHULKER_BOXES.values.toTypedArray()
    )

    fun init(aliasFunc: (ResourceLocation, ResourceLocation) -> Unit) {
        // Pairs the id "barrel" with "spruce_barrel" through the caller's alias function.
        aliasFunc(EllsSO.id("barrel"), EllsSO.id("spruce_barrel"))
    }

    private fun barrel(wood: String): BarrelBlock = register("${wood}_barrel", ::BarrelBlock)

    /**
     * The colour is captured in the factory, so each block knows its colour from construction.
     */
    private fun shulkerBox(name: String, color: DyeColor?): ShulkerBoxBlock = register(name) { ShulkerBoxBlock(color, it) }

    private fun <T : Block> register(name: String, factory: (BlockBehaviour.Properties) -> T): T {
        val id = EllsSO.id(name)
        // The block's id is set on its properties before the factory builds it.
        val properties = BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))
        return Registry.register(BuiltInRegistries.BLOCK, id, factory(properties))
    }
}
