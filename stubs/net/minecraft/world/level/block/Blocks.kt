// Minecraft stand-in.
package net.minecraft.world.level.block

import net.minecraft.core.*
import net.minecraft.core.cauldron.*
import net.minecraft.core.dispenser.*
import net.minecraft.core.registries.*
import net.minecraft.network.chat.*
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.*
import net.minecraft.world.item.context.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.*
import net.minecraft.world.phys.*

open class Block(properties: Properties) : BlockBehaviour(properties) {
	// Each property starts at its first possible value here; in the game a block sets its own
	// default state with registerDefaultState.
	private val defaultState = StateDefinition.Builder<Block, BlockState>(this).also(::createBlockStateDefinition)
		.let { builder -> BlockState(this, builder.properties.associateWith { it.possibleValues.first() }) }
	val name get() = Component.translatable(descriptionId)
	val descriptionId get() = properties.id!!.location().let { "block.${it.namespace}.${it.path}" }
	open fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {}
	fun defaultBlockState() = defaultState
	open fun getStateForPlacement(context: BlockPlaceContext): BlockState? = defaultBlockState()
	fun builtInRegistryHolder() = Holder.Reference(BuiltInRegistries.BLOCK, this)
	companion object { fun byItem(item: Item) = (item as? BlockItem)?.block ?: Blocks.AIR }
}

enum class RenderShape { INVISIBLE, MODEL }

abstract class BaseEntityBlock(properties: Properties) : Block(properties) {
	abstract fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity?
	open fun <T : BlockEntity> getTicker(level: Level, state: BlockState, type: BlockEntityType<T>): BlockEntityTicker<T>? = null
	override fun getMenuProvider(state: BlockState, level: Level, pos: BlockPos) = level.getBlockEntity(pos) as? MenuProvider
	companion object {
		fun <E : BlockEntity, A : BlockEntity> createTickerHelper(
			serverType: BlockEntityType<A>, clientType: BlockEntityType<E>, ticker: BlockEntityTicker<in E>,
		) = if (clientType === serverType) ticker as BlockEntityTicker<A> else null
	}
}

class DispenserBlock(properties: Properties) : Block(properties) {
	override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) { builder.add(FACING) }
	companion object {
		val FACING = BlockStateProperties.FACING
		val DISPENSER_REGISTRY = HashMap<Item, DispenseItemBehavior>()
		fun registerBehavior(item: Item, behavior: DispenseItemBehavior) { DISPENSER_REGISTRY[item] = behavior }
	}
}

abstract class BaseRailBlock(properties: Properties) : Block(properties) {
	abstract val shapeProperty: Property<RailShape>
	/**
	 * Only the class is checked here; the game also requires the rails block tag.
	 */
	companion object { fun isRail(state: BlockState) = state.block is BaseRailBlock }
}

class RailBlock(properties: Properties) : BaseRailBlock(properties) {
	override val shapeProperty get() = BlockStateProperties.RAIL_SHAPE
	override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) { builder.add(BlockStateProperties.RAIL_SHAPE) }
}

class LayeredCauldronBlock(private val interactions: CauldronInteraction.InteractionMap, properties: Properties) : Block(properties) {
	override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) { builder.add(LEVEL) }
	override fun useItemOn(stack: ItemStack, state: BlockState, level: Level, pos: BlockPos, player: Player, hand: InteractionHand, hit: BlockHitResult) =
		interactions.map()[stack.item]?.interact(state, level, pos, player, hand, stack) ?: super.useItemOn(stack, state, level, pos, player, hand, hit)
	companion object {
		val LEVEL = BlockStateProperties.LEVEL_CAULDRON
		// No game event is emitted here, unlike the game, which reports a block change after
		// lowering the level.
		fun lowerFillLevel(state: BlockState, level: Level, pos: BlockPos) {
			val fill = state.getValue(LEVEL) - 1
			level.setBlockAndUpdate(pos, if (fill == 0) Blocks.CAULDRON.defaultBlockState() else state.setValue(LEVEL, fill))
		}
	}
}

object Blocks {
	val AIR = Block(properties().noOcclusion())
	val STONE = Block(properties())
	val RAIL = RailBlock(properties().noOcclusion())
	val DISPENSER = DispenserBlock(properties())
	val CAULDRON = Block(properties())
	val WATER_CAULDRON = LayeredCauldronBlock(CauldronInteraction.WATER, properties())
	private fun properties() = BlockBehaviour.Properties.of()
}
