// Minecraft stand-in.
package net.minecraft.core.dispenser

import net.minecraft.core.*
import net.minecraft.world.entity.item.*
import net.minecraft.world.item.*
import net.minecraft.world.item.context.*
import net.minecraft.world.level.block.*

fun interface DispenseItemBehavior {
	fun dispense(source: BlockSource, stack: ItemStack): ItemStack
}

open class DefaultDispenseItemBehavior : DispenseItemBehavior {
	final override fun dispense(source: BlockSource, stack: ItemStack) = execute(source, stack)
	protected open fun execute(source: BlockSource, stack: ItemStack): ItemStack {
		val position = source.center().add(source.state().getValue(DispenserBlock.FACING).unitVec3.multiply(0.7, 0.7, 0.7))
		// The item appears at rest with no random motion, and no sound or particles follow, unlike
		// Minecraft's dispenser.
		source.level().addFreshEntity(ItemEntity(source.level(), position.x, position.y, position.z, stack.split(1)))
		return stack
	}
}

class ShulkerBoxDispenseBehavior : DefaultDispenseItemBehavior() {
	override fun execute(source: BlockSource, stack: ItemStack): ItemStack {
		val direction = source.state().getValue(DispenserBlock.FACING)
		val pos = source.pos().relative(direction)
		val face = if (source.level().isEmptyBlock(pos.below())) direction else Direction.UP
		(stack.item as BlockItem).place(DirectionalPlaceContext(source.level(), pos, direction, stack, face))
		return stack
	}
}
