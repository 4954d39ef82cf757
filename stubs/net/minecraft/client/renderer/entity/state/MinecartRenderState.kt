// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer.entity.state

class MinecartRenderState
