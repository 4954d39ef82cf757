// Minecraft stand-in.
package net.minecraft.world.flag

class FeatureFlagSet

object FeatureFlags {
	/**
	 * In this stub the set holds no flags, unlike the game, where VANILLA_SET holds the vanilla
	 * feature flag.
	 */
	val VANILLA_SET = FeatureFlagSet()
}
