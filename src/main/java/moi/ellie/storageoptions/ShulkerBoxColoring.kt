package moi.ellie.storageoptions

import moi.ellie.storageoptions.block.ShulkerBoxBlock
import moi.ellie.storageoptions.registration.*
import net.minecraft.core.HolderLookup
import net.minecraft.world.item.*
import net.minecraft.world.item.crafting.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block

/**
 * Dyes an ellsso shulker box: exactly one box and one dye, in any slots, give the box of that
 * colour with the same contents.
 */
class ShulkerBoxColoring(category: CraftingBookCategory) : CustomRecipe(category) {
    override fun matches(input: CraftingInput, level: Level): Boolean {
        val stacks = input.items().filter { !it.isEmpty }
        return stacks.size == 2 && stacks.count(::isShulkerBox) == 1 && stacks.count { it.item is DyeItem } == 1
    }

    override fun assemble(input: CraftingInput, registries: HolderLookup.Provider): ItemStack {
        val box = input.items().first(::isShulkerBox)
        val dye = input.items().first { it.item is DyeItem }.item as DyeItem
        return box.transmuteCopy(ModItems.DYED_SHULKER_BOXES.getValue(dye.dyeColor), 1)
    }

    override fun getSerializer(): RecipeSerializer<ShulkerBoxColoring> = ModRecipes.SHULKER_BOX_COLORING

    private fun isShulkerBox(stack: ItemStack) = Block.byItem(stack.item) is ShulkerBoxBlock
}
