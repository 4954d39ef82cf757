// NeoForge stand-in.
package net.neoforged.neoforge.registries

import net.minecraft.core.*
import net.minecraft.resources.*
import net.neoforged.bus.api.*

class RegisterEvent(val registryKey: ResourceKey<out Registry<*>>) : Event()
