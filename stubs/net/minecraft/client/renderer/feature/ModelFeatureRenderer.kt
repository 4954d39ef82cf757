// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer.feature

class ModelFeatureRenderer {
	class CrumblingOverlay
}
