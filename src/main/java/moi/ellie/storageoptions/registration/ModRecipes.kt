/*
 * Registers a crafting recipe serializer for shulker box coloring in the built-in recipe
 * serializer registry, which happens as a side effect of first loading the object.
 */
package moi.ellie.storageoptions.registration

import moi.ellie.storageoptions.EllsSO
import moi.ellie.storageoptions.ShulkerBoxColoring
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer

object ModRecipes {
    /**
     * Registry.register returns the registered serializer, so this field keeps a direct handle to
     * it.
     */
    val SHULKER_BOX_COLORING = Registry.register(
        BuiltInRegistries.RECIPE_SERIALIZER,
        EllsSO.id("shulker_box_coloring"),
        SimpleCraftingRecipeSerializer(::ShulkerBoxColoring)
    )
    // Calling this loads the object, which registers the serializer above
    fun init(){ }
}
