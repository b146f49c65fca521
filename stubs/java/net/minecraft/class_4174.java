// Stand-in for Minecraft 1.21.5's FoodComponent (stubs/, not Mojang's code).
package net.minecraft;

public record class_4174(int comp_2491, float saturation, boolean canAlwaysEat) {
    /** Builder */
    public static class class_4175 {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;

        public class_4175 method_19238(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4175 method_19240() {
            this.canAlwaysEat = true;
            return this;
        }

        public class_4174 method_19242() {
            return new class_4174(nutrition, nutrition * saturationModifier * 2.0f, canAlwaysEat);
        }
    }
}
