/*
 * The screen for MiniChestMenu. It draws the mini chest texture behind the slots, with the
 * screen's height set to fit one row of five.
 */
package moi.ellie.storageoptions.client

import moi.ellie.storageoptions.EllsSO
import moi.ellie.storageoptions.block.menu.MiniChestMenu
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.RenderPipelines
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class MiniChestMenuScreen(menu: MiniChestMenu, inventory: Inventory, title: Component) :
    AbstractContainerScreen<MiniChestMenu>(menu, inventory, title) {
    init {
        // 133 pixels is the height of the drawn background.
        imageHeight = 133
        // The label sits at 133 - 94 = 39, above the player slots that start at y 51.
        inventoryLabelY = imageHeight - 94
    }

    override fun renderBg(guiGraphics: GuiGraphics, partialTick: Float, mouseX: Int, mouseY: Int) {
        // The texture is a 256 by 256 sheet, of which only the screen's area is copied.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0f, 0f, imageWidth, imageHeight, 256, 256)
    }

    companion object {
        val TEXTURE = EllsSO.id("textures/gui/container/mini_chest.png")
    }
}
