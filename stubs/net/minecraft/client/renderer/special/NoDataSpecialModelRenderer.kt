// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer.special

import com.mojang.blaze3d.vertex.*
import net.minecraft.client.renderer.*
import net.minecraft.world.item.*

interface NoDataSpecialModelRenderer : SpecialModelRenderer<Void> {
	fun submit(context: ItemDisplayContext, poseStack: PoseStack, nodeCollector: SubmitNodeCollector, lightCoords: Int, overlayCoords: Int, hasFoil: Boolean, outlineColor: Int)
	override fun submit(argument: Void?, context: ItemDisplayContext, poseStack: PoseStack, nodeCollector: SubmitNodeCollector, lightCoords: Int, overlayCoords: Int, hasFoil: Boolean, outlineColor: Int) =
		submit(context, poseStack, nodeCollector, lightCoords, overlayCoords, hasFoil, outlineColor)
	override fun extractArgument(stack: ItemStack): Void? = null
}
