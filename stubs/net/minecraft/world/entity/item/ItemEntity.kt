// Minecraft stand-in.
package net.minecraft.world.entity.item

import net.minecraft.world.entity.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.phys.*

class ItemEntity(level: Level, x: Double, y: Double, z: Double, val item: ItemStack) : Entity(EntityType.ITEM, level) {
	// Unlike Minecraft, gives no random starting motion.
	init { setPos(Vec3(x, y, z)) }
}
