/*
 * Declares the item tag key EllsSO.id("shulker_boxes") in the item registry.
 */
package moi.ellie.storageoptions.registration

import kotlin.jvm.JvmField

import moi.ellie.storageoptions.EllsSO

import net.minecraft.core.registries.Registries
import net.minecraft.tags.TagKey
import net.minecraft.world.item.Item

object ModTags {
    @JvmField
    val SHULKER_BOXES: TagKey<Item> = TagKey.create(Registries.ITEM, EllsSO.id("shulker_boxes"))
}
