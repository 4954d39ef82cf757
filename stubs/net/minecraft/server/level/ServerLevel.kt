// Stand-in for Minecraft 1.21.9.
package net.minecraft.server.level

import net.minecraft.world.level.*

class ServerLevel : Level(false)
