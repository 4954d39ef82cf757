// Stand-in for Mojang's codec library (DataFixerUpper): read() decodes JSON or throws.
package com.mojang.serialization

import com.google.gson.*
import com.mojang.serialization.codecs.*
import java.util.Optional

fun interface Codec<A> {
	fun read(input: JsonElement): A
	/**
	 * A missing key throws here; DFU's fieldOf instead returns an error result.
	 */
	fun fieldOf(name: String): MapCodec<A> =
		MapCodec { read(it.get(name) ?: throw IllegalArgumentException("No key $name")) }
	fun optionalFieldOf(name: String): MapCodec<Optional<A & Any>> = MapCodec { Optional.ofNullable(it.get(name)?.let(::read)) }
	fun optionalFieldOf(name: String, defaultValue: A): MapCodec<A> = MapCodec { it.get(name)?.let(::read) ?: defaultValue }
	companion object {
		val FLOAT = Codec { it.asFloat }
	}
}

fun interface MapCodec<A> {
	fun read(input: JsonObject): A
	fun codec(): Codec<A> = Codec { read(it.asJsonObject) }
	fun <O> forGetter(getter: (O) -> A) = RecordCodecBuilder<O, A>(this)
	companion object {
		fun <A> unit(value: A) = MapCodec { value }
	}
}
