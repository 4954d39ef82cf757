/*
 * Registers the five block entity types and the blocks each one accepts. Reading any field runs
 * every registration, and some valid-block lists come from ModBlocks, so those blocks register
 * first.
 */
package moi.ellie.storageoptions.registration

import moi.ellie.storageoptions.EllsSO
import moi.ellie.storageoptions.block.BarrelBlock
import moi.ellie.storageoptions.block.entity.*
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityType

object ModBlockEntities {
    /**
     * The valid blocks are the BarrelBlocks in the registry when this object initializes. Barrels
     * registered later are left out.
     */
    val BARREL = register("barrel", ::BarrelBlockEntity, BuiltInRegistries.BLOCK.filterIsInstance<BarrelBlock>())
    val CLASSIC_CHEST = register("classic_chest", ::ClassicChestBlockEntity, listOf(ModBlocks.CLASSIC_CHEST))
    /**
     * Every block in ModBlocks.CHESTS is accepted, so a new wood chest must be added to that
     * array.
     */
    val CHEST = register("chest", ::ChestBlockEntity, ModBlocks.CHESTS.toList())
    val SHULKER_BOX = register("shulker_box", ::ShulkerBoxBlockEntity, ModBlocks.SHULKER_BOXES.toList())
    val MINI_CHEST = register("mini_chest", ::MiniChestBlockEntity, listOf(ModBlocks.MINI_CHEST))

    /**
     * The body is empty; calling it only forces this object, and with it every registration, to
     * initialize.
     */
    fun init() {
    }

    /**
     * The block list becomes a set, so duplicates collapse.
     */
    private fun <T : BlockEntity> register(name: String, factory: BlockEntityType.BlockEntitySupplier<T>, blocks: List<Block>) =
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, EllsSO.id(name), BlockEntityType(factory, blocks.toSet()))
}
