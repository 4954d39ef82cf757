/*
 * Sets up the client side of the mod on Fabric in one pass of onInitializeClient. Each mod block
 * entity type, menu type and minecart entity type is handed a factory: a renderer, the
 * MiniChestMenuScreen, or class_9992. Chest and shulker box model layers are bound to their
 * ChestModel and ShulkerBoxModel factories, and item renderer codecs are paired with mod ids.
 * Every block in ModBlocks.SHULKER_BOXES and ModBlocks.CHESTS gets an item renderer through
 * SpecialBlockRendererRegistry. Those collections are read only at this moment, so a block added
 * to them afterwards gets no item renderer.
 */
package moi.ellie.storageoptions

import moi.ellie.storageoptions.block.ChestBlock
import moi.ellie.storageoptions.block.ShulkerBoxBlock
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

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry
import net.fabricmc.fabric.api.client.rendering.v1.SpecialBlockRendererRegistry
import net.minecraft.class_10517
import net.minecraft.class_3929
import net.minecraft.class_5602
import net.minecraft.class_5616
import net.minecraft.class_5619
import net.minecraft.class_9992

object FabricClient : ClientModInitializer {
	override fun onInitializeClient() {
		// Shulker Box Rendering
		class_5616.method_32144(
			ModBlockEntities.SHULKER_BOX,
			::ShulkerBoxRenderer
		)
		// The layer key and its createLayer factory are registered as a pair, so changing one
		// means changing the other.
		EntityModelLayerRegistry.registerModelLayer(
			ShulkerBoxModel.MODEL_LAYER,
			ShulkerBoxModel::createLayer
		)

		// The id built by EllsSO.id("shulker_box") is tied to the Unbaked codec, so the id string
		// and the codec must stay matched.
		class_10517.field_55453.method_65325(
			EllsSO.id("shulker_box"),
			ShulkerBoxItemModelRenderer.Unbaked.CODEC
		)

		// Each shulker box gets its own Unbaked instance built from that block's color, with 0.0f
		// always passed as the second argument.
		ModBlocks.SHULKER_BOXES.forEach { block: ShulkerBoxBlock ->
			SpecialBlockRendererRegistry.register(
				block,
				ShulkerBoxItemModelRenderer.Unbaked(
					block.color,
					0.0f
				)
			)
		}

		// Mini Chest Screen
		class_3929.method_17542(
			ModMenus.MINI_CHEST
		) { menu, inventory, title ->
			MiniChestMenuScreen(menu, inventory, title)
		}

		//Chest Rendering
		class_5616.method_32144(
			ModBlockEntities.CHEST,
			::ChestBlockRenderer
		)
		class_10517.field_55453.method_65325(
			EllsSO.id("chest"),
			ChestItemModelRenderer.Unbaked.CODEC
		)

		// Unlike the shulker boxes, each chest renderer is built from a value read through the
		// block's method_40142 chain, not from a color field.
		ModBlocks.CHESTS.forEach { chest: ChestBlock ->
			SpecialBlockRendererRegistry.register(
				chest,
				ChestItemModelRenderer.Unbaked(
					chest.method_40142().method_40237().method_29177(),
					0.0f
				)
			)
		}

		// There are three separate chest layer keys, single, left and right, and each has its own
		// ChestModel factory.
		EntityModelLayerRegistry.registerModelLayer(
			ChestModel.SINGLE_MODEL_LAYER,
			ChestModel::createSingleLayer
		)
		EntityModelLayerRegistry.registerModelLayer(
			ChestModel.LEFT_MODEL_LAYER,
			ChestModel::createLeftLayer
		)
		EntityModelLayerRegistry.registerModelLayer(
			ChestModel.RIGHT_MODEL_LAYER,
			ChestModel::createRightLayer
		)

		// The two minecart item ids use different codecs: chest_minecart uses
		// ChestInMinecartItemRenderer, and classic_chest_minecart uses
		// BlockInMinecartItemRenderer.
		class_10517.field_55453.method_65325(
			EllsSO.id("chest_minecart"),
			ChestInMinecartItemRenderer.Unbaked.CODEC
		)
		class_10517.field_55453.method_65325(
			EllsSO.id("classic_chest_minecart"),
			BlockInMinecartItemRenderer.Unbaked.CODEC
		)

		// All four minecart entity types get the same factory, class_9992 built from the context
		// and class_5602.field_27690, so a new minecart type needs its own call like these.
		class_5619.method_32173(
			ModEntityTypes.OAK_CHEST_MINECART
		) { context ->
			class_9992(
				context,
				class_5602.field_27690
			)
		}
		class_5619.method_32173(
			ModEntityTypes.SPRUCE_CHEST_MINECART
		) { context ->
			class_9992(
				context,
				class_5602.field_27690
			)
		}
		class_5619.method_32173(
			ModEntityTypes.DARK_OAK_CHEST_MINECART
		) { context ->
			class_9992(
				context,
				class_5602.field_27690
			)
		}
		class_5619.method_32173(
			ModEntityTypes.CLASSIC_CHEST_MINECART
		) { context ->
			class_9992(
				context,
				class_5602.field_27690
			)
		}
	}
}
