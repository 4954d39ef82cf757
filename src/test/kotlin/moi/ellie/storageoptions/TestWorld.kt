package moi.ellie.storageoptions

import com.google.gson.*
import com.mojang.blaze3d.vertex.*
import example.*
import net.minecraft.client.model.*
import net.minecraft.client.renderer.*
import net.minecraft.client.renderer.feature.*
import net.minecraft.client.renderer.texture.*
import net.minecraft.core.*
import net.minecraft.resources.*
import net.minecraft.server.level.*
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.*
import net.minecraft.world.item.context.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.phys.*

/** A server level with one player; the mod is loaded once, through the example host. */
class TestWorld {
    init { ExampleHost }
    val level = ServerLevel()
    val player = Player(level)

    fun hit(pos: BlockPos, face: Direction = Direction.UP) = BlockHitResult(Vec3.atCenterOf(pos), face, pos, false)
    fun state(pos: BlockPos) = level.getBlockState(pos)
    fun tick(times: Int) = repeat(times) { level.tickBlockEntities() }

    fun use(item: Item, pos: BlockPos, face: Direction = Direction.UP, stack: ItemStack = ItemStack(item)): InteractionResult {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack)
        return item.useOn(UseOnContext(player, InteractionHand.MAIN_HAND, hit(pos, face)))
    }

    fun open(pos: BlockPos) = player.run {
        closeContainer()
        state(pos).useWithoutItem(level, this, hit(pos))
        containerMenu
    }
}

/** Keeps what renderers submit. */
class Recorder : SubmitNodeCollector {
    val models = ArrayList<Model<*>>()
    val states = ArrayList<Any?>()
    val sprites = ArrayList<ResourceLocation?>()
    val lights = ArrayList<Int>()
    val blocks = ArrayList<BlockState>()

    override fun <S> submitModel(
        model: Model<in S>, state: S, poseStack: PoseStack, renderType: RenderType, lightCoords: Int, overlayCoords: Int,
        tintColor: Int, sprite: TextureAtlasSprite?, outlineColor: Int, crumblingOverlay: ModelFeatureRenderer.CrumblingOverlay?,
    ) {
        models += model
        states += state
        sprites += sprite?.name
        lights += lightCoords
    }

    override fun submitBlock(poseStack: PoseStack, state: BlockState, lightCoords: Int, overlayCoords: Int, outlineColor: Int) {
        blocks += state
    }
}

fun resource(path: String) = TestWorld::class.java.getResource(path)

fun json(path: String): JsonObject = JsonParser.parseReader(resource(path)!!.openStream().reader()).asJsonObject
