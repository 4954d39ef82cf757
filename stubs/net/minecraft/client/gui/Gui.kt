// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.gui

import com.mojang.blaze3d.pipeline.*
import net.minecraft.resources.*

class GuiGraphics {
	fun blit(pipeline: RenderPipeline, texture: ResourceLocation, x: Int, y: Int, u: Float, v: Float, width: Int, height: Int, textureWidth: Int, textureHeight: Int) {}
}
