// NeoForge stand-in.
package net.neoforged.neoforge.capabilities

import net.minecraft.core.*
import net.minecraft.world.level.block.entity.*
import net.neoforged.bus.api.*
import net.neoforged.neoforge.transfer.*
import net.neoforged.neoforge.transfer.item.*

/** Stand-in: holds the providers registered for it; Level.getCapability asks them. */
class BlockCapability<T, C> internal constructor() {
	val providers = HashMap<BlockEntityType<*>, ICapabilityProvider<BlockEntity, C, T>>()
	internal fun getCapability(blockEntity: BlockEntity, context: C) = providers[blockEntity.type]?.getCapability(blockEntity, context)
}

fun interface ICapabilityProvider<O, C, T> {
	fun getCapability(obj: O, context: C): T?
}

object Capabilities {
	object Item {
		val BLOCK = BlockCapability<ResourceHandler<ItemResource>, Direction?>()
	}
}

class RegisterCapabilitiesEvent : Event() {
	fun <T, C, BE : BlockEntity> registerBlockEntity(capability: BlockCapability<T, C>, type: BlockEntityType<BE>, provider: ICapabilityProvider<in BE, C, T>) {
		// In this stub a second provider for the same type replaces the first, while NeoForge
		// keeps every provider and asks each in turn until one gives a value.
		capability.providers[type] = provider as ICapabilityProvider<BlockEntity, C, T>
	}
}
