// NeoForge stand-in.
package net.neoforged.neoforge.transfer.resource

interface Resource {
	fun isEmpty(): Boolean
}
