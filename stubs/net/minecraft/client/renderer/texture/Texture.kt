// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer.texture

import net.minecraft.resources.*

object OverlayTexture {
	const val NO_OVERLAY = 10 shl 16
}

data class TextureAtlasSprite(val name: ResourceLocation)
