// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer.special

import com.mojang.blaze3d.vertex.*
import com.mojang.serialization.*
import net.minecraft.client.model.geom.*
import net.minecraft.client.renderer.*
import net.minecraft.client.resources.model.*
import net.minecraft.world.item.*
import org.joml.*

interface SpecialModelRenderer<T> {
	fun submit(argument: T?, context: ItemDisplayContext, poseStack: PoseStack, nodeCollector: SubmitNodeCollector, lightCoords: Int, overlayCoords: Int, hasFoil: Boolean, outlineColor: Int)
	fun getExtents(output: Set<Vector3f>)
	fun extractArgument(stack: ItemStack): T?

	interface Unbaked {
		fun bake(context: BakingContext): SpecialModelRenderer<*>?
		fun type(): MapCodec<out Unbaked?>
	}

	class BakingContext(private val entityModelSet: EntityModelSet, private val materials: MaterialSet) {
		fun entityModelSet() = entityModelSet
		fun materials() = materials
	}
}
