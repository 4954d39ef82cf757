// Minecraft stand-in.
package net.minecraft.world.item.equipment

import net.minecraft.world.entity.*

data class Equippable(val slot: EquipmentSlot)
