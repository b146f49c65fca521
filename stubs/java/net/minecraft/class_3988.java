// Stand-in for Minecraft 1.21.5's MerchantEntity (stubs/, not Mojang's code).
package net.minecraft;

public class class_3988 extends class_1309 {
    public class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }
}
