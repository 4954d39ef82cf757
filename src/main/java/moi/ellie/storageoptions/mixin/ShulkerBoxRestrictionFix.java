/*
 * Stops items carrying the mod's shulker-box tag from being inserted into a shulker box through a
 * face, such as when pushed from another inventory.
 */
package moi.ellie.storageoptions.mixin;

import moi.ellie.storageoptions.registration.ModTags;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ShulkerBoxBlockEntity.class)
public class ShulkerBoxRestrictionFix {

    // Handles pushing from another inventory into a shulker box
    @Inject(
            method = "canPlaceItemThroughFace(ILnet/minecraft/world/item/ItemStack;Lnet/minecraft/core/Direction;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void ellsso_rejectModdedShulkerBoxes(
            int slot,
            ItemStack stack,
            Direction dir,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Slot and face are ignored, so a tagged stack is refused everywhere, while any other
        // stack falls through to the normal check.
        if (stack.is(ModTags.SHULKER_BOXES)) {
            // Setting a return value on a cancellable head injection ends the call, so the
            // original placement rules never run.
            cir.setReturnValue(false);
        }
    }
}
