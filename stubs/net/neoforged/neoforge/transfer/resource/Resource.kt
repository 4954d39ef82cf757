// Stand-in for NeoForge 21.9.
package net.neoforged.neoforge.transfer.resource

interface Resource {
    fun isEmpty(): Boolean
}
