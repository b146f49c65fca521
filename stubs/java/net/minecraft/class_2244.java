// Stand-in for Minecraft 1.21.5's BedBlock (stubs/, not Mojang's code): using a bed where beds
// work, at night or in a thunderstorm, puts the player to sleep in it.
package net.minecraft;

public class class_2244 {
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.SUCCESS;
        }
        if (!world.method_8597().comp_648() || !(world.method_23886() || world.method_8546())) {
            return class_1269.PASS;
        }
        player.setPos(pos.method_10263(), pos.method_10264(), pos.method_10260());
        player.setSleeping(true);
        return class_1269.SUCCESS;
    }
}
