// Stand-in for Minecraft 1.21.9 (nothing is drawn).
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;
import java.util.Set;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.MaterialSet;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public interface SpecialModelRenderer<T> {
    void submit(@Nullable T argument, ItemDisplayContext context, PoseStack poseStack, SubmitNodeCollector nodeCollector,
                int lightCoords, int overlayCoords, boolean hasFoil, int outlineColor);

    void getExtents(Set<Vector3f> output);

    @Nullable
    T extractArgument(ItemStack stack);

    interface Unbaked {
        @Nullable
        SpecialModelRenderer<?> bake(BakingContext context);

        MapCodec<? extends Unbaked> type();
    }

    record BakingContext(EntityModelSet entityModelSet, MaterialSet materials) {}
}
