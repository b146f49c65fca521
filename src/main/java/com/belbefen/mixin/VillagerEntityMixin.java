/*
 * Replaces class_1646's ambient sound about half the time with one chosen by
 * SoundRegistry.pickRandomVillagerSound. The entity's own random source field_5974 drives both the
 * coin flip and the pick. Otherwise the vanilla method runs unchanged.
 */
package com.belbefen.mixin;

import com.belbefen.registry.SoundRegistry;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3988;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1646.class)
public abstract class VillagerEntityMixin extends class_3988 {

    /**
     * Exists only to satisfy the superclass constructor, so the mixin can extend class_3988 and
     * reach field_5974.
     */
    protected VillagerEntityMixin(class_1299<? extends class_3988> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "getAmbientSound", at = @At("HEAD"), cancellable = true)
    private void belbefen$injectCustomAmbient(CallbackInfoReturnable<class_3414> cir) {
        if (this.field_5974.method_43057() < 0.5f) {
            cir.setReturnValue(SoundRegistry.pickRandomVillagerSound(this.field_5974));
        }
    }
}
