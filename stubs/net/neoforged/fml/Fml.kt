// Stand-in for NeoForge 21.9.
package net.neoforged.fml

class ModContainer(val modId: String)
