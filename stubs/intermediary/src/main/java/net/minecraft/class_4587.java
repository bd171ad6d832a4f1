// Stand-in for Minecraft's MatrixStack, backed by JOML's Matrix4fStack.
package net.minecraft;

import org.joml.Matrix4fStack;

public class class_4587 {
    /**
     * Depth is capped by JOML's stack size, unlike Minecraft's MatrixStack.
     */
    final Matrix4fStack matrix = new Matrix4fStack(16);

    public void method_22903() {
        matrix.pushMatrix();
    }

    public void method_22904(double x, double y, double z) {
        matrix.translate((float) x, (float) y, (float) z);
    }

    public void method_22905(float x, float y, float z) {
        matrix.scale(x, y, z);
    }

    public void method_22909() {
        matrix.popMatrix();
    }
}
