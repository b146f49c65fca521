/*
 * Appends the stored name suffix to the result of class_1657.getName for players whose nationality
 * list contains "eastern_asia". It edits the return value at RETURN, so every caller of getName
 * sees the decorated text. The suffix is only read here, never written.
 */
package com.belbefen.mixin;

import com.belbefen.components.BelbefenComponents;
import com.belbefen.components.PlayerNationalityComponent;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerNameSuffixMixin {
    
    @Inject(method = "getName", at = @At("RETURN"), cancellable = true)
    private void appendEasternAsiaSuffix(CallbackInfoReturnable<class_2561> cir) {
        class_1657 player = (class_1657) (Object) this;
        
        // Vérifier si le joueur a la nationalité eastern_asia
        PlayerNationalityComponent component = BelbefenComponents.PLAYER_NATIONALITY.get(player);
        
        if (component != null && component.getNationalities().contains("eastern_asia")) {
            // Juste afficher le suffixe, pas besoin de le sauvegarder ici
            String suffix = component.getNameSuffix();
            
            // A null or blank suffix leaves the name unchanged, which also avoids a trailing
            // space.
            if (suffix != null && !suffix.isBlank()) {
                class_2561 baseName = cir.getReturnValue();
                // The suffix is added after one space, so the name Alex with suffix abc becomes
                // "Alex abc".
                class_5250 decoratedName = baseName.method_27661().method_10852(class_2561.method_43470(" " + suffix));
                cir.setReturnValue(decoratedName);
            }
        }
    }
}
