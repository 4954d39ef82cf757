/*
 * Builds three chest meshes, for a single chest and for the left and right halves, each from a
 * bottom, a lid and a lock. setupAnim swings the lid and lock together from an openness value, and
 * getTexture chooses the texture for a chest block and its type.
 */
package moi.ellie.storageoptions.client.model

import moi.ellie.storageoptions.EllsSO
import moi.ellie.storageoptions.block.misc.ChestType
import net.minecraft.client.model.Model
import net.minecraft.client.model.geom.*
import net.minecraft.client.model.geom.builders.*
import net.minecraft.client.renderer.*
import net.minecraft.client.resources.model.Material
import net.minecraft.core.Holder
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.Block

/**
 * A chest or one half of a pair; the state is the lid's openness, 0 shut to 1 open.
 */
class ChestModel(root: ModelPart) : Model<Float>(root, RenderType::entitySolid) {
    private val lid = root.getChild("lid")
    private val lock = root.getChild("lock")

    override fun setupAnim(state: Float) {
        super.setupAnim(state)
        // An openness of 0 gives no tilt and 1 gives -π/2, the lid tipped back by a quarter turn.
        lid.xRot = -(state * (Math.PI.toFloat() / 2f))
        // The lock shares the lid's pivot at offset (0, 9, 1), so copying the rotation keeps the
        // lock on the lid.
        lock.xRot = lid.xRot
    }

    companion object {
        val SINGLE_MODEL_LAYER = ModelLayerLocation(EllsSO.id("chest"), "main")
        val LEFT_MODEL_LAYER = ModelLayerLocation(EllsSO.id("chest_left"), "main")
        val RIGHT_MODEL_LAYER = ModelLayerLocation(EllsSO.id("chest_right"), "main")

        /**
         * The single chest spans x 1 to 15, with a 2-wide lock at x 7 to 9 in the middle.
         */
        fun createSingleLayer(): LayerDefinition = createLayer(1f, 14f, 7f, 2f)

        /**
         * The left half spans x 1 to 16, with a 1-wide lock at x 15 to 16 on the seam side.
         */
        fun createLeftLayer(): LayerDefinition = createLayer(1f, 15f, 15f, 1f)

        /**
         * The right half spans x 0 to 15, with a 1-wide lock at x 0 to 1, so the two lock pieces
         * meet at the seam.
         */
        fun createRightLayer(): LayerDefinition = createLayer(0f, 15f, 0f, 1f)

        /**
         * Bottom, lid and lock; a half is half as wide as the pair it belongs to.
         */
        private fun createLayer(x: Float, width: Float, lockX: Float, lockWidth: Float): LayerDefinition {
            val mesh = MeshDefinition()
            val root = mesh.root
            // The bottom is 10 high and spans z 1 to 15.
            root.addOrReplaceChild("bottom", CubeListBuilder.create().texOffs(0, 19).addBox(x, 0f, 1f, width, 10f, 14f), PartPose.ZERO)
            // The lid is 5 high and is lifted by offset y 9, so it spans y 9 to 14.
            root.addOrReplaceChild("lid", CubeListBuilder.create().texOffs(0, 0).addBox(x, 0f, 0f, width, 5f, 14f), PartPose.offset(0f, 9f, 1f))
            // The lock spans y 7 to 11 and sits at z 15 to 16 on the front face.
            root.addOrReplaceChild("lock", CubeListBuilder.create().texOffs(0, 0).addBox(lockX, -2f, 14f, lockWidth, 4f, 1f), PartPose.offset(0f, 9f, 1f))
            return LayerDefinition.create(mesh, 64, 64)
        }

        /**
         * For example ellsso:oak_chest and LEFT give ellsso:entity/chest/oak_chest_left.
         */
        fun getTexture(id: ResourceLocation, type: ChestType): Material {
            // A SINGLE chest takes no suffix, while halves take "_left" or "_right".
            val suffix = if (type == ChestType.SINGLE) "" else "_" + type.getSerializedName()
            return Material(Sheets.CHEST_SHEET, ResourceLocation.fromNamespaceAndPath(id.namespace, "entity/chest/${id.path}$suffix"))
        }

        /**
         * The texture is looked up by the block's registry id.
         */
        fun getTexture(holder: Holder.Reference<Block>, type: ChestType): Material = getTexture(holder.key().location(), type)
    }
}
