// Minecraft stand-in.
package net.minecraft.resources

import com.mojang.serialization.*
import net.minecraft.core.*

data class ResourceLocation(val namespace: String, val path: String) {
	override fun toString() = "$namespace:$path"
	companion object {
		val CODEC = Codec { parse(it.asString) }
		fun fromNamespaceAndPath(namespace: String, path: String) = ResourceLocation(namespace, path)
		fun withDefaultNamespace(path: String) = ResourceLocation("minecraft", path)
		/**
		 * Makes no character check; Minecraft throws on an invalid namespace or path, which this
		 * accepts.
		 */
		fun parse(id: String) = if (':' in id) ResourceLocation(id.substringBefore(':'), id.substringAfter(':')) else withDefaultNamespace(id)
	}
}

data class ResourceKey<T>(val registry: ResourceLocation, private val location: ResourceLocation) {
	fun location() = location
	companion object {
		fun <T> create(registryKey: ResourceKey<out Registry<T>>, location: ResourceLocation) = ResourceKey<T>(registryKey.location, location)
		fun <T> createRegistryKey(location: ResourceLocation) = ResourceKey<Registry<T>>(ResourceLocation.withDefaultNamespace("root"), location)
	}
}
