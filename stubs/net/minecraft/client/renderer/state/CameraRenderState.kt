// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer.state

class CameraRenderState
