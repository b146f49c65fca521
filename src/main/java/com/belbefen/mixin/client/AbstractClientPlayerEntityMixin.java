/*
 * Lets PlayerSkinManager replace the skin textures returned for a player on the client. At the
 * start of getSkinTextures it asks for custom textures. When some are present, setting them as the
 * return value ends the cancellable call early; when the Optional is empty, the normal lookup runs
 * unchanged.
 */
package com.belbefen.mixin.client;

import com.belbefen.client.skin.PlayerSkinManager;
import com.mojang.authlib.GameProfile;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public abstract class AbstractClientPlayerEntityMixin extends class_1657 {

    /**
     * Exists only so the mixin compiles against its superclass; Mixin does not merge this
     * constructor into the target.
     */
    protected AbstractClientPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(world, pos, yaw, profile);
    }

    @Inject(method = "getSkinTextures", at = @At("HEAD"), cancellable = true)
    private void belbefen$overrideSkinTextures(CallbackInfoReturnable<class_8685> cir) {
        PlayerSkinManager.getCustomSkinTextures(this).ifPresent(cir::setReturnValue);
    }
}
