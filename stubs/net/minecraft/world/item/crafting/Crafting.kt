// Minecraft stand-in.
package net.minecraft.world.item.crafting

import net.minecraft.core.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*

enum class CraftingBookCategory { BUILDING, REDSTONE, EQUIPMENT, MISC }

class CraftingInput private constructor(private val items: List<ItemStack>) {
	fun items() = items
	companion object {
		/**
		 * Width and height are ignored here; the game's CraftingInput keeps its grid dimensions.
		 */
		fun of(width: Int, height: Int, items: List<ItemStack>) = CraftingInput(items)
	}
}

abstract class CustomRecipe(category: CraftingBookCategory) {
	abstract fun matches(input: CraftingInput, level: Level): Boolean
	abstract fun assemble(input: CraftingInput, registries: HolderLookup.Provider): ItemStack
	abstract fun getSerializer(): RecipeSerializer<out CustomRecipe>
}

interface RecipeSerializer<T>

class SimpleCraftingRecipeSerializer<T : CustomRecipe>(private val constructor: Factory<T>) : RecipeSerializer<T> {
	fun interface Factory<T : CustomRecipe> { fun create(category: CraftingBookCategory): T }
}
