// Stand-in for Minecraft 1.21.9 (nothing is drawn).
package net.minecraft.client.renderer.state

class CameraRenderState
