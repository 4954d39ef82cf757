// Minecraft stand-in.
package net.minecraft.world.item

import com.mojang.serialization.*
import kotlin.math.min
import net.minecraft.core.component.*
import net.minecraft.core.registries.*
import net.minecraft.network.chat.*
import net.minecraft.resources.*
import net.minecraft.tags.*
import net.minecraft.util.*
import net.minecraft.world.*
import net.minecraft.world.entity.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.item.context.*
import net.minecraft.world.item.equipment.*
import net.minecraft.world.level.block.*

open class Item(val properties: Properties) {
	class Properties {
		internal val components = HashMap<DataComponentType<*>, Any>()
		internal var maxStackSize = 64
		fun stacksTo(count: Int) = apply { maxStackSize = count }
		fun <T : Any> component(type: DataComponentType<T>, value: T) = apply { components[type] = value }
		fun equippable(slot: EquipmentSlot) = component(DataComponents.EQUIPPABLE, Equippable(slot))
		/**
		 * Ignores the key; Minecraft requires an id here and fails to build an item without one.
		 */
		fun setId(key: ResourceKey<Item>) = this
		fun useBlockDescriptionPrefix() = this
	}
	val defaultInstance get() = ItemStack(this)
	open fun canFitInsideContainerItems() = true
	open fun useOn(context: UseOnContext) = InteractionResult.PASS
}

open class BlockItem(val block: Block, properties: Properties) : Item(properties) {
	override fun useOn(context: UseOnContext) = place(BlockPlaceContext(context))
	fun place(context: BlockPlaceContext): InteractionResult {
		val pos = context.clickedPos
		if (!context.level.getBlockState(pos).isAir) return InteractionResult.FAIL
		context.level.setBlock(pos, block.getStateForPlacement(context) ?: return InteractionResult.FAIL, 11)
		context.level.getBlockEntity(pos)?.applyComponentsFromItemStack(context.itemInHand)
		// Shrinks with no creative-mode exception and plays no sound, unlike Minecraft.
		context.itemInHand.shrink(1)
		return InteractionResult.SUCCESS
	}
}

class ItemStack @JvmOverloads constructor(private val itemType: Item, var count: Int = 1) {
	private val components = HashMap(itemType.properties.components)
	val item: Item get() = if (isEmpty) Items.AIR else itemType
	val isEmpty get() = itemType === Items.AIR || count <= 0
	val maxStackSize get() = itemType.properties.maxStackSize
	fun `is`(tag: TagKey<Item>) = !isEmpty && tag.contains(BuiltInRegistries.ITEM.getKey(itemType))
	fun <T : Any> get(type: DataComponentType<T>) = components[type] as T?
	fun <T : Any> set(type: DataComponentType<T>, value: T) { components[type] = value }
	fun grow(amount: Int) { count += amount }
	fun shrink(amount: Int) { count -= amount }
	fun split(amount: Int) = copyWithCount(min(amount, count)).also { shrink(it.count) }
	fun copy() = copyWithCount(count)
	fun copyWithCount(count: Int) = transmuteCopy(itemType, count)
	fun transmuteCopy(item: Item, count: Int) = ItemStack(item, count).also { it.components += components }
	companion object {
		@JvmField val EMPTY = ItemStack(Items.AIR, 0)
		fun isSameItemSameComponents(a: ItemStack, b: ItemStack) = a.item === b.item && a.components == b.components
	}
}

enum class DyeColor : StringRepresentable {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;
	override fun getSerializedName() = name.lowercase()
	/**
	 * An unknown name throws here, where Minecraft's codec gives an error result.
	 */
	companion object { val CODEC = Codec { input -> entries.first { it.getSerializedName() == input.asString } } }
}

class DyeItem(val dyeColor: DyeColor, properties: Properties) : Item(properties)

/**
 * Holds three items, none registered; Minecraft's Items registers every vanilla item.
 */
object Items {
	val AIR = Item(Item.Properties())
	val STICK = Item(Item.Properties())
	val RED_DYE = DyeItem(DyeColor.RED, Item.Properties())
}

object ItemUtils {
	fun createFilledResult(emptyStack: ItemStack, player: Player, filledStack: ItemStack, preventDuplicates: Boolean): ItemStack {
		emptyStack.shrink(1)
		if (emptyStack.isEmpty) return filledStack
		// A full inventory loses the filled stack here; Minecraft drops it instead and honours
		// creative mode and preventDuplicates.
		player.inventory.add(filledStack)
		return emptyStack
	}
}

enum class ItemDisplayContext { GUI }

class CreativeModeTab(private val icon: () -> ItemStack, val displayName: Component, private val generator: DisplayItemsGenerator) {
	var displayItems = listOf<ItemStack>()
	fun getIconItem() = icon()
	fun buildContents(parameters: ItemDisplayParameters) { displayItems = buildList { generator.accept(parameters) { add(ItemStack(it)) } } }
	class ItemDisplayParameters
	fun interface Output { fun accept(item: Item) }
	fun interface DisplayItemsGenerator { fun accept(parameters: ItemDisplayParameters, output: Output) }
	class Builder {
		private var icon = { ItemStack.EMPTY }
		private var title = Component.literal("")
		private var generator = DisplayItemsGenerator { _, _ -> }
		fun icon(icon: () -> ItemStack) = apply { this.icon = icon }
		fun title(title: Component) = apply { this.title = title }
		fun displayItems(generator: DisplayItemsGenerator) = apply { this.generator = generator }
		fun build() = CreativeModeTab(icon, title, generator)
	}
	companion object { fun builder() = Builder() }
}
