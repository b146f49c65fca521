// Stand-in for Minecraft 1.21.5's ServerPlayerEntity (stubs/, not Mojang's code): what it
// receives (chat and action-bar lines, sounds) is kept and printed with its name.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    private final MinecraftServer server;
    private final int permissionLevel;
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    public final List<class_2960> sounds = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile, int permissionLevel) {
        super(world, new class_2338(0, 64, 0), 0.0f, profile);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public class_2168 getCommandSource() {
        return new class_2168(server, this, permissionLevel);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Only kept and printed here; the game sends it to the client in a packet, and nothing is
        // added to field_13987.
        String text = message.getString();
        (overlay ? actionBar : chat).add(text);
        MinecraftServer.OUTPUT.accept("[" + method_7334().getName() + "] " + (overlay ? "action bar: " : "chat: ") + text);
    }

    @Override
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        // Category, volume and pitch are ignored; the game sends them in its sound packet.
        sounds.add(sound.id());
        MinecraftServer.OUTPUT.accept("[" + method_7334().getName() + "] sound: " + sound.id());
    }

    /** Moves the player to another world, as a portal does; AFTER_PLAYER_CHANGE_WORLD fires on arrival. */
    public void changeWorld(class_3218 destination) {
        class_3218 origin = method_51469();
        origin.getEntities().remove(this);
        destination.spawnEntity(this);
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, destination);
    }

    /** Breaks a block, as mining does; PlayerBlockBreakEvents.AFTER fires once it is gone. */
    public void breakBlock(class_2338 pos) {
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(method_37908(), this, pos, new class_2680(), null);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
    }
}
