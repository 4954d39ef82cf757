// Minecraft stand-in.
package net.minecraft.tags

import com.google.gson.*
import net.minecraft.core.*
import net.minecraft.resources.*

data class TagKey<T>(val registry: ResourceKey<out Registry<T>>, val location: ResourceLocation) {
	// Reads one JSON file; '#' references to other tags are not expanded, unlike Minecraft.
	private val members by lazy {
		TagKey::class.java.getResourceAsStream("/data/${location.namespace}/tags/${registry.location().path}/${location.path}.json")
			?.reader()?.use { JsonParser.parseReader(it).asJsonObject["values"].asJsonArray.map { v -> ResourceLocation.parse(v.asString) }.toSet() }
			?: emptySet()
	}
	internal fun contains(id: ResourceLocation?) = id in members
	companion object {
		fun <T> create(registry: ResourceKey<out Registry<T>>, location: ResourceLocation) = TagKey(registry, location)
	}
}
