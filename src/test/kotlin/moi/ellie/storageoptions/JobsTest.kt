/*
 * Drives the mod's blocks, items, entities, recipes and client registrations through a small
 * in-memory server level and checks the outcomes with JUnit. TestWorld holds one level and one
 * player, and turns clicks, menu opens, ticks and renders into single calls. PlayTest builds on
 * TestWorld, while LoadTest only reads what ExampleHost registered. Rendering goes from renderer
 * to render state to a Recorder, whose parallel lists let a test compare the models, states,
 * sprites and light that a block entity submitted. JUnit makes a new instance for each test
 * method, so each test starts from an empty level, but the chest-pairing loop needs a fresh
 * TestWorld for each item.
 */
package moi.ellie.storageoptions

import com.google.gson.*
import com.mojang.blaze3d.vertex.*
import com.mojang.serialization.*
import example.*
import moi.ellie.storageoptions.block.*
import moi.ellie.storageoptions.block.entity.*
import moi.ellie.storageoptions.block.entity.ShulkerBoxBlockEntity
import moi.ellie.storageoptions.block.menu.*
import moi.ellie.storageoptions.block.misc.ChestType.*
import moi.ellie.storageoptions.client.*
import moi.ellie.storageoptions.client.model.*
import moi.ellie.storageoptions.client.render.*
import moi.ellie.storageoptions.entity.*
import moi.ellie.storageoptions.mixin.*
import moi.ellie.storageoptions.registration.*
import net.minecraft.client.gui.screens.*
import net.minecraft.client.model.*
import net.minecraft.client.renderer.*
import net.minecraft.client.renderer.blockentity.*
import net.minecraft.client.renderer.blockentity.state.*
import net.minecraft.client.renderer.feature.*
import net.minecraft.client.renderer.special.*
import net.minecraft.client.renderer.state.*
import net.minecraft.client.renderer.texture.*
import net.minecraft.core.*
import net.minecraft.core.Direction.*
import net.minecraft.core.component.*
import net.minecraft.core.dispenser.*
import net.minecraft.core.registries.*
import net.minecraft.network.chat.*
import net.minecraft.resources.*
import net.minecraft.server.level.*
import net.minecraft.stats.*
import net.minecraft.world.*
import net.minecraft.world.InteractionHand.MAIN_HAND
import net.minecraft.world.entity.*
import net.minecraft.world.entity.item.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*
import net.minecraft.world.item.*
import net.minecraft.world.item.component.*
import net.minecraft.world.item.context.*
import net.minecraft.world.item.crafting.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.*
import net.minecraft.world.level.block.state.properties.BlockStateProperties.FACING
import net.minecraft.world.level.gameevent.*
import net.minecraft.world.level.storage.*
import net.minecraft.world.phys.*
import net.neoforged.neoforge.capabilities.*
import net.neoforged.neoforge.transfer.item.*
import net.neoforged.neoforge.transfer.transaction.*
import org.joml.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.spongepowered.asm.mixin.injection.callback.*

/** A server level with one player; the mod is loaded once, through the example host. */
open class TestWorld {
	// Touching the object runs its init once per JVM, so the mod's registration events are posted
	// before any level or item is used; every later TestWorld reuses that state.
	init { ExampleHost }
	val level = ServerLevel()
	val player = Player(level)

	// Aims at the centre of the block on the given face; the final false marks the hit as not
	// inside the block.
	fun hit(pos: BlockPos, face: Direction = UP) = BlockHitResult(Vec3.atCenterOf(pos), face, pos, false)
	fun state(pos: BlockPos) = level.getBlockState(pos)
	// Only for chest blocks that carry CHEST_TYPE.
	fun type(pos: BlockPos) = state(pos).getValue(ClassicChestBlock.CHEST_TYPE)
	// The cast is unchecked, so a wrong T fails only where the result is used.
	fun <T> entity(pos: BlockPos) = level.getBlockEntity(pos) as T
	// Each round ticks every block entity in the level once, so lids and open states advance one
	// step per round.
	fun tick(times: Int) = repeat(times) { level.tickBlockEntities() }

	// Puts the stack in the main hand first so that useOn sees it through the context's player;
	// pass your own stack to check afterwards what was used up.
	fun use(item: Item, pos: BlockPos, face: Direction = UP, stack: ItemStack = ItemStack(item)): InteractionResult {
		player.setItemInHand(MAIN_HAND, stack)
		return item.useOn(UseOnContext(player, MAIN_HAND, hit(pos, face)))
	}

	fun open(pos: BlockPos): AbstractContainerMenu? {
		// Closing first makes the returned menu reflect only this click, and the blocked-lid tests
		// expect null here when the block refuses to open.
		player.closeContainer()
		state(pos).useWithoutItem(level, player, hit(pos))
		return player.containerMenu
	}

	// Builds a fresh renderer from the provider the mod registered for this type; the !! fails the
	// test if none was registered.
	fun <T : BlockEntity> renderer(type: BlockEntityType<T>) = ExampleHost.renderers.blockEntityRenderers[type]!!.create(ExampleHost.rendererContext)

	/** Extracts and submits the block entity at pos, as the game does each frame. */
	fun render(renderer: BlockEntityRenderer<*, *>, pos: BlockPos) = Recorder().also {
		// Erases the generics so that any renderer can be driven with its own state type.
		renderer as BlockEntityRenderer<BlockEntity, BlockEntityRenderState>
		val state = renderer.createRenderState()
		// Uses partial tick 1 and a camera at the origin; the null is the crumbling overlay, so no
		// break progress is rendered.
		renderer.extractRenderState(level.getBlockEntity(pos)!!, state, 1f, Vec3(0.0, 0.0, 0.0), null)
		// Everything submitted lands in the Recorder that render returns.
		renderer.submit(state, PoseStack(), it, CameraRenderState())
	}
}

/** Keeps what renderers submit. */
class Recorder : SubmitNodeCollector {
	/**
	 * submitModel fills the four lists below together, so index i across models, states, sprites
	 * and lights describes one submission; submitBlock fills blocks on its own.
	 */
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
		// Null when the model was submitted without a sprite.
		sprites += sprite?.name
		lights += lightCoords
	}

	override fun submitBlock(poseStack: PoseStack, state: BlockState, lightCoords: Int, overlayCoords: Int, outlineColor: Int) {
		blocks += state
	}
}

/**
 * Looks the path up on the test classpath; a leading slash makes it absolute, and a missing file
 * gives null rather than throwing.
 */
fun resource(path: String) = TestWorld::class.java.getResource(path)

/**
 * Throws on a missing file (the !!) or on text whose root is not a JSON object.
 */
fun json(path: String): JsonObject = JsonParser.parseReader(resource(path)!!.openStream().reader()).asJsonObject

class PlayTest : TestWorld() {
	/**
	 * a and b are neighbours along x, which every pairing and dispenser test relies on.
	 */
	private val a = BlockPos(0, 0, 0)
	private val b = BlockPos(1, 0, 0)
	private val red = ModItems.DYED_SHULKER_BOXES.getValue(DyeColor.RED)
	/**
	 * One stack of five sticks; the wash and dye tests use assertSame to check that this very
	 * instance survives.
	 */
	private val contents = ItemContainerContents.fromItems(listOf(ItemStack(Items.STICK, 5)))

	private fun sticks(count: Int = 64) = ItemStack(Items.STICK, count)
	private fun filled(item: Item) = ItemStack(item).apply { set(DataComponents.CONTAINER, contents) }
	/**
	 * The !! fails the test when no item capability exists at pos for that side.
	 */
	private fun handler(pos: BlockPos, side: Direction? = null) = level.getCapability(Capabilities.Item.BLOCK, pos, side)!!
	/**
	 * Returns how many of the stack's items the handler accepted, inside a transaction opened for
	 * this call alone.
	 */
	private fun insert(pos: BlockPos, stack: ItemStack) = Transaction.open(null).use { handler(pos).insert(ItemResource.of(stack), stack.count, it) }

	private fun dispense(item: Item, stack: ItemStack = ItemStack(item)): ItemStack {
		// The dispenser at a faces east, so whatever it places or spawns lands at b or in b's
		// column.
		val state = Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, EAST)
		level.setBlockAndUpdate(a, state)
		// Runs the behaviour registered for the item and returns what is left of the stack.
		return DispenserBlock.DISPENSER_REGISTRY.getValue(item).dispense(BlockSource(level, a, state), stack)
	}

	@Test
	fun `barrels face their placement, open a chest menu, keep their items and signal their fill`() {
		// Looking straight down (pitch 90) should give an UP barrel; yaw 180 then gives SOUTH.
		player.xRot = 90f
		use(ModItems.OAK_BARREL, a)
		player.xRot = 0f
		player.yRot = 180f
		use(ModItems.BIRCH_BARREL, b)
		assertEquals(listOf(UP, SOUTH), listOf(a, b).map { state(it).getValue(FACING) })
		assertEquals(0, state(b).getAnalogOutputSignal(level, b, NORTH))
		val menu = open(b) as ChestMenu
		// 27 barrel slots plus 36 player slots.
		assertEquals(27 + 36, menu.slots.size)
		menu.slots[0].setByPlayer(sticks())
		val saved = entity<BarrelBlockEntity>(b).saveWithoutMetadata()
		// Saves the barrel, then loads the data into a fresh entity, proving that the 64 sticks
		// survive the round trip.
		assertEquals(64, BarrelBlockEntity(b, state(b)).apply { loadWithComponents(ValueInput(saved.data)) }.getItem(0).count)
		// One full stack in 27 slots is 1/27 full, and floor(14 × 1/27) + 1 = 1, which fits the
		// usual container signal formula.
		assertEquals(1, state(b).getAnalogOutputSignal(level, b, NORTH))
	}

	@Test
	fun `the mini chest opens its menu and screen and is worn on the head`() {
		use(ModItems.MINI_CHEST, a)
		val menu = open(a) as MiniChestMenu
		// 5 mini chest slots plus 36 player slots.
		assertEquals(5 + 36, menu.slots.size)
		val factory = ExampleHost.screens.screens[ModMenus.MINI_CHEST] as MenuScreens.ScreenConstructor<MiniChestMenu, *>
		// Looks up the screen factory the mod registered and checks that it wraps this very menu.
		assertSame(menu, (factory.create(menu, player.inventory, Component.literal("")) as MiniChestMenuScreen).menu)
		assertNotNull(resource(MiniChestMenuScreen.TEXTURE.run { "/assets/$namespace/$path" }))
		assertEquals(EquipmentSlot.HEAD, ModItems.MINI_CHEST.defaultInstance.get(DataComponents.EQUIPPABLE)!!.slot)
	}

	@Test
	fun `shift-click moves a stack into the mini chest and back, and a full chest takes nothing`() {
		val chest = SimpleContainer(5)
		val menu = MiniChestMenu(0, player.inventory, chest)
		player.inventory.setItem(0, ItemStack(ModItems.OAK_BARREL, 10))
		// Here menu.slots.size − 9 is inventory slot 0, where the 10 barrels were put, and all 10
		// move into chest slot 0.
		assertEquals(10, menu.quickMoveStack(player, menu.slots.size - 9).count)
		assertEquals(10, chest.getItem(0).count)
		// Moving them back puts the barrels in inventory slot 8, as the last assertion shows.
		menu.quickMoveStack(player, 0)
		repeat(5) { chest.setItem(it, sticks()) }
		// With all 5 chest slots full of sticks, the last slot (inventory slot 8) moves nothing
		// and returns empty, and its 10 barrels stay put.
		assertTrue(menu.quickMoveStack(player, menu.slots.size - 1).isEmpty)
		assertEquals(10, player.inventory.getItem(8).count)
	}

	@Test
	fun `two chests side by side pair into one double menu`() {
		for (item in listOf(ModItems.CLASSIC_CHEST, *ModItems.CHESTS)) {
			// A fresh world for each item, because a and b are reused for every chest kind.
			val w = TestWorld().apply { player.yRot = 180f }
			w.use(item, a)
			w.use(item, b)
			assertEquals(listOf(RIGHT, LEFT), listOf(a, b).map(w::type))
			assertEquals(listOf(EAST, WEST), listOf(a, b).map { ClassicChestBlock.getConnectedDirection(w.state(it)) })
			val left = w.entity<InventoryBlockEntity>(b)
			for (slot in 0 until 27) left.setItem(slot, sticks())
			// 27 full stacks in a 54-slot pair is half full, and floor(14 × 0.5) + 1 = 8; the
			// signal is read at a, though the items sit in b.
			assertEquals(8, w.state(a).getAnalogOutputSignal(w.level, a, NORTH))
			val menu = w.open(a) as ChestMenu
			assertEquals(54 + 36, menu.slots.size)
			// Slot 0 of the double menu is b's slot 0, so b comes first in the menu.
			assertSame(left.getItem(0), menu.slots[0].item)
			fun name() = w.state(b).getMenuProvider(w.level, b)!!.getDisplayName()
			assertEquals(Component.translatable("container.ellsso.double_chest"), name())
			// A custom name on either half replaces the double-chest title, even when the title is
			// asked for through b.
			w.entity<InventoryBlockEntity>(a).customName = Component.literal("Loot")
			assertEquals(Component.literal("Loot"), name())
			// A block above one half stops the whole pair from opening, even from the other half.
			w.level.setBlockAndUpdate(a.above(), Blocks.STONE.defaultBlockState())
			assertNull(w.open(b))
			// Breaking a must turn the remaining half back to SINGLE.
			w.level.removeBlock(a, false)
			assertEquals(SINGLE, w.type(b))
		}
	}

	@Test
	fun `chests facing another way, of another block, or beside a pair stay single`() {
		player.yRot = 180f
		// Row z=0 puts two different wood chests side by side and row z=2 a classic chest beside a
		// wood chest; neither row should pair.
		for ((z, first, second) in listOf(Triple(0, ModItems.OAK_CHEST, ModItems.SPRUCE_CHEST), Triple(2, ModItems.CLASSIC_CHEST, ModItems.OAK_CHEST))) {
			use(first, BlockPos(0, 0, z))
			use(second, BlockPos(1, 0, z))
		}
		use(ModItems.OAK_CHEST, BlockPos(0, 0, 4))
		// Yaw 90 makes the second chest in row z=4 face another way.
		player.yRot = 90f
		use(ModItems.OAK_CHEST, BlockPos(1, 0, 4))
		player.yRot = 180f
		// Three chests in a row: the first two pair, and the third, beside a full pair, stays
		// single.
		for (x in 0..2) use(ModItems.OAK_CHEST, BlockPos(x, 0, 6))
		assertTrue(listOf(0, 2, 4).flatMap { z -> listOf(BlockPos(0, 0, z), BlockPos(1, 0, z)) }.all { type(it) == SINGLE })
		assertEquals(listOf(RIGHT, LEFT, SINGLE), (0..2).map { type(BlockPos(it, 0, 6)) })
	}

	@Test
	fun `a wood chest's lid moves over ticks, and both halves of a pair render alike`() {
		player.yRot = 180f
		use(ModItems.OAK_CHEST, a)
		val chest = entity<ChestBlockEntity>(a)
		open(a)
		tick(5)
		// After 5 ticks, 0.45 at partial 0.5 lies halfway between 0.4 and 0.5, which fits a lid
		// step of 0.1 per tick.
		assertEquals(0.45f, chest.getOpenNess(0.5f), 1e-5f)
		tick(10)
		// Fully open after 15 ticks, and back to 0 ten ticks after closing.
		assertEquals(1f, chest.getOpenNess(1f))
		player.closeContainer()
		tick(10)
		assertEquals(0f, chest.getOpenNess(1f))
		val renderer = renderer(ModBlockEntities.CHEST) as ChestBlockRenderer
		val single = render(renderer, a)
		// A single chest submits only the single model, with the plain oak sprite.
		assertEquals(listOf(renderer.singleModel), single.models)
		assertEquals(listOf(EllsSO.id("entity/chest/oak_chest")), single.sprites)
		use(ModItems.OAK_CHEST, b)
		// Packed block and sky light differ between the halves: a has block 12 and sky 4, b has
		// block 3 and sky 15.
		level.light[a] = LightTexture.pack(12, 4)
		level.light[b] = LightTexture.pack(3, 15)
		// The pair is opened through a alone, yet both halves must render the same lid.
		chest.startOpen(player)
		tick(5)
		val (right, left) = listOf(a, b).map { render(renderer, it) }
		assertEquals(listOf(renderer.rightModel, renderer.leftModel), right.models + left.models)
		assertEquals(listOf("right", "left").map { EllsSO.id("entity/chest/oak_chest_$it") }, right.sprites + left.sprites)
		assertEquals(List(2) { 0.5f }, right.states + left.states)
		// Both halves get the brighter value of each channel across the pair: block max(12, 3) =
		// 12 and sky max(4, 15) = 15.
		assertEquals(List(2) { LightTexture.pack(12, 15) }, right.lights + left.lights)
		// An empty subclass lets the test call the bounding-box method directly.
		val fix = object : ChestRenderingFix() {}
		// With b present, the box spans x 0 to 2 to cover both halves; once b is removed, it
		// shrinks to one block.
		assertEquals(AABB(0.0, 0.0, 0.0, 2.0, 1.0, 1.0), fix.getRenderBoundingBox(chest))
		level.removeBlock(b, false)
		assertEquals(AABB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0), fix.getRenderBoundingBox(chest))
	}

	@Test
	fun `barrels, chests and boxes hand out item handlers that move items`() {
		// Each block gets its own even x, so no two are neighbours and none pair.
		for ((x, item) in listOf(ModItems.OAK_BARREL, ModItems.CLASSIC_CHEST, ModItems.DEFAULT_SHULKER_BOX).withIndex()) {
			val pos = BlockPos(x * 2, 0, 0)
			use(item, pos)
			// The same handler comes back with or without a side.
			assertSame(handler(pos), handler(pos, NORTH))
			// All 70 sticks are accepted: 64 in slot 0 and 6 in slot 1.
			assertEquals(70, insert(pos, sticks(70)))
			val container = entity<Container>(pos)
			// Extracting 66 empties slot 0 (64) and takes 2 of slot 1's 6, leaving the [0, 4]
			// checked next.
			assertEquals(66, Transaction.open(null).use { handler(pos).extract(ItemResource.of(sticks()), 66, it) })
			assertEquals(listOf(0, 4), listOf(0, 1).map { container.getItem(it).count })
		}
		// The shulker box sits at x=4 and accepts none of a shulker box item.
		assertEquals(0, insert(BlockPos(4, 0, 0), ItemStack(ModItems.DEFAULT_SHULKER_BOX)))
	}

	@Test
	fun `a paired chest gives one handler over both halves, renewed when the pair forms or breaks`() {
		player.yRot = 180f
		use(ModItems.CLASSIC_CHEST, a)
		// A lone classic chest exposes 27 slots; once paired, both positions share one 54-slot
		// handler.
		assertEquals(27, handler(a).size())
		use(ModItems.CLASSIC_CHEST, b)
		assertEquals(54, handler(a).size())
		assertSame(handler(a), handler(b))
		entity<Container>(b).setItem(0, sticks(3))
		// Slot 0 of the handler, read through a, is b's slot 0.
		assertEquals(3L, handler(a).getAmountAsLong(0))
		level.removeBlock(b, false)
		// Breaking b renews the handler at a, with 27 slots again.
		assertEquals(27, handler(a).size())
	}

	@Test
	fun `a box placed from an item faces the clicked face, holds its contents, opens unless blocked and renders`() {
		// Clicks the north face with a filled red box in hand.
		use(red, a, NORTH, filled(red))
		assertEquals(NORTH, state(a).getValue(FACING))
		val box = entity<ShulkerBoxBlockEntity>(a)
		// The 5 sticks carried by the item reach the placed box.
		assertEquals(5, box.getItem(0).count)
		assertEquals(27 + 36, (open(a) as ShulkerBoxMenu).slots.size)
		tick(5)
		val renderer = renderer(ModBlockEntities.SHULKER_BOX) as ShulkerBoxRenderer
		val rendered = render(renderer, a)
		assertEquals(listOf(renderer.model), rendered.models)
		assertEquals(listOf(0.5f), rendered.states)
		// Dyed boxes use the game's own shulker texture for their colour.
		assertEquals(listOf(ResourceLocation.withDefaultNamespace("entity/shulker/shulker_red")), rendered.sprites)
		// Facing north, the box spans z −1 to 1, one block further on its north side.
		assertEquals(AABB(0.0, 0.0, -1.0, 1.0, 1.0, 1.0), object : ShulkerBoxRenderingFix() {}.getRenderBoundingBox(box))
		player.closeContainer()
		tick(10)
		// Stone in front of the north face stops the box from opening.
		level.setBlockAndUpdate(a.relative(NORTH), Blocks.STONE.defaultBlockState())
		assertNull(open(a))
		use(ModItems.DEFAULT_SHULKER_BOX, b)
		assertEquals(listOf(ResourceLocation.withDefaultNamespace("entity/shulker/shulker")), render(renderer, b).sprites)
	}

	@Test
	fun `boxes are refused by the box menu, by hoppers and by vanilla boxes, and spill nothing when broken`() {
		use(red, a)
		val slot = (open(a) as ShulkerBoxMenu).slots[0]
		val box = entity<ShulkerBoxBlockEntity>(a)
		// The .single() fails the test if the class ever declares more than one method.
		val injector = ShulkerBoxRestrictionFix::class.java.declaredMethods.single().apply { isAccessible = true }
		fun accepted(stack: ItemStack): List<Boolean> {
			// A cancellable callback that starts at true; cancelling it means the item is refused.
			val callback = CallbackInfoReturnable<Boolean>("canPlaceItemThroughFace", true)
			injector.invoke(ShulkerBoxRestrictionFix(), 0, stack, UP, callback)
			// Three gates in one list: the menu slot, the block entity, and the face check run
			// through the injector.
			return listOf(slot.mayPlace(stack), box.canPlaceItem(0, stack), !callback.isCancelled)
		}
		assertEquals(List(3) { false }, accepted(ItemStack(ModItems.DEFAULT_SHULKER_BOX)))
		assertEquals(List(3) { true }, accepted(sticks()))
		box.setItem(0, sticks())
		level.removeBlock(a, false)
		// Breaking a box with sticks inside spawns no entities at all.
		assertTrue(level.entities.isEmpty())
	}

	@Test
	fun `a dyed box washed in a water cauldron becomes the default box with its contents`() {
		level.setBlockAndUpdate(a, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3))
		fun wash(stack: ItemStack): InteractionResult {
			player.setItemInHand(MAIN_HAND, stack)
			return state(a).useItemOn(stack, level, player, MAIN_HAND, hit(a))
		}
		// Succeeds, and the stack in hand becomes the default box with the same contents.
		assertEquals(InteractionResult.SUCCESS_SERVER, wash(filled(red)))
		val washed = player.getItemInHand(MAIN_HAND)
		assertEquals(ModItems.DEFAULT_SHULKER_BOX, washed.item)
		assertSame(contents, washed.get(DataComponents.CONTAINER))
		assertEquals(1, player.stats[Stats.CLEAN_SHULKER_BOX])
		// Washing a box that is already default is passed on and does not drain the cauldron,
		// which stays at 2 after the one wash.
		assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, wash(washed))
		assertEquals(2, state(a).getValue(LayeredCauldronBlock.LEVEL))
	}

	@Test
	fun `dyeing takes exactly one box and one dye and keeps the contents`() {
		val recipe = ShulkerBoxColoring(CraftingBookCategory.MISC)
		// Pads the given stacks with EMPTY up to the nine cells of a 3×3 grid; more than nine
		// stacks make the padding size negative, and List then throws.
		fun grid(vararg stacks: ItemStack) = CraftingInput.of(3, 3, stacks.toList() + List(9 - stacks.size) { ItemStack.EMPTY })
		val box = filled(ModItems.DEFAULT_SHULKER_BOX)
		val input = grid(ItemStack.EMPTY, box, ItemStack(Items.RED_DYE))
		assertTrue(recipe.matches(input, level))
		val dyed = recipe.assemble(input, object : HolderLookup.Provider {})
		assertEquals(red, dyed.item)
		assertSame(contents, dyed.get(DataComponents.CONTAINER))
		// Two boxes, or a box with something other than a dye, don't match.
		assertFalse(recipe.matches(grid(box, box.copy()), level))
		assertFalse(recipe.matches(grid(box, sticks()), level))
		// The type id in the recipe file must resolve to this recipe's own serializer.
		val type = json("/data/ellsso/recipe/shulker_box_coloring.json")["type"].asString
		assertSame(recipe.getSerializer(), BuiltInRegistries.RECIPE_SERIALIZER.getValue(ResourceLocation.parse(type)))
	}

	@Test
	fun `a dispenser places a box in front of it`() {
		// The dispenser faces east, so the box lands at b, also facing EAST.
		dispense(red)
		assertEquals(ModBlocks.DYED_SHULKER_BOXES[DyeColor.RED], state(b).block)
		assertEquals(EAST, state(b).getValue(FACING))
	}

	@Test
	fun `cart items spawn their carts on rails and from dispensers, carts open a chest menu and drop their own item`() {
		val rail = Blocks.RAIL.defaultBlockState()
		// The flat rail at x=0 and the ascending rail at x=2 each pair a cart item with the y at
		// which its cart should spawn; the ascending rail puts the cart 0.5 higher.
		for ((x, cart) in listOf(ModItems.OAK_CHEST_MINECART to 0.0625, ModItems.CLASSIC_CHEST_MINECART to 0.5625).withIndex()) {
			val pos = BlockPos(x * 2, 0, 5)
			level.setBlockAndUpdate(pos, rail.setValue(BlockStateProperties.RAIL_SHAPE, if (x == 0) RailShape.NORTH_SOUTH else RailShape.ASCENDING_EAST))
			val stack = ItemStack(cart.first)
			assertEquals(InteractionResult.SUCCESS, use(cart.first, pos, UP, stack))
			// The cart just spawned is the last entity.
			val entity = level.entities.last() as ChestMinecartEntity
			assertSame(cart.first.entityType, entity.type)
			assertEquals(cart.second, entity.position.y)
			// Placing the cart uses up the single item.
			assertTrue(stack.isEmpty)
			assertEquals(NORTH, entity.getDisplayBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING))
			// Picking the cart gives back its own item.
			assertSame(cart.first, entity.getPickResult().item)
		}
		// The classic chest cart from the second round.
		val cart = level.entities.last() as ChestMinecartEntity
		assertEquals(ModBlocks.CLASSIC_CHEST, cart.getDisplayBlockState().block)
		assertTrue(cart.interact(player, MAIN_HAND).consumesAction())
		assertEquals(27 + 36, (player.containerMenu as ChestMenu).slots.size)
		player.closeContainer()
		// Opening and then closing emit CONTAINER_OPEN and CONTAINER_CLOSE as the last two game
		// events.
		assertEquals(listOf(GameEvent.CONTAINER_OPEN, GameEvent.CONTAINER_CLOSE), level.gameEvents.takeLast(2))
		// First a rail at b, then one a block below b; the cart's y drops by exactly 1, from
		// 0.5625 to −0.4375.
		for ((pos, y) in listOf(b to 0.5625, b.below() to -0.4375)) {
			level.setBlockAndUpdate(pos, rail)
			dispense(ModItems.SPRUCE_CHEST_MINECART)
			assertEquals(Vec3(1.625, y, 0.5), (level.entities.last() as ChestMinecartEntity).position)
			// Removing each rail keeps the next round from finding it.
			level.removeBlock(pos, false)
		}
	}

	@Test
	fun `without a rail the cart item fails and the dispenser drops the item instead`() {
		level.setBlockAndUpdate(a, Blocks.STONE.defaultBlockState())
		val stack = ItemStack(ModItems.OAK_CHEST_MINECART)
		// No rail under the click: FAIL, and nothing spawns.
		assertEquals(InteractionResult.FAIL, use(ModItems.OAK_CHEST_MINECART, a, UP, stack))
		assertTrue(level.entities.isEmpty())
		// With no rail in front, the dispenser drops the item as an item entity and returns the
		// emptied stack.
		assertTrue(dispense(ModItems.OAK_CHEST_MINECART, stack).isEmpty)
		assertEquals(ModItems.OAK_CHEST_MINECART, (level.entities.single() as ItemEntity).item.item)
	}
}

class LoadTest {
	/**
	 * Touching ExampleHost runs the mod's registration once, before any registry is read.
	 */
	init { ExampleHost }

	private fun ids(registry: net.minecraft.core.Registry<*>) = registry.keySet().filter { it.namespace == EllsSO.MOD_ID }

	@Test
	fun `loading registers each group under ellsso`() {
		val registries = BuiltInRegistries.run { listOf(BLOCK, ITEM, BLOCK_ENTITY_TYPE, ENTITY_TYPE, MENU, RECIPE_SERIALIZER, CREATIVE_MODE_TAB) }
		// Counts follow the list order above: 34 blocks, 38 items, 5 block entity types, 4 entity
		// types, and one each of menu, recipe serializer and creative tab.
		assertEquals(listOf(34, 38, 5, 4, 1, 1, 1), registries.map { ids(it).size })
		// The id ellsso:barrel resolves to the spruce barrel, for the block and the item alike.
		assertSame(ModBlocks.SPRUCE_BARREL, BuiltInRegistries.BLOCK.getValue(EllsSO.id("barrel")))
		assertSame(ModItems.SPRUCE_BARREL, BuiltInRegistries.ITEM.getValue(EllsSO.id("barrel")))
		// Only these three block entity types provide item capabilities.
		assertEquals(ModBlockEntities.run { setOf(BARREL, CLASSIC_CHEST, SHULKER_BOX) }, Capabilities.Item.BLOCK.providers.keys)
	}

	@Test
	fun `client setup registers renderers, layers and the screen`() = ExampleHost.run {
		assertEquals(ModBlockEntities.run { setOf(SHULKER_BOX, CHEST) }, renderers.blockEntityRenderers.keys)
		assertEquals(ModItems.CHEST_MINECARTS.map { it.entityType }.toSet(), renderers.entityRenderers.keys)
		assertEquals(listOf("shulker_box", "chest", "chest_minecart", "classic_chest_minecart").map(EllsSO::id).toSet(), specialModels.codecs.keys)
		assertEquals(setOf(*ModBlocks.SHULKER_BOXES, *ModBlocks.CHESTS), specialBlocks.renderers.keys)
		assertEquals(ChestModel.run { setOf(SINGLE_MODEL_LAYER, LEFT_MODEL_LAYER, RIGHT_MODEL_LAYER, ShulkerBoxModel.MODEL_LAYER) }, layers.layers.keys)
		assertEquals(setOf(ModMenus.MINI_CHEST), screens.screens.keys)
	}

	@Test
	fun `the creative tab shows the items in order, with the classic chest as icon`() {
		val tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(EllsSO.id("main"))!!
		// The tab has no contents until buildContents runs.
		tab.buildContents(CreativeModeTab.ItemDisplayParameters())
		// Expected order: wood chests, classic chest, mini chest, barrels, boxes, then cart items.
		val expected = ModItems.run { listOf<Item>(*CHESTS, CLASSIC_CHEST, MINI_CHEST, *BARRELS, *SHULKER_BOXES, *CHEST_MINECARTS) }
		assertEquals(expected, tab.displayItems.map { it.item })
		assertSame(ModItems.CLASSIC_CHEST, tab.getIconItem().item)
	}

	@Test
	fun `every item definition decodes, bakes and submits the model its fields name`() {
		for (id in ids(BuiltInRegistries.ITEM)) {
			// Each item definition's inner model is either a string naming a plain model file or
			// an object describing a special model.
			val model = json("/assets/ellsso/items/${id.path}.json")["model"].asJsonObject["model"]
			if (model.isJsonPrimitive) {
				// A plain model only needs its file to exist.
				assertNotNull(resource(ResourceLocation.parse(model.asString).run { "/assets/$namespace/models/$path.json" }))
				continue
			}
			val fields = model.asJsonObject
			// The type field picks the codec the mod registered, and that codec decodes the
			// remaining fields.
			val unbaked = ExampleHost.specialModels.codecs[ResourceLocation.parse(fields["type"].asString)]!!.codec().read(fields)
			val renderer = unbaked.bake(ExampleHost.bakingContext) as NoDataSpecialModelRenderer
			// Submits once in the GUI context, with zero and false for the remaining arguments.
			val submitted = Recorder().also { renderer.submit(ItemDisplayContext.GUI, PoseStack(), it, 0, 0, false, 0) }
			// Takes texture or, failing that, chest_texture, mapped to entity/chest/<path> under
			// the mod's id; null when neither field is present.
			val texture = (fields["texture"] ?: fields["chest_texture"])?.let { EllsSO.id("entity/chest/" + ResourceLocation.parse(it.asString).path) }
			when {
				texture != null -> assertEquals(texture, submitted.sprites.first())
				// A box without a color field expects entity/shulker/shulker; with one, it expects
				// shulker_<color>.
				unbaked is ShulkerBoxItemModelRenderer.Unbaked -> assertEquals("entity/shulker/shulker" + (fields["color"]?.let { "_" + it.asString } ?: ""), submitted.sprites.single()!!.path)
				else -> assertEquals(ModBlocks.CLASSIC_CHEST, submitted.blocks.single().block)
			}
			// getExtents must report at least one point.
			assertFalse(HashSet<Vector3f>().also(renderer::getExtents).isEmpty())
		}
	}

	@Test
	fun `a special model lacking its required field fails to decode, and openness defaults to closed`() {
		fun read(codec: MapCodec<*>, text: String) = codec.read(JsonParser.parseString(text).asJsonObject)
		// Without texture, decoding throws.
		assertThrows(RuntimeException::class.java) { read(ChestItemModelRenderer.Unbaked.CODEC, """{"openness": 1}""") }
		// Leaving openness out decodes it as 0.
		assertEquals(ChestItemModelRenderer.Unbaked(EllsSO.id("oak_chest"), 0f), read(ChestItemModelRenderer.Unbaked.CODEC, """{"texture": "ellsso:oak_chest"}"""))
	}
}
