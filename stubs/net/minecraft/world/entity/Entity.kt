// Minecraft stand-in.
package net.minecraft.world.entity

import java.util.function.Consumer
import net.minecraft.core.*
import net.minecraft.resources.*
import net.minecraft.world.entity.item.*
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.gameevent.*
import net.minecraft.world.phys.*

open class Entity(val type: EntityType<*>, private val level: Level) {
	var position = Vec3(0.0, 0.0, 0.0)
	var yRot = 0f
	var xRot = 0f
	fun level() = level
	fun setPos(pos: Vec3) { position = pos }
	fun getDirection() = Direction.fromYRot(yRot.toDouble())
	fun gameEvent(event: Holder<GameEvent>, entity: Entity?) = level.gameEvent(entity, event, position)
	open fun getPickResult(): ItemStack? = null
	open fun interact(player: Player, hand: InteractionHand) = InteractionResult.PASS
}

open class LivingEntity(type: EntityType<*>, level: Level) : Entity(type, level)

interface ContainerUser {
	val livingEntity: LivingEntity
}

enum class EntitySpawnReason { SPAWN_ITEM_USE, DISPENSER }

enum class MobCategory { MISC }

enum class EquipmentSlot { HEAD }

class EntityType<T : Entity> private constructor(private val factory: EntityFactory<T>) {
	fun create(level: Level, reason: EntitySpawnReason): T? = factory.create(this, level)
	fun interface EntityFactory<T : Entity> { fun create(type: EntityType<T>, level: Level): T? }
	class Builder<T : Entity> private constructor(private val factory: EntityFactory<T>) {
		fun build(key: ResourceKey<EntityType<*>>) = EntityType(factory)
		companion object { fun <T : Entity> of(factory: EntityFactory<T>, category: MobCategory) = Builder(factory) }
	}
	companion object {
		/**
		 * Its factory gives null, where Minecraft's item entity type builds an ItemEntity.
		 */
		val ITEM = EntityType<ItemEntity> { _, _ -> null }
		val PLAYER = EntityType<Player> { _, _ -> null }
		/** Stand-in: the stack's name and entity data are not applied. */
		fun <T : Entity> createDefaultStackConfig(level: Level, stack: ItemStack, spawner: LivingEntity?) = Consumer<T> {}
	}
}
