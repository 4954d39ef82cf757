// NeoForge stand-in.
package net.neoforged.neoforge.client.extensions

import net.minecraft.world.level.block.entity.*
import net.minecraft.world.phys.*

interface IBlockEntityRendererExtension<T : BlockEntity> {
	fun getRenderBoundingBox(blockEntity: T) = AABB.unitCubeFromLowerCorner(Vec3.atLowerCornerOf(blockEntity.blockPos))
}
