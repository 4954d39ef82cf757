// Stand-in for Minecraft 1.21.9 (nothing is drawn).
package net.minecraft.client.renderer.entity

import net.minecraft.client.model.*
import net.minecraft.client.model.geom.*
import net.minecraft.client.renderer.entity.state.*
import net.minecraft.world.entity.*
import net.minecraft.world.entity.vehicle.*

abstract class EntityRenderer<T : Entity, S>

fun interface EntityRendererProvider<T : Entity> {
    fun create(context: Context): EntityRenderer<T, *>

    class Context(private val modelSet: EntityModelSet) {
        fun bakeLayer(layer: ModelLayerLocation) = modelSet.bakeLayer(layer)
    }
}

class MinecartRenderer(context: EntityRendererProvider.Context, layer: ModelLayerLocation) :
    EntityRenderer<AbstractMinecartContainer, MinecartRenderState>() {
    val model = MinecartModel(context.bakeLayer(layer))
}
