// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.gui.screens

import net.minecraft.network.chat.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*

open class Screen(title: Component)

class MenuScreens {
	fun interface ScreenConstructor<T : AbstractContainerMenu, U : Screen> {
		fun create(menu: T, inventory: Inventory, title: Component): U
	}
}
