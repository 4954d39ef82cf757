// Stand-in for Mojang's codec library (DataFixerUpper): decodes JSON.
package com.mojang.serialization.codecs

import com.mojang.serialization.*

class RecordCodecBuilder<O, F>(val decoder: MapCodec<F>) {
	class Instance<O> {
		/**
		 * Only two fields here; DFU's group accepts up to sixteen.
		 */
		fun <T1, T2> group(t1: RecordCodecBuilder<O, T1>, t2: RecordCodecBuilder<O, T2>) = P2(t1, t2)
	}
	class P2<O, T1, T2>(private val t1: RecordCodecBuilder<O, T1>, private val t2: RecordCodecBuilder<O, T2>) {
		fun <R> apply(instance: Instance<O>, function: (T1, T2) -> R) =
			RecordCodecBuilder<O, R>(MapCodec { function(t1.decoder.read(it), t2.decoder.read(it)) })
	}
	companion object {
		fun <O> mapCodec(builder: (Instance<O>) -> RecordCodecBuilder<O, O>) = builder(Instance()).decoder
	}
}
