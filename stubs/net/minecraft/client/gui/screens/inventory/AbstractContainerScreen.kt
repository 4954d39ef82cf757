// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.gui.screens.inventory

import net.minecraft.client.gui.*
import net.minecraft.client.gui.screens.*
import net.minecraft.network.chat.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*

abstract class AbstractContainerScreen<T : AbstractContainerMenu>(val menu: T, inventory: Inventory, title: Component) : Screen(title) {
	protected var imageWidth = 176
	protected var imageHeight = 166
	// Stays 0 here; Minecraft's init sets it to centre the image.
	protected var leftPos = 0
	protected var topPos = 0
	protected var inventoryLabelY = imageHeight - 94
	protected abstract fun renderBg(guiGraphics: GuiGraphics, partialTick: Float, mouseX: Int, mouseY: Int)
}
