/*
 * Sets up client-only rendering and screens by adding listeners to the mod event bus when the mod
 * is constructed on the client. Each listener handles one registration event: block entity and
 * entity renderers, special item and block model renderers, model layer definitions, and the menu
 * screen factory. The renderers and models refer to the layers registered here, and the special
 * renderers are keyed by ids in this mod's namespace. The listeners share no state, and the bus
 * calls each one when its own event fires.
 */
package moi.ellie.storageoptions

import moi.ellie.storageoptions.block.menu.MiniChestMenu
import moi.ellie.storageoptions.client.MiniChestMenuScreen
import moi.ellie.storageoptions.client.model.ChestModel
import moi.ellie.storageoptions.client.model.ShulkerBoxModel
import moi.ellie.storageoptions.client.render.BlockInMinecartItemRenderer
import moi.ellie.storageoptions.client.render.ChestBlockRenderer
import moi.ellie.storageoptions.client.render.ChestInMinecartItemRenderer
import moi.ellie.storageoptions.client.render.ChestItemModelRenderer
import moi.ellie.storageoptions.client.render.ShulkerBoxItemModelRenderer
import moi.ellie.storageoptions.client.render.ShulkerBoxRenderer
import moi.ellie.storageoptions.registration.ModBlockEntities
import moi.ellie.storageoptions.registration.ModBlocks
import moi.ellie.storageoptions.registration.ModEntityTypes
import moi.ellie.storageoptions.registration.ModMenus
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.MinecartRenderer
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.event.EntityRenderersEvent
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent
import net.neoforged.neoforge.client.event.RegisterSpecialBlockModelRendererEvent
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent

/**
 * Limiting this entry point to Dist.CLIENT means it is only constructed on the client side, never
 * on a dedicated server.
 */
@Mod(value = EllsSO.MOD_ID, dist = [Dist.CLIENT])
class NeoForgeClient(modBus: IEventBus, container: ModContainer) {
    init {
        modBus.addListener<EntityRenderersEvent.RegisterRenderers> {
            it.registerBlockEntityRenderer(ModBlockEntities.SHULKER_BOX, ::ShulkerBoxRenderer)
            it.registerBlockEntityRenderer(ModBlockEntities.CHEST, ::ChestBlockRenderer)
            // All four chest minecart entity types use the stock MinecartRenderer with the vanilla
            // chest minecart model layer, so they differ only in entity type.
            it.registerEntityRenderer(ModEntityTypes.OAK_CHEST_MINECART) {
                MinecartRenderer(it, ModelLayers.CHEST_MINECART)
            }
            it.registerEntityRenderer(ModEntityTypes.SPRUCE_CHEST_MINECART) {
                MinecartRenderer(it, ModelLayers.CHEST_MINECART)
            }
            it.registerEntityRenderer(ModEntityTypes.DARK_OAK_CHEST_MINECART) {
                MinecartRenderer(it, ModelLayers.CHEST_MINECART)
            }
            it.registerEntityRenderer(ModEntityTypes.CLASSIC_CHEST_MINECART) {
                MinecartRenderer(it, ModelLayers.CHEST_MINECART)
            }
        }

        modBus.addListener<RegisterSpecialModelRendererEvent> {
            // Each codec is registered under an id in this mod's namespace. For example,
            // EllsSO.id("chest") gives ellsso:chest, and an item model definition uses that type
            // name to select the renderer.
            it.register(EllsSO.id("shulker_box"), ShulkerBoxItemModelRenderer.Unbaked.CODEC)
            it.register(EllsSO.id("chest"), ChestItemModelRenderer.Unbaked.CODEC)
            it.register(EllsSO.id("chest_minecart"), ChestInMinecartItemRenderer.Unbaked.CODEC)
            it.register(EllsSO.id("classic_chest_minecart"), BlockInMinecartItemRenderer.Unbaked.CODEC)
        }

        modBus.addListener<RegisterSpecialBlockModelRendererEvent> {
            // Every shulker box block gets a renderer built from its own color, so one renderer
            // class covers all colors.
            ModBlocks.SHULKER_BOXES.forEach { block ->
                it.register(block, ShulkerBoxItemModelRenderer.Unbaked(block.color, 0f))
            }
            // Each chest block builds its renderer from its own registry id, which comes from the
            // block's built-in registry holder.
            ModBlocks.CHESTS.forEach { block ->
                it.register(
                    block,
                    ChestItemModelRenderer.Unbaked(
                        block.builtInRegistryHolder().key().location(),
                        0f,
                    )
                )
            }
        }

        // The shulker box and chest models look up these layer definitions when they are built, so
        // each layer they use must be registered here.
        modBus.addListener<EntityRenderersEvent.RegisterLayerDefinitions> {
            it.registerLayerDefinition(ShulkerBoxModel.MODEL_LAYER, ShulkerBoxModel::createLayer)
            it.registerLayerDefinition(ChestModel.SINGLE_MODEL_LAYER, ChestModel::createSingleLayer)
            it.registerLayerDefinition(ChestModel.LEFT_MODEL_LAYER, ChestModel::createLeftLayer)
            it.registerLayerDefinition(ChestModel.RIGHT_MODEL_LAYER, ChestModel::createRightLayer)
        }

        modBus.addListener<RegisterMenuScreensEvent> {
            // The explicit MiniChestMenu type on the lambda parameter fixes the menu type for the
            // screen factory, which lets the generic register call infer its type arguments.
            it.register(ModMenus.MINI_CHEST) { menu: MiniChestMenu, inventory, title ->
                MiniChestMenuScreen(menu, inventory, title)
            }
        }
    }
}
