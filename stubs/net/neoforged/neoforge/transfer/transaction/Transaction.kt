// Stand-in for NeoForge 21.9.
package net.neoforged.neoforge.transfer.transaction

interface TransactionContext

/** Stand-in: changes apply at once and are never rolled back. */
class Transaction private constructor() : TransactionContext, AutoCloseable {
    fun commit() {}
    override fun close() {}

    companion object {
        fun open(parent: TransactionContext?) = Transaction()
    }
}
