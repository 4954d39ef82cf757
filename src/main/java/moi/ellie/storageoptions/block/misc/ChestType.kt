package moi.ellie.storageoptions.block.misc

import net.minecraft.util.StringRepresentable

/**
 * Which part of a chest a block is: a chest on its own, or one half of a pair.
 */
enum class ChestType : StringRepresentable {
    SINGLE,
    LEFT,
    RIGHT;

    override fun getSerializedName(): String = name.lowercase()
}
