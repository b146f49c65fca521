// Stand-in for Minecraft 1.21.5's SkinTextures (stubs/, not Mojang's code).
package net.minecraft;

public record class_8685(class_2960 texture, String textureUrl, class_2960 capeTexture, class_2960 elytraTexture,
        class_8685.class_7920 model, boolean secure) {
    /** Model */
    public enum class_7920 {
        field_41123 // WIDE
    }
}
