package moi.ellie.storageoptions

import example.*
import moi.ellie.storageoptions.client.model.*
import moi.ellie.storageoptions.registration.*
import net.minecraft.core.registries.*
import net.minecraft.world.item.*
import net.neoforged.neoforge.capabilities.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class LoadTest {
    init { ExampleHost }

    @Test
    fun `loading registers each group under ellsso`() {
        val counts = BuiltInRegistries.run { listOf(BLOCK, ITEM, BLOCK_ENTITY_TYPE, ENTITY_TYPE, MENU, RECIPE_SERIALIZER, CREATIVE_MODE_TAB) }
            .map { registry -> registry.keySet().count { it.namespace == EllsSO.MOD_ID } }
        assertEquals(listOf(34, 38, 5, 4, 1, 1, 1), counts)
        assertSame(ModBlocks.SPRUCE_BARREL, BuiltInRegistries.BLOCK.getValue(EllsSO.id("barrel")))
        assertSame(ModItems.SPRUCE_BARREL, BuiltInRegistries.ITEM.getValue(EllsSO.id("barrel")))
        assertEquals(ModBlockEntities.run { setOf(BARREL, CLASSIC_CHEST, SHULKER_BOX) }, Capabilities.Item.BLOCK.providers.keys)
    }

    @Test
    fun `client setup registers renderers, layers and the screen`() = ExampleHost.run {
        assertEquals(ModBlockEntities.run { setOf(SHULKER_BOX, CHEST) }, renderers.blockEntityRenderers.keys)
        assertEquals(ModEntityTypes.run { setOf(OAK_CHEST_MINECART, SPRUCE_CHEST_MINECART, DARK_OAK_CHEST_MINECART, CLASSIC_CHEST_MINECART) }, renderers.entityRenderers.keys)
        assertEquals(listOf("shulker_box", "chest", "chest_minecart", "classic_chest_minecart").map(EllsSO::id).toSet(), specialModels.codecs.keys)
        assertEquals(setOf(*ModBlocks.SHULKER_BOXES, *ModBlocks.CHESTS), specialBlocks.renderers.keys)
        assertEquals(ChestModel.run { setOf(SINGLE_MODEL_LAYER, LEFT_MODEL_LAYER, RIGHT_MODEL_LAYER, ShulkerBoxModel.MODEL_LAYER) }, layers.layers.keys)
        assertEquals(setOf(ModMenus.MINI_CHEST), screens.screens.keys)
    }

    @Test
    fun `the creative tab shows the items in order, with the classic chest as icon`() {
        val tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(EllsSO.id("main"))!!
        tab.buildContents(CreativeModeTab.ItemDisplayParameters())
        val expected = ModItems.run { listOf<Item>(*CHESTS, CLASSIC_CHEST, MINI_CHEST, *BARRELS, *SHULKER_BOXES, *CHEST_MINECARTS) }
        assertEquals(expected, tab.displayItems.map { it.item })
        assertSame(ModItems.CLASSIC_CHEST, tab.getIconItem().item)
    }
}
