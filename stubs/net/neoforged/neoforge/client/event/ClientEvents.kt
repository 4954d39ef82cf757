// NeoForge stand-in.
package net.neoforged.neoforge.client.event

import com.mojang.serialization.*
import net.minecraft.client.gui.screens.*
import net.minecraft.client.model.geom.*
import net.minecraft.client.model.geom.builders.*
import net.minecraft.client.renderer.blockentity.*
import net.minecraft.client.renderer.blockentity.state.*
import net.minecraft.client.renderer.entity.*
import net.minecraft.client.renderer.special.*
import net.minecraft.resources.*
import net.minecraft.world.entity.*
import net.minecraft.world.inventory.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*
import net.neoforged.bus.api.*


abstract class EntityRenderersEvent : Event() {
	class RegisterRenderers : EntityRenderersEvent() {
		val blockEntityRenderers = HashMap<BlockEntityType<*>, BlockEntityRendererProvider<*, *>>()
		val entityRenderers = HashMap<EntityType<*>, EntityRendererProvider<*>>()
		fun <T : BlockEntity, S : BlockEntityRenderState> registerBlockEntityRenderer(type: BlockEntityType<out T>, provider: BlockEntityRendererProvider<T, S>) {
			blockEntityRenderers[type] = provider
		}
		fun <T : Entity> registerEntityRenderer(type: EntityType<out T>, provider: EntityRendererProvider<T>) { entityRenderers[type] = provider }
	}
	class RegisterLayerDefinitions : EntityRenderersEvent() {
		val layers = HashMap<ModelLayerLocation, LayerDefinition>()
		/**
		 * The supplier runs at once here; NeoForge keeps it and builds the layer later.
		 */
		fun registerLayerDefinition(layer: ModelLayerLocation, supplier: () -> LayerDefinition) { layers[layer] = supplier() }
	}
}

class RegisterSpecialModelRendererEvent : Event() {
	val codecs = HashMap<ResourceLocation, MapCodec<out SpecialModelRenderer.Unbaked>>()
	fun register(id: ResourceLocation, codec: MapCodec<out SpecialModelRenderer.Unbaked>) { codecs[id] = codec }
}

class RegisterSpecialBlockModelRendererEvent : Event() {
	val renderers = HashMap<Block, SpecialModelRenderer.Unbaked>()
	fun register(block: Block, unbaked: SpecialModelRenderer.Unbaked) { renderers[block] = unbaked }
}

class RegisterMenuScreensEvent : Event() {
	val screens = HashMap<MenuType<*>, MenuScreens.ScreenConstructor<*, *>>()
	/**
	 * A second screen for one menu type replaces the first here; the game throws on duplicate
	 * registration.
	 */
	fun <M : AbstractContainerMenu, U : Screen> register(type: MenuType<out M>, factory: MenuScreens.ScreenConstructor<M, U>) { screens[type] = factory }
}
