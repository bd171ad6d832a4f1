// Stand-in for Minecraft's DrawContext: prints each text drawn, with where its left edge and top land, the
// matrices' scale and each coloured part.
package net.minecraft;

import java.util.Locale;

import org.joml.Vector3f;

public class class_332 {
    private final int width;
    private final int height;
    private final class_4587 matrices = new class_4587();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        Vector3f at = matrices.matrix.transformPosition(x - textRenderer.method_27525(text) / 2, y, 0, new Vector3f());
        System.out.println(String.format(Locale.ROOT, "text %.1f,%.1f scale %.2f", at.x, at.y, matrices.matrix.m00()) + text.describe(color));
    }
}
