/*
 * A shulker box model: a lid over a base, both pivoting at y 24. setupAnim raises and twists the
 * lid as the openness goes from 0 to 1, and getMaterial picks the default or dyed texture.
 */
package moi.ellie.storageoptions.client.model

import moi.ellie.storageoptions.EllsSO
import net.minecraft.client.model.Model
import net.minecraft.client.model.geom.*
import net.minecraft.client.model.geom.builders.*
import net.minecraft.client.renderer.*
import net.minecraft.client.resources.model.Material
import net.minecraft.world.item.DyeColor

/**
 * The state is the openness, 0 shut to 1 open. It uses the game's own shulker textures.
 */
class ShulkerBoxModel(root: ModelPart) : Model<Float>(root, RenderType::entityCutoutNoCullZOffset) {
    private val lid = root.getChild("lid")

    override fun setupAnim(state: Float) {
        super.setupAnim(state)
        // The lid rises from y 24 when shut to 16 when open, half a block, so an openness of 0.5
        // gives 20.
        lid.y = 24f - state * 0.5f * 16f
        // The lid turns up to 270 degrees, so an openness of 0.5 gives 135 degrees.
        lid.yRot = 270f * state * (Math.PI.toFloat() / 180f)
    }

    companion object {
        val MODEL_LAYER = ModelLayerLocation(EllsSO.id("shulker_box"), "main")
        val DEFAULT_SHULKER_MATERIAL: Material = Sheets.DEFAULT_SHULKER_TEXTURE_LOCATION

        fun createLayer(): LayerDefinition {
            val mesh = MeshDefinition()
            val root = mesh.root
            // The lid is 16 by 12 by 16 and the base 16 by 8 by 16, both offset to y 24.
            root.addOrReplaceChild("lid", CubeListBuilder.create().texOffs(0, 0).addBox(-8f, -16f, -8f, 16f, 12f, 16f), PartPose.offset(0f, 24f, 0f))
            root.addOrReplaceChild("base", CubeListBuilder.create().texOffs(0, 28).addBox(-8f, -8f, -8f, 16f, 8f, 16f), PartPose.offset(0f, 24f, 0f))
            return LayerDefinition.create(mesh, 64, 64)
        }

        /**
         * A null colour gives the default texture. Any other colour indexes the game's shulker
         * texture list by color.ordinal.
         */
        fun getMaterial(color: DyeColor?): Material =
            if (color == null) DEFAULT_SHULKER_MATERIAL else Sheets.SHULKER_TEXTURE_LOCATION[color.ordinal]
    }
}
