// Stand-in loader (stubs/, not Fabric Loader's code): the Java agent that boots the real Mixin with
// this host's service and applies the mod's mixin config to the net.minecraft classes as they load.
package net.fabricmc.loader.standin;

import com.google.gson.JsonParser;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Agent {
    private static final String CONFIG = "belbefen.mixins.json";

    private Agent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException, IOException {
        MixinBootstrap.init();
        Mixins.addConfiguration(CONFIG);
        // The mixins' own synthetic classes (an enum switch's map, say) go through Mixin too, which opens them to the targets.
        String mixinPackage;
        try (InputStream in = ClassLoader.getSystemResourceAsStream(CONFIG)) {
            mixinPackage = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("package").getAsString().replace('.', '/') + "/";
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !name.startsWith("net/minecraft/") && !name.startsWith(mixinPackage)) {
                    return null;
                }
                String className = name.replace('/', '.');
                try {
                    return MixinService.transformer().transformClassBytes(className, className, bytes);
                } catch (Throwable failure) {
                    // The JVM would silently load the class untransformed: stop as the game does.
                    failure.printStackTrace(new PrintStream(new FileOutputStream(FileDescriptor.err), true));
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
