/*
 * Marks a chest as single or as one half of a pair. States store the lower-case names single, left
 * and right.
 */
package moi.ellie.storageoptions.block.misc

import net.minecraft.util.StringRepresentable

enum class ChestType : StringRepresentable {
    SINGLE,
    LEFT,
    RIGHT;

    override fun getSerializedName(): String = name.lowercase()
}
