// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer.entity

import net.minecraft.client.model.geom.*
import net.minecraft.client.renderer.entity.state.*
import net.minecraft.world.entity.*
import net.minecraft.world.entity.vehicle.*

abstract class EntityRenderer<T : Entity, S>

fun interface EntityRendererProvider<T : Entity> {
	fun create(context: Context): EntityRenderer<T, *>

	class Context
}

/**
 * Ignores both arguments; Minecraft's minecart renderer draws the cart.
 */
class MinecartRenderer(context: EntityRendererProvider.Context, layer: ModelLayerLocation) :
	EntityRenderer<AbstractMinecartContainer, MinecartRenderState>()
