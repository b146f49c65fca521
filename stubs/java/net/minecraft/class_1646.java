// Stand-in for Minecraft 1.21.5's VillagerEntity (stubs/, not Mojang's code): the game asks it for
// its ambient sound and plays that sound to the players nearby.
package net.minecraft;

import java.util.List;

public class class_1646 extends class_3988 {
    public static final class_3414 AMBIENT = class_3414.method_47908(class_2960.method_60656("entity.villager.ambient"));

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    public class_3414 method_5994() {
        return AMBIENT;
    }

    /** As the game does every so often: plays the ambient sound, when there is one, to the players within 16 blocks. */
    public class_3414 playAmbientSound() {
        class_3414 sound = method_5994();
        if (sound != null) {
            List<? extends class_1657> players = method_37908().method_18456();
            for (class_1657 player : players) {
                if (player.method_19538().method_1022(method_19538()) <= 16) {
                    player.method_17356(sound, class_3419.field_15254, 1.0f, 1.0f);
                }
            }
        }
        return sound;
    }
}
