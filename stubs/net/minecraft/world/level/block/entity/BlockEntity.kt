// Minecraft stand-in.
package net.minecraft.world.level.block.entity

import net.minecraft.core.*
import net.minecraft.world.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.storage.*

abstract class BlockEntity(val type: BlockEntityType<*>, val blockPos: BlockPos, private var state: BlockState) {
	var level: Level? = null

	/** The game's Java getter, which Kotlin reads both as a property and as a method. */
	@get:JvmName("blockState") val blockState get() = state
	fun getBlockState() = state
	open fun setBlockState(state: BlockState) { this.state = state }
	open fun setRemoved() {}
	open fun setChanged() {}
	open fun triggerEvent(id: Int, param: Int) = false
	open fun applyComponentsFromItemStack(stack: ItemStack) {}
	protected open fun saveAdditional(output: ValueOutput) {}
	protected open fun loadAdditional(input: ValueInput) {}

	open fun preRemoveSideEffects(pos: BlockPos, state: BlockState) {
		if (this is Container) level?.let { Containers.dropContents(it, pos, this) }
	}

	/** Stand-in: the real one takes the registries and gives NBT. */
	fun saveWithoutMetadata() = ValueOutput().also(::saveAdditional)

	fun loadWithComponents(input: ValueInput) = loadAdditional(input)
}
