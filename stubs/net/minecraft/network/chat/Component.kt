// Minecraft stand-in.
package net.minecraft.network.chat

data class Component(val text: String) {
	companion object {
		/**
		 * Keeps the bare key as text, not a translated component.
		 */
		fun translatable(key: String) = Component(key)
		fun literal(text: String) = Component(text)
	}
}
