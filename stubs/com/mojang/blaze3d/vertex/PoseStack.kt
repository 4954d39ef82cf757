// Minecraft stand-in: nothing is drawn.
package com.mojang.blaze3d.vertex

import org.joml.*

/** Stand-in: nothing is drawn, so no pose is kept. */
class PoseStack {
	fun pushPose() {}
	fun popPose() {}
	fun translate(x: Float, y: Float, z: Float) {}
	fun scale(x: Float, y: Float, z: Float) {}
	fun mulPose(rotation: Quaternionf) {}
}
