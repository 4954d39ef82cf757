/*
 * Carries the values one chest block entity is drawn with: single or paired type, facing, lid
 * angle and texture material.
 */
package moi.ellie.storageoptions.client.render

import moi.ellie.storageoptions.block.misc.ChestType
import moi.ellie.storageoptions.client.model.ChestModel
import moi.ellie.storageoptions.registration.ModBlocks

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState
import net.minecraft.client.resources.model.Material
import net.minecraft.core.Direction

class ChestRenderState : BlockEntityRenderState() {
    var chestType : ChestType = ChestType.SINGLE
    var facing : Direction = Direction.SOUTH
    var lidAngle : Float = 0f
    /**
     * Computed per instance, so each new state starts with the oak single-chest texture until
     * something reassigns it.
     */
    var material : Material = ChestModel.getTexture(ModBlocks.OAK_CHEST.builtInRegistryHolder(), ChestType.SINGLE)
}
