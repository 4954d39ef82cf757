/*
 * The block entity for barrels: the default 27 slots, registered under the BARREL type.
 */
package moi.ellie.storageoptions.block.entity

import moi.ellie.storageoptions.registration.ModBlockEntities
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

class BarrelBlockEntity(pos: BlockPos, state: BlockState) : InventoryBlockEntity(ModBlockEntities.BARREL, pos, state)
