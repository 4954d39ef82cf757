/*
 * Holds the mod id and builds resource locations in its namespace.
 */
package moi.ellie.storageoptions

import net.minecraft.resources.ResourceLocation

object EllsSO {
    const val MOD_ID = "ellsso"

    fun id(path: String): ResourceLocation =
        ResourceLocation.fromNamespaceAndPath(MOD_ID, path)
}
