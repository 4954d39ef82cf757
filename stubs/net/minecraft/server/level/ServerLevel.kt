// Minecraft stand-in.
package net.minecraft.server.level

import net.minecraft.world.level.*

class ServerLevel : Level(false)
