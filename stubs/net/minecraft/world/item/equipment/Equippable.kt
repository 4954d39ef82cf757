// Stand-in for Minecraft 1.21.9.
package net.minecraft.world.item.equipment

import net.minecraft.world.entity.*

data class Equippable(val slot: EquipmentSlot)
