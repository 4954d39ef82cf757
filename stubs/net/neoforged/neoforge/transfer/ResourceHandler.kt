// NeoForge stand-in.
package net.neoforged.neoforge.transfer

import net.neoforged.neoforge.transfer.resource.*
import net.neoforged.neoforge.transfer.transaction.*

interface ResourceHandler<T : Resource> {
	fun size(): Int
	fun getAmountAsLong(index: Int): Long
	fun insert(index: Int, resource: T, amount: Int, transaction: TransactionContext): Int
	fun extract(index: Int, resource: T, amount: Int, transaction: TransactionContext): Int
	fun insert(resource: T, amount: Int, transaction: TransactionContext) =
		(0 until size()).fold(0) { done, i -> done + insert(i, resource, amount - done, transaction) }
	fun extract(resource: T, amount: Int, transaction: TransactionContext) =
		(0 until size()).fold(0) { done, i -> done + extract(i, resource, amount - done, transaction) }
}

class CombinedResourceHandler<T : Resource>(vararg handlers: ResourceHandler<T>) : ResourceHandler<T> {
	private val handlers = handlers.toList()
	private fun <R> at(index: Int, action: (ResourceHandler<T>, Int) -> R): R {
		var i = index
		for (handler in handlers) if (i < handler.size()) return action(handler, i) else i -= handler.size()
		throw IndexOutOfBoundsException("$index")
	}
	override fun size() = handlers.sumOf { it.size() }
	override fun getAmountAsLong(index: Int) = at(index) { h, i -> h.getAmountAsLong(i) }
	override fun insert(index: Int, resource: T, amount: Int, transaction: TransactionContext) = at(index) { h, i -> h.insert(i, resource, amount, transaction) }
	override fun extract(index: Int, resource: T, amount: Int, transaction: TransactionContext) = at(index) { h, i -> h.extract(i, resource, amount, transaction) }
}
