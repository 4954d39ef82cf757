// Stand-in for Minecraft 1.21.9 (nothing is drawn).
package net.minecraft.client.renderer.blockentity.state

import net.minecraft.client.renderer.feature.*

open class BlockEntityRenderState {
    var lightCoords = 0
    var breakProgress: ModelFeatureRenderer.CrumblingOverlay? = null
}
