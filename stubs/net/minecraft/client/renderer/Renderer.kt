// Minecraft stand-in: nothing is drawn.
package net.minecraft.client.renderer

import com.mojang.blaze3d.pipeline.*
import com.mojang.blaze3d.vertex.*
import net.minecraft.client.model.*
import net.minecraft.client.renderer.feature.*
import net.minecraft.client.renderer.texture.*
import net.minecraft.client.resources.model.*
import net.minecraft.core.*
import net.minecraft.resources.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.state.*

interface SubmitNodeCollector {
	fun <S> submitModel(
		model: Model<in S>, state: S, poseStack: PoseStack, renderType: RenderType, lightCoords: Int, overlayCoords: Int,
		tintColor: Int, sprite: TextureAtlasSprite?, outlineColor: Int, crumblingOverlay: ModelFeatureRenderer.CrumblingOverlay?,
	)
	fun submitBlock(poseStack: PoseStack, state: BlockState, lightCoords: Int, overlayCoords: Int, outlineColor: Int)
}

object LightTexture {
	fun pack(block: Int, sky: Int) = block shl 4 or (sky shl 20)
	fun block(packed: Int) = packed and 0xFFFF shr 4
	fun sky(packed: Int) = packed shr 20 and 0xFFFF
}

object LevelRenderer {
	/** Stand-in: the packed light a run set for the position. */
	fun getLightColor(level: Level, pos: BlockPos) = level.light[pos] ?: 0
}

object Sheets {
	val CHEST_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/chest.png")
	val SHULKER_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/shulker_boxes.png")
	val DEFAULT_SHULKER_TEXTURE_LOCATION = Material(SHULKER_SHEET, ResourceLocation.withDefaultNamespace("entity/shulker/shulker"))
	val SHULKER_TEXTURE_LOCATION = DyeColor.entries.map {
		Material(SHULKER_SHEET, ResourceLocation.withDefaultNamespace("entity/shulker/shulker_${it.getSerializedName()}"))
	}
}

object RenderPipelines {
	val GUI_TEXTURED = RenderPipeline()
}

/**
 * Being a data class, two render types here are equal whenever name and texture match; Minecraft's
 * render types also carry shader and draw state, which this stub leaves out.
 */
data class RenderType(val name: String, val texture: ResourceLocation) {
	companion object {
		fun entitySolid(texture: ResourceLocation) = RenderType("entity_solid", texture)
		fun entityCutout(texture: ResourceLocation) = RenderType("entity_cutout", texture)
		fun entityCutoutNoCullZOffset(texture: ResourceLocation) = RenderType("entity_cutout_no_cull_z_offset", texture)
	}
}
