// Stand-in for Minecraft 1.21.9.
package net.minecraft.network.chat

data class Component(val text: String) {
    fun getString() = text

    companion object {
        fun translatable(key: String) = Component(key)
        fun literal(text: String) = Component(text)
    }
}
