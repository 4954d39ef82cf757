/*
 * Renders placed chests in two phases. extractRenderState copies type, facing, texture, lid angle
 * and, for double chests, merged light from the block entity into a ChestRenderState, and submit
 * later draws from that state alone. Double chests are read through the entity's double cache so
 * both halves get the same lid angle and lighting. One of three baked models is picked per chest
 * type and turned to the block's facing.
 */
package moi.ellie.storageoptions.client.render

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.math.Axis
import moi.ellie.storageoptions.block.ClassicChestBlock
import moi.ellie.storageoptions.block.entity.ChestBlockEntity
import moi.ellie.storageoptions.block.misc.ChestType
import moi.ellie.storageoptions.client.model.ChestModel
import net.minecraft.client.renderer.LevelRenderer
import net.minecraft.client.renderer.LightTexture
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider
import net.minecraft.client.renderer.feature.ModelFeatureRenderer
import net.minecraft.client.renderer.state.CameraRenderState
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.client.resources.model.MaterialSet
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.phys.Vec3
import kotlin.math.max

class ChestBlockRenderer(context: BlockEntityRendererProvider.Context) :
    BlockEntityRenderer<ChestBlockEntity, ChestRenderState> {
    private val materials: MaterialSet = context.materials()
    /**
     * Three models are baked once per renderer, one per chest type, and reused for every chest.
     */
    val singleModel: ChestModel = ChestModel(context.bakeLayer(ChestModel.SINGLE_MODEL_LAYER))
    val leftModel: ChestModel = ChestModel(context.bakeLayer(ChestModel.LEFT_MODEL_LAYER))
    val rightModel: ChestModel = ChestModel(context.bakeLayer(ChestModel.RIGHT_MODEL_LAYER))

    override fun extractRenderState(
        entity: ChestBlockEntity,
        renderState: ChestRenderState,
        partialTick: Float,
        cameraPos: Vec3,
        crumblingOverlay: ModelFeatureRenderer.CrumblingOverlay?
    ) {
        super.extractRenderState(entity, renderState, partialTick, cameraPos, crumblingOverlay)
        val blockState = entity.blockState
        renderState.chestType = blockState.getValue(ClassicChestBlock.CHEST_TYPE)
        renderState.facing = blockState.getValue(BlockStateProperties.HORIZONTAL_FACING)
        val block = blockState.block
        val holder = block.builtInRegistryHolder()
        // The material depends on both the block's registry holder and the chest type.
        renderState.material = ChestModel.getTexture(holder, renderState.chestType)

        val doubleCache = entity.getDoubleCache()

        // Without a double cache only lidAngle is set, and lightCoords keeps whatever value the
        // state already holds.
        if (doubleCache != null) {
            // Sync the maximum openness
            renderState.lidAngle = doubleCache.calculate { left, right ->
                max(left.getOpenNess(partialTick), right.getOpenNess(partialTick))
            }

            // Light syncing
            renderState.lightCoords = doubleCache.calculate { left, right ->
                val leftLight = LevelRenderer.getLightColor(left.level!!, left.blockPos)
                // Both halves must have a level here, since level!! throws when it is null.
                val rightLight = LevelRenderer.getLightColor(right.level!!, right.blockPos)

                // Block and sky light are maxed separately, so the channels may come from
                // different halves: left block 12 sky 0 and right block 3 sky 15 pack to block 12,
                // sky 15.
                val blockLight = max(LightTexture.block(leftLight), LightTexture.block(rightLight))
                val skyLight = max(LightTexture.sky(leftLight), LightTexture.sky(rightLight))
                LightTexture.pack(blockLight, skyLight)
            }
        } else {
            renderState.lidAngle = entity.getOpenNess(partialTick)
        }
    }

    override fun submit(
        renderState: ChestRenderState,
        poses: PoseStack,
        output: SubmitNodeCollector,
        camera: CameraRenderState
    ) {
        poses.pushPose()

        // The when is used as an expression, so a new ChestType value will not compile until it
        // gets a model here.
        val model = when (renderState.chestType) {
            ChestType.SINGLE -> singleModel
            ChestType.LEFT -> leftModel
            ChestType.RIGHT -> rightModel
        }

        // Translating to the block center first makes the rotation pivot on the middle of the
        // block. Facing SOUTH gives toYRot 0 and no turn, while NORTH gives 180 and a half turn.
        poses.translate(0.5f, 0f, 0.5f)
        poses.mulPose(Axis.YP.rotationDegrees(-renderState.facing.toYRot()))


        model.setupAnim(renderState.lidAngle)


        output.submitModel(
            model,
            renderState.lidAngle,
            poses,
            renderState.material.renderType(RenderType::entityCutout),
            renderState.lightCoords,
            OverlayTexture.NO_OVERLAY,
            -1,
            materials.get(renderState.material),
            0,
            renderState.breakProgress
        )

        // Popping restores the pose stack so this chest's translation and rotation do not carry
        // over to the next submission.
        poses.popPose()
    }

    override fun createRenderState(): ChestRenderState {
        return ChestRenderState()
    }

}
