/*
 * Registers the mini chest menu type, which is built from MiniChestMenu's constructor and uses the
 * vanilla feature flag set.
 */
package moi.ellie.storageoptions.registration

import moi.ellie.storageoptions.EllsSO
import moi.ellie.storageoptions.block.menu.MiniChestMenu

import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.flag.FeatureFlags
import net.minecraft.world.inventory.MenuType

object ModMenus {
    val MINI_CHEST: MenuType<MiniChestMenu> = Registry.register(
        BuiltInRegistries.MENU,
        EllsSO.id("mini_chest"),
        MenuType(::MiniChestMenu, FeatureFlags.VANILLA_SET)
    )

    /**
     * Calling init only loads the object, which runs the MINI_CHEST registration above.
     */
    fun init() {
    }
}
