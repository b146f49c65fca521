/*
 * Replaces an item stack's name on the client with the one ItemNameManager resolves for the local
 * player. The hook runs at RETURN of getName, so the normal name is already computed. That name is
 * kept whenever the manager returns null or no field_1724 is set.
 */
package com.belbefen.mixin.client;

import com.belbefen.item.naming.ItemNameManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Custom item names for specific items.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public class ItemStackMixin {

    /**
     * Returns the custom name resolved for the local player, if any.
     */
    @Inject(method = "getName", at = @At("RETURN"), cancellable = true)
    private void customizeItemName(CallbackInfoReturnable<class_2561> cir) {
        // The cast goes through Object because the mixin class is not declared as a subtype of the
        // target; at runtime, this is the stack itself.
        class_1799 stack = (class_1799) (Object) this;

        class_310 client = class_310.method_1551();
        // Without a field_1724 value there is no player to resolve against, so the computed name
        // is left in place.
        if (client.field_1724 != null) {
            class_2561 customName = ItemNameManager.resolveName(stack, client.field_1724);
            if (customName != null) {
                cir.setReturnValue(customName);
            }
        }
    }
}
