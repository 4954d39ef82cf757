/*
 * Registers four chest minecart entity types, one for each chest block. Every type builds
 * ChestMinecartEntity with its chest as the block on display.
 */
package moi.ellie.storageoptions.registration

import moi.ellie.storageoptions.EllsSO
import moi.ellie.storageoptions.entity.ChestMinecartEntity
import net.minecraft.core.Registry
import net.minecraft.core.registries.*
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.*
import net.minecraft.world.level.block.Block

object ModEntityTypes {
    /**
     * Ids take the form "<name>_chest_minecart", for example "oak_chest_minecart".
     */
    val OAK_CHEST_MINECART = chestMinecart("oak", ModBlocks.OAK_CHEST)
    val SPRUCE_CHEST_MINECART = chestMinecart("spruce", ModBlocks.SPRUCE_CHEST)
    val DARK_OAK_CHEST_MINECART = chestMinecart("dark_oak", ModBlocks.DARK_OAK_CHEST)
    val CLASSIC_CHEST_MINECART = chestMinecart("classic", ModBlocks.CLASSIC_CHEST)

    /**
     * The body is empty; calling it only forces the registrations above to run.
     */
    fun init() {
    }

    private fun chestMinecart(name: String, displayBlock: Block): EntityType<ChestMinecartEntity> {
        val id = EllsSO.id("${name}_chest_minecart")
        // Each type's factory captures displayBlock, so every minecart of that type gets the same
        // chest.
        val type = EntityType.Builder.of<ChestMinecartEntity>(
            { entityType, level -> ChestMinecartEntity(entityType, level, displayBlock) },
            MobCategory.MISC,
        ).build(ResourceKey.create(Registries.ENTITY_TYPE, id))
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, type)
    }
}
