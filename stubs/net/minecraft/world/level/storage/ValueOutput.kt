// Minecraft stand-in.
package net.minecraft.world.level.storage

/** Stand-in: a plain map in place of the game's NBT-backed output. */
class ValueOutput {
	val data = HashMap<String, Any>()
}

class ValueInput(val data: Map<String, Any>)
