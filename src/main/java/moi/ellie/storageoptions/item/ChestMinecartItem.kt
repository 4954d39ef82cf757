/*
 * Places chest minecarts on rails, either when a player uses the item on a rail or when a
 * dispenser fires it. Both paths create the entity from the item's entityType and set its position
 * just above the rail. They then apply the stack's default entity configuration, add the entity to
 * the level and shrink the stack by one. Every constructed item registers the one shared dispenser
 * behaviour in its init block.
 */
package moi.ellie.storageoptions.item

import moi.ellie.storageoptions.entity.ChestMinecartEntity
import net.minecraft.core.Direction
import net.minecraft.core.dispenser.BlockSource
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.EntitySpawnReason
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.BaseRailBlock
import net.minecraft.world.level.block.DispenserBlock
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.block.state.properties.RailShape
import net.minecraft.world.level.gameevent.GameEvent
import net.minecraft.world.phys.Vec3

class ChestMinecartItem(properties: Properties, val entityType: EntityType<ChestMinecartEntity>) : Item(properties) {

    companion object {
        val DISPENSER_BEHAVIOUR: DefaultDispenseItemBehavior = object : DefaultDispenseItemBehavior() {
            val DEFAULT_BEHAVIOUR: DefaultDispenseItemBehavior = DefaultDispenseItemBehavior()

            override fun execute(source: BlockSource, stack: ItemStack): ItemStack {
                val direction = source.state().getValue(BlockStateProperties.FACING)
                // The offset is 1.125 blocks outward horizontally but exactly 1 vertically. Facing
                // east it lands at centre x + 1.125; facing down it lands at the centre of the
                // block below.
                val centerFacingPos = source.center().add(direction.unitVec3.multiply(1.125, 1.0, 1.125))
                val front = source.pos().relative(direction)
                val frontState = source.level().getBlockState(front)
                // Height above the front block's centre: a flat rail gives 0 and a sloped rail
                // 0.5. With air in front, a rail one block lower gives -1 when it is flat or the
                // dispenser faces down, and -0.5 otherwise. -2.0 marks that no rail was found.
                val height = if (BaseRailBlock.isRail(frontState)) {
                    val railShape: RailShape = frontState.getValue((frontState.block as BaseRailBlock).shapeProperty)
                    if (railShape.isSlope) 0.5 else 0.0
                } else if (frontState.isAir) {
                    val below = source.level().getBlockState(front.below())

                    if (BaseRailBlock.isRail(below)) {
                        val shape = below.getValue((below.block as BaseRailBlock).shapeProperty)

                        if (direction == Direction.DOWN || !shape.isSlope) -1.0 else -0.5
                    } else -2.0
                } else -2.0

                if (height == -2.0) {
                    // Without a rail, the stack is dispensed as a plain item.
                    return DEFAULT_BEHAVIOUR.dispense(source, stack)
                } else {
                    // The cast relies on this behaviour being registered only by ChestMinecartItem
                    // instances.
                    val entity = (stack.item as ChestMinecartItem).entityType.create(source.level(), EntitySpawnReason.DISPENSER)

                    // If create returns null, nothing spawns and the stack is returned unshrunk.
                    entity?.apply {
                        // The extra 0.0625, one sixteenth of a block, lifts the cart slightly
                        // above the computed rail height.
                        setPos(centerFacingPos.add(0.0, height + 0.0625, 0.0))

                        EntityType.createDefaultStackConfig<ChestMinecartEntity>(
                            source.level(),
                            stack,
                            null
                        ).accept(this)
                    }?.let {
                        source.level().addFreshEntity(it)
                        stack.shrink(1)
                    }

                    return stack
                }
            }
        }
    }

    init {
        DispenserBlock.registerBehavior(this, DISPENSER_BEHAVIOUR)
    }

    override fun useOn(context: UseOnContext): InteractionResult {
        val level = context.level
        val pos = context.clickedPos
        val state = level.getBlockState(pos)

        // Clicking anything other than a rail fails on both sides.
        if (!BaseRailBlock.isRail(state)) return InteractionResult.FAIL

        // Only the server spawns the cart. The client falls through to super.useOn.
        if (!level.isClientSide){
            val shape = state.getValue((state.block as BaseRailBlock).shapeProperty)
            // For a flat rail at y, the cart sits at y + 0.5 - 0.5 + 0.0625 = y + 0.0625. A slope
            // keeps 0.5 and gives y + 0.5625.
            val height = if (shape.isSlope()) 0.0 else -0.5

            (context.itemInHand.item as ChestMinecartItem).entityType.create(level, EntitySpawnReason.SPAWN_ITEM_USE)?.apply {
                setPos(Vec3.atCenterOf(pos).add(0.0, 0.0625 + height, 0.0))

                // The ServerLevel cast relies on the isClientSide check above.
                EntityType.createDefaultStackConfig<ChestMinecartEntity>(
                    level as ServerLevel,
                    context.itemInHand,
                    context.player
                ).accept(this)
            }?.let {
                level.addFreshEntity(it)
                // The placement event is raised at the rail with the placing player and the block
                // under the rail as context.
                level.gameEvent(GameEvent.ENTITY_PLACE, pos, GameEvent.Context.of(context.player, level.getBlockState(pos.below())))
                context.itemInHand.shrink(1)
            }

            // SUCCESS is returned even when create gave null and nothing was placed.
            return InteractionResult.SUCCESS
        }

        return super.useOn(context)
    }
}
