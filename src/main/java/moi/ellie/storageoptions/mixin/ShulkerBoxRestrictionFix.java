package moi.ellie.storageoptions.mixin;

import moi.ellie.storageoptions.registration.ModTags;

import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2627;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2627.class)
public class ShulkerBoxRestrictionFix {

    // Handles pushing from another inventory into a shulker box
    @Inject(
            method = "method_5492(ILnet/minecraft/class_1799;Lnet/minecraft/class_2350;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void ellsso_rejectModdedShulkerBoxes(
            int slot,
            class_1799 stack,
            class_2350 dir,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Only stacks tagged SHULKER_BOXES are refused; for anything else the callback is left
        // untouched, so the original method still decides.
        if (stack.method_31573(ModTags.SHULKER_BOXES)) {
            // Setting the return value at HEAD cancels the method, so the slot and direction are
            // never checked.
            cir.setReturnValue(false);
        }
    }
}
