// Minecraft stand-in: nothing is drawn.
package com.mojang.math

import org.joml.*

fun interface Axis {
	fun rotationDegrees(degrees: Float): Quaternionf

	companion object {
		val YP = Axis { Quaternionf().rotationY(Math.toRadians(it.toDouble()).toFloat()) }
	}
}
