// NeoForge stand-in.
package net.neoforged.neoforge.transfer.transaction

interface TransactionContext

/** Stand-in: changes apply at once and are never rolled back. */
class Transaction private constructor() : TransactionContext, AutoCloseable {
	override fun close() {}
	companion object {
		fun open(parent: TransactionContext?) = Transaction()
	}
}
