// Stand-in for Minecraft 1.21.5's HungerManager (stubs/, not Mojang's code): food level 0-20,
// saturation up to the food level, and exhaustion that costs saturation, then food, per 4 points.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;
    private float exhaustion;

    public void method_7585(int nutrition, float saturation) {
        foodLevel = Math.max(0, Math.min(20, foodLevel + nutrition));
        saturationLevel = Math.min(saturationLevel + saturation, foodLevel);
    }

    public int method_7586() {
        return foodLevel;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float method_7589() {
        return saturationLevel;
    }

    public void method_7581(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public float getExhaustion() {
        return exhaustion;
    }

    public void method_7583(float amount) {
        exhaustion = Math.min(exhaustion + amount, 40.0f);
        while (exhaustion > 4.0f) {
            exhaustion -= 4.0f;
            if (saturationLevel > 0) {
                saturationLevel = Math.max(saturationLevel - 1.0f, 0);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
    }
}
