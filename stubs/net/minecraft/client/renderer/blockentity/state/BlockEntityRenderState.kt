// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer.blockentity.state

import net.minecraft.client.renderer.feature.*

open class BlockEntityRenderState {
	var lightCoords = 0
	var breakProgress: ModelFeatureRenderer.CrumblingOverlay? = null
}
