// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.resources.model

import net.minecraft.client.renderer.*
import net.minecraft.client.renderer.texture.*
import net.minecraft.resources.*

data class Material(val atlasLocation: ResourceLocation, val texture: ResourceLocation) {
	fun renderType(renderType: (ResourceLocation) -> RenderType) = renderType(atlasLocation)
}

fun interface MaterialSet {
	operator fun get(material: Material): TextureAtlasSprite
}
