/*
 * Carries the values one shulker box block entity is drawn with; each starts closed, facing up and
 * with the default shulker material until assigned.
 */
package moi.ellie.storageoptions.client.render

import moi.ellie.storageoptions.client.model.ShulkerBoxModel

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState
import net.minecraft.client.resources.model.Material
import net.minecraft.core.Direction

class ShulkerBoxRenderState : BlockEntityRenderState() {
    var facing : Direction = Direction.UP
    var openness : Float = 0.0f
    var material : Material = ShulkerBoxModel.DEFAULT_SHULKER_MATERIAL
}
