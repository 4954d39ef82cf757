// Stand-in for Minecraft 1.21.9.
package net.minecraft.world.level.storage

/** Stand-in: a plain map in place of the game's NBT-backed output. */
class ValueOutput {
    val data = HashMap<String, Any>()
}

class ValueInput(val data: Map<String, Any>)
