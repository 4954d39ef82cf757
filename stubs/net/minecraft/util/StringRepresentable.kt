// Stand-in for Minecraft 1.21.9.
package net.minecraft.util

interface StringRepresentable {
    fun getSerializedName(): String
}

interface RandomSource {
    companion object { fun create() = object : RandomSource {} }
}
