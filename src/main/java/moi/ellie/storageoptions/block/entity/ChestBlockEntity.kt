/*
 * A pairable half behind ChestBlock. Its CHEST type means it joins only another CHEST half.
 */
package moi.ellie.storageoptions.block.entity

import moi.ellie.storageoptions.registration.ModBlockEntities
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.state.BlockState

class ChestBlockEntity(pos: BlockPos, state: BlockState) :
    DoubleInventoryBlockEntity<ChestBlockEntity>(ModBlockEntities.CHEST, pos, state)
