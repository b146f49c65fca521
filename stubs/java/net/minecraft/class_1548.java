// Stand-in for Minecraft 1.21.5's CreeperEntity (stubs/, not Mojang's code): with a target within
// 3 blocks its fuse burns one step a tick, and at 30 it explodes.
package net.minecraft;

public class class_1548 extends class_1309 {
    private static final int FUSE_TIME = 30;
    private class_1309 target;
    private int fuseSpeed = -1;
    private int currentFuseTime;
    private boolean exploded;

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
        super(type, world);
    }

    public class_1309 method_5968() {
        return target;
    }

    public void setTarget(class_1309 target) {
        this.target = target;
    }

    public void method_7005(int fuseSpeed) {
        this.fuseSpeed = fuseSpeed;
    }

    public boolean hasExploded() {
        return exploded;
    }

    @Override
    public void method_5773() {
        currentFuseTime = Math.max(0, currentFuseTime + fuseSpeed);
        if (currentFuseTime >= FUSE_TIME) {
            currentFuseTime = FUSE_TIME;
            method_7006();
        }
        super.method_5773();
        // the ignite goal: burn while the target is close, cool down otherwise
        boolean close = target != null && target.method_19538().method_1022(method_19538()) < 3;
        method_7005(close ? 1 : -1);
    }

    public void method_7006() {
        exploded = true;
        remove();
    }
}
