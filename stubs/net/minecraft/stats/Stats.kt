// Minecraft stand-in.
package net.minecraft.stats

import net.minecraft.resources.*

object Stats {
	val CLEAN_SHULKER_BOX = ResourceLocation.withDefaultNamespace("clean_shulker_box")
}
