/*
 * Records the crafting grid when a server player takes an output. After the take finishes, it
 * applies CraftTaxService and then CraftBonusService to that player. The HEAD hook stores a
 * snapshot of field_7870 and the TAIL hook consumes it, so the tax receives both the pre-take
 * snapshot and the live grid. The snapshot is state held on the slot and is cleared after each
 * use. The accessor methods let other code read the grid and its size, and read or replace the
 * snapshot.
 */
package com.belbefen.mixin.traits;

import com.belbefen.accessor.CraftingResultSlotAccess;
import com.belbefen.traits.effects.crafting.CraftBonusService;
import com.belbefen.traits.effects.crafting.CraftTaxService;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_3222;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tracks crafting inputs and applies per-player craft tax and bonus effects
 * when the output is taken.
 */
@Mixin(class_1734.class)
public abstract class CraftingResultSlotMixin implements CraftingResultSlotAccess {

        /**
         * The target slot's input inventory, shadowed so this mixin can snapshot it and expose it
         * through CraftingResultSlotAccess.
         */
        @Shadow
        @Final
        private class_8566 field_7870;

        /**
         * Null means no take is pending. HEAD sets it for server players only, and it is reset to
         * null once the effects have run.
         */
        @Unique
        private class_2371<class_1799> lastInputSnapshot;

        @Inject(method = "onTakeItem", at = @At("HEAD"))
        private void captureCraftInput(class_1657 player, class_1799 stack, CallbackInfo ci) {
                // Clearing here means a snapshot left over from an earlier take is never carried
                // into a later one.
                if (!(player instanceof class_3222)) {
                        this.lastInputSnapshot = null;
                        return;
                }

                this.lastInputSnapshot = CraftTaxService.snapshotInput(this.field_7870);
        }

        @Inject(method = "onTakeItem", at = @At("TAIL"))
        private void applyCraftEffects(class_1657 player, class_1799 stack, CallbackInfo ci) {
                if (!(player instanceof class_3222 serverPlayer)) {
                        return;
                }

                // A missing or empty snapshot skips both the tax and the bonus.
                if (this.lastInputSnapshot == null || this.lastInputSnapshot.isEmpty()) {
                        return;
                }

                // Tax runs before bonus, and the snapshot is cleared only after both. If either
                // call throws, the snapshot stays set until the next HEAD overwrites it.
                CraftTaxService.applyCraftTax(serverPlayer, this.field_7870, this.lastInputSnapshot);
                CraftBonusService.applyCraftBonus(serverPlayer, stack);
                this.lastInputSnapshot = null;
        }

        @Override
        public class_8566 getInputInventory() {
                return this.field_7870;
        }

        @Override
        public int getInputWidth() {
                // Read from the live grid on each call, not from the snapshot.
                return this.field_7870.method_17398();
        }

        @Override
        public int getInputHeight() {
                return this.field_7870.method_17397();
        }

        @Override
        public void setLastInputSnapshot(class_2371<class_1799> snapshot) {
                // A value set here is consumed only if no HEAD runs first, because HEAD always
                // overwrites the field.
                this.lastInputSnapshot = snapshot;
        }

        @Override
        public class_2371<class_1799> getLastInputSnapshot() {
                return this.lastInputSnapshot;
        }
}
