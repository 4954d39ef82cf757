// Stand-in for Minecraft 1.21.9.
package net.minecraft.world.flag

class FeatureFlagSet

object FeatureFlags {
    val VANILLA_SET = FeatureFlagSet()
}
