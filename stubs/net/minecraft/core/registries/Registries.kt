// Minecraft stand-in.
package net.minecraft.core.registries

import net.minecraft.core.*
import net.minecraft.resources.*
import net.minecraft.world.entity.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.*
import net.minecraft.world.item.crafting.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*

object Registries {
	val BLOCK = key<Block>("block")
	val ITEM = key<Item>("item")
	val BLOCK_ENTITY_TYPE = key<BlockEntityType<*>>("block_entity_type")
	val ENTITY_TYPE = key<EntityType<*>>("entity_type")
	val MENU = key<MenuType<*>>("menu")
	val RECIPE_SERIALIZER = key<RecipeSerializer<*>>("recipe_serializer")
	val CREATIVE_MODE_TAB = key<CreativeModeTab>("creative_mode_tab")
	private fun <T> key(name: String) = ResourceKey.createRegistryKey<T>(ResourceLocation.withDefaultNamespace(name))
}

/**
 * Every registry here starts empty; Minecraft's built-in registries come filled with vanilla
 * entries.
 */
object BuiltInRegistries {
	val BLOCK = Registry(Registries.BLOCK)
	val ITEM = Registry(Registries.ITEM)
	val BLOCK_ENTITY_TYPE = Registry(Registries.BLOCK_ENTITY_TYPE)
	val ENTITY_TYPE = Registry(Registries.ENTITY_TYPE)
	val MENU = Registry(Registries.MENU)
	val RECIPE_SERIALIZER = Registry(Registries.RECIPE_SERIALIZER)
	val CREATIVE_MODE_TAB = Registry(Registries.CREATIVE_MODE_TAB)
}
