// The example host, a stand-in for NeoForge's loader: it posts each event to ellsso once and keeps
// and prints what the mod registered.
package example

import moi.ellie.storageoptions.*
import net.minecraft.client.model.geom.*
import net.minecraft.client.renderer.blockentity.*
import net.minecraft.client.renderer.special.*
import net.minecraft.client.renderer.texture.*
import net.minecraft.client.resources.model.*
import net.minecraft.core.registries.*
import net.neoforged.bus.api.*
import net.neoforged.fml.*
import net.neoforged.neoforge.capabilities.*
import net.neoforged.neoforge.client.event.*
import net.neoforged.neoforge.registries.*

object ExampleHost {
	val renderers = EntityRenderersEvent.RegisterRenderers()
	val layers = EntityRenderersEvent.RegisterLayerDefinitions()
	val specialModels = RegisterSpecialModelRendererEvent()
	val specialBlocks = RegisterSpecialBlockModelRendererEvent()
	val screens = RegisterMenuScreensEvent()
	private val registries = BuiltInRegistries.run {
		listOf(BLOCK, ENTITY_TYPE, ITEM, BLOCK_ENTITY_TYPE, MENU, RECIPE_SERIALIZER, CREATIVE_MODE_TAB)
	}

	init {
		val bus = BusBuilder.builder().build()
		NeoForgeMain(bus, ModContainer(EllsSO.MOD_ID))
		NeoForgeClient(bus, ModContainer(EllsSO.MOD_ID))
		// This stub posts a RegisterEvent for only these seven registries, whereas NeoForge posts
		// one for every registry.
		registries.forEach { bus.post(RegisterEvent(it.key)) }
		listOf(RegisterCapabilitiesEvent(), renderers, layers, specialModels, specialBlocks, screens).forEach(bus::post)
	}

	/** Textures stand in as sprites of their own name; the layers are the game's and the mod's. */
	val materials = MaterialSet { TextureAtlasSprite(it.texture) }
	val modelSet = EntityModelSet(ModelLayers.VANILLA + layers.layers)
	val rendererContext = BlockEntityRendererProvider.Context(modelSet, materials)
	val bakingContext = SpecialModelRenderer.BakingContext(modelSet, materials)

	@JvmStatic
	fun main(args: Array<String>) {
		for (registry in registries) registry.keySet().filter { it.namespace == EllsSO.MOD_ID }.let { println("${registry.key.location().path}: ${it.size} $it") }
		println("ellsso:barrel is ${BuiltInRegistries.run { BLOCK.getKey(BLOCK.getValue(EllsSO.id("barrel"))!!) }}")
		println("item capabilities: ${Capabilities.Item.BLOCK.providers.keys.map(BuiltInRegistries.BLOCK_ENTITY_TYPE::getKey)}")
		println("block entity renderers: ${renderers.blockEntityRenderers.size}, entity renderers: ${renderers.entityRenderers.size}")
		println("special renderers: ${specialModels.codecs.keys} and ${specialBlocks.renderers.size} by block")
		println("model layers: ${layers.layers.keys.map { it.model }}, menu screens: ${screens.screens.size}")
	}
}
