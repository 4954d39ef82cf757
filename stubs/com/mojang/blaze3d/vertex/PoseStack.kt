// Stand-in for Minecraft 1.21.9 (nothing is drawn).
package com.mojang.blaze3d.vertex

import org.joml.*

class PoseStack {
    private val poses = ArrayDeque(listOf(Matrix4f()))

    /** Stand-in: the pose matrix itself, where the game wraps it with its normal matrix. */
    fun last(): Matrix4f = poses.last()
    fun pushPose() = poses.addLast(Matrix4f(poses.last()))
    fun popPose() { poses.removeLast() }
    fun translate(x: Float, y: Float, z: Float) { poses.last().translate(x, y, z) }
    fun scale(x: Float, y: Float, z: Float) { poses.last().scale(x, y, z) }
    fun mulPose(rotation: Quaternionf) { poses.last().rotate(rotation) }
}
