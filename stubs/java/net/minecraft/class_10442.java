// Stand-in for Minecraft 1.21.5's ItemModelManager (stubs/, not Mojang's code): a stack's model is
// its item's id, stored in a local first, then put into the render state. The method's name is
// intermediary-style, not taken from mapping data.
package net.minecraft;

public class class_10442 {
    public void method_65596(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 world, class_1309 entity, int seed) {
        class_2960 model = stack.method_7960() ? null : stack.method_7909().id();
        state.model = model;
    }
}
