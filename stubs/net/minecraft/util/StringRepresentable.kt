// Minecraft stand-in.
package net.minecraft.util

interface StringRepresentable {
	fun getSerializedName(): String
}

interface RandomSource {
	/**
	 * Has no methods, unlike Minecraft's random source.
	 */
	companion object { fun create() = object : RandomSource {} }
}
