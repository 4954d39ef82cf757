package moi.ellie.storageoptions.registration

import moi.ellie.storageoptions.EllsSO
import moi.ellie.storageoptions.block.BarrelBlock
import moi.ellie.storageoptions.block.ChestBlock
import moi.ellie.storageoptions.block.ClassicChestBlock
import moi.ellie.storageoptions.block.MiniChestBlock
import moi.ellie.storageoptions.block.ShulkerBoxBlock
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.DyeColor
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

/**
 * Blocks register when this object first loads, in declaration order.
 */
object ModBlocks {
    val OAK_BARREL = register("oak_barrel", ::BarrelBlock)
    val SPRUCE_BARREL = register("spruce_barrel", ::BarrelBlock)
    val BIRCH_BARREL = register("birch_barrel", ::BarrelBlock)
    val JUNGLE_BARREL = register("jungle_barrel", ::BarrelBlock)
    val ACACIA_BARREL = register("acacia_barrel", ::BarrelBlock)
    val DARK_OAK_BARREL = register("dark_oak_barrel", ::BarrelBlock)
    val MANGROVE_BARREL = register("mangrove_barrel", ::BarrelBlock)
    val CHERRY_BARREL = register("cherry_barrel", ::BarrelBlock)
    val BAMBOO_BARREL = register("bamboo_barrel", ::BarrelBlock)
    val CRIMSON_BARREL = register("crimson_barrel", ::BarrelBlock)
    val WARPED_BARREL = register("warped_barrel", ::BarrelBlock)
    val PALE_OAK_BARREL = register("pale_oak_barrel", ::BarrelBlock)

    val CLASSIC_CHEST = register("classic_chest", ::ClassicChestBlock)
    val MINI_CHEST = register("mini_chest", ::MiniChestBlock)

    val OAK_CHEST = register("oak_chest", ::ChestBlock)
    val SPRUCE_CHEST = register("spruce_chest", ::ChestBlock)
    val DARK_OAK_CHEST = register("dark_oak_chest", ::ChestBlock)
    val CHESTS = arrayOf(
        OAK_CHEST,
        SPRUCE_CHEST,
        DARK_OAK_CHEST,
    )

    val DEFAULT_SHULKER_BOX = shulkerBox("shulker_box", null)
    /**
     * In DyeColor order, which ModItems keeps.
     */
    val DYED_SHULKER_BOXES: Map<DyeColor, ShulkerBoxBlock> = DyeColor.entries.associateWith { color ->
        shulkerBox("${color.getSerializedName()}_shulker_box", color)
    }
    val SHULKER_BOXES = arrayOf(
        DEFAULT_SHULKER_BOX,
        *DYED_SHULKER_BOXES.values.toTypedArray()
    )

    fun init(aliasFunc: (ResourceLocation, ResourceLocation) -> Unit) {
        // Pairs the id "barrel" with "spruce_barrel" through the caller's alias function.
        aliasFunc(EllsSO.id("barrel"), EllsSO.id("spruce_barrel"))
    }

    private fun shulkerBox(name: String, color: DyeColor?): ShulkerBoxBlock = register(name) { ShulkerBoxBlock(color, it) }

    private fun <T : Block> register(name: String, factory: (BlockBehaviour.Properties) -> T): T {
        val id = EllsSO.id(name)
        val properties = BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))
        return Registry.register(BuiltInRegistries.BLOCK, id, factory(properties))
    }
}
