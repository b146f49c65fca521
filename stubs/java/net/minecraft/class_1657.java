// Stand-in for Minecraft 1.21.5's PlayerEntity (stubs/, not Mojang's code). Cardinal Components'
// player components are attached when a player is created, before it is used.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;

public class class_1657 extends class_1309 {
    public class_1703 field_7512;
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private boolean spectator;
    private boolean sleeping;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        this.uuid = profile.getId();
        setPos(pos.method_10263(), pos.method_10264(), pos.method_10260());
        this.field_7512 = new class_1723(this);
        EntityComponentFactoryRegistry.attach(this);
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public boolean method_68878() {
        return abilities.field_7477;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        // The stack appears at the player's position with no motion, and retainOwnership is
        // ignored, unlike Minecraft, which throws the item from eye height and can keep the
        // thrower as its owner.
        return method_37908() instanceof class_3218 world ? world.spawnItem(method_19538(), stack) : null;
    }

    /**
     * Exhaustion is always added here, unlike Minecraft, which adds none for invulnerable players
     * or on the client.
     */
    public void method_7322(float exhaustion) {
        hungerManager.method_7583(exhaustion);
    }
}
