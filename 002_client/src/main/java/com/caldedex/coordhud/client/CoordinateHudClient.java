/*
 * Shows the coordinates of the client's field_1724 entity as coloured text on the HUD, with five
 * key bindings that change how it looks. A tick listener reads key presses and updates five static
 * mode fields. The HUD callback reads those same fields each frame to build the text lines,
 * measure them, place the block and draw it. The two listeners share state only through these
 * fields, and nothing is drawn until the toggle key has been pressed once.
 */
package com.caldedex.coordhud.client;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import org.lwjgl.glfw.GLFW;

public class CoordinateHudClient implements ClientModInitializer {
    private static final String CATEGORY = "key.categories.misc";

    /**
     * Each binding is registered with Fabric while the class initialises, before
     * onInitializeClient runs.
     */
    private static final class_304 TOGGLE_KEY = register("key.coordhud.toggle_coordinates", GLFW.GLFW_KEY_M);
    private static final class_304 CYCLE_COLORS_KEY = register("key.coordhud.cycle_colors", GLFW.GLFW_KEY_N);
    private static final class_304 CYCLE_POSITION_KEY = register("key.coordhud.cycle_position", GLFW.GLFW_KEY_J);
    private static final class_304 CYCLE_SIZE_KEY = register("key.coordhud.cycle_size", GLFW.GLFW_KEY_K);
    private static final class_304 CYCLE_FORMAT_KEY = register("key.coordhud.cycle_format", GLFW.GLFW_KEY_H);

    /**
     * The two arrays are paired by index through colorMode, which wraps at LABEL_COLORS.length, so
     * VALUE_COLORS must be at least as long.
     */
    private static final int[] LABEL_COLORS = {0xFFFFFF, 0x000000, 0x000000, 0xFFFFFF, 0x00FFFF, 0xFF0000, 0xFF00FF, 0xFF69B4, 0xFFA500, 0x0000FF};
    private static final int[] VALUE_COLORS = {0xFFFFFF, 0x000000, 0xFFFFFF, 0x000000, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF};

    /**
     * Starts false, so the HUD stays hidden until the first toggle press.
     */
    private static boolean visible;
    private static int colorMode = 0;
    private static int positionMode = 0;
    private static int sizeMode = 0;
    private static int formatMode = 0;

    private static class_304 register(String name, int key) {
        return KeyBindingHelper.registerKeyBinding(new class_304(name, class_3675.class_307.field_1668, key, CATEGORY));
    }

    @Override
    public void onInitializeClient() {
        // Each while loop repeats as long as method_1436 returns true, so several presses in one
        // tick each advance their mode. Position has 6 modes, size has 4 and format has 4.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (TOGGLE_KEY.method_1436()) visible = !visible;
            while (CYCLE_COLORS_KEY.method_1436()) colorMode = (colorMode + 1) % LABEL_COLORS.length;
            while (CYCLE_POSITION_KEY.method_1436()) positionMode = (positionMode + 1) % 6;
            while (CYCLE_SIZE_KEY.method_1436()) sizeMode = (sizeMode + 1) % 4;
            while (CYCLE_FORMAT_KEY.method_1436()) formatMode = (formatMode + 1) % 4;
        });

        HudRenderCallback.EVENT.register((graphics, tickDelta) -> render(graphics));
    }

    private static void render(class_332 graphics) {
        // Returning early also skips all measuring and matrix work.
        if (!visible) return;

        class_310 client = class_310.method_1551();
        // There is no entity to read coordinates from, for example before a world is joined.
        if (client.field_1724 == null) return;

        int labelColor = LABEL_COLORS[colorMode];
        int valueColor = VALUE_COLORS[colorMode];
        String xValue = formatCoordinate(client.field_1724.method_23317());
        String yValue = formatCoordinate(client.field_1724.method_23318());
        String zValue = formatCoordinate(client.field_1724.method_23321());
        class_2561[] coordinateLines;
        // Format 0 is one labelled line "X: a / Y: b / Z: c", 1 is the same without labels, 2 is
        // three labelled lines and 3 is three bare values.
        if (formatMode == 1) {
            class_5250 line = colored(xValue, valueColor);
            line.method_10852(colored(" / ", valueColor));
            line.method_10852(colored(yValue, valueColor));
            line.method_10852(colored(" / ", valueColor));
            line.method_10852(colored(zValue, valueColor));
            coordinateLines = new class_2561[] { line };
        } else if (formatMode == 2) {
            coordinateLines = new class_2561[] {
                labeledCoordinate("X", xValue, labelColor, valueColor),
                labeledCoordinate("Y", yValue, labelColor, valueColor),
                labeledCoordinate("Z", zValue, labelColor, valueColor)
            };
        } else if (formatMode == 3) {
            coordinateLines = new class_2561[] {
                colored(xValue, valueColor),
                colored(yValue, valueColor),
                colored(zValue, valueColor)
            };
        } else {
            class_5250 line = labeledCoordinate("X", xValue, labelColor, valueColor);
            line.method_10852(colored(" / ", valueColor));
            line.method_10852(labeledCoordinate("Y", yValue, labelColor, valueColor));
            line.method_10852(colored(" / ", valueColor));
            line.method_10852(labeledCoordinate("Z", zValue, labelColor, valueColor));
            coordinateLines = new class_2561[] { line };
        }

        // The widest line sets the block width, so multi-line formats centre and align against the
        // longest line.
        int textWidth = 0;
        for (class_2561 line : coordinateLines) {
            textWidth = Math.max(textWidth, client.field_1772.method_27525(line));
        }

        // Each size step widens the text by 5 units, and the whole block is scaled to match. For
        // example, with textWidth 100 and sizeMode 2 the scale is 110/100 = 1.1, which makes
        // scaledTextWidth 110.
        float scale = (textWidth + sizeMode * 5f) / textWidth;
        int scaledTextWidth = textWidth + sizeMode * 5;
        // The extra 3-unit gap only applies when there is more than one line.
        int extraSpacing = coordinateLines.length > 1 ? 3 : 0;
        int lineSpacing = client.field_1772.field_2000 + extraSpacing;
        // Total height is three font heights plus two gaps for the multi-line formats, scaled and
        // then rounded up so the bottom placements never overlap the margin.
        int scaledBlockHeight = (int) Math.ceil((client.field_1772.field_2000 * coordinateLines.length + (coordinateLines.length - 1) * extraSpacing) * scale);
        int guiWidth = graphics.method_51421();
        int guiHeight = graphics.method_51443();
        int x;
        int y;

        // Modes are 0 top centre, 1 top left, 2 top right, 3 bottom left, 4 bottom centre, 5
        // bottom right, each with a 4-unit margin from the screen edge.
        switch (positionMode) {
            case 1 -> {
                x = 4;
                y = 4;
            }
            case 2 -> {
                x = guiWidth - 4 - (scaledTextWidth / 2);
                y = 4;
            }
            case 3 -> {
                x = 4;
                y = guiHeight - scaledBlockHeight - 4;
            }
            case 4 -> {
                x = guiWidth / 2;
                // Leaves 39 plus 5 units above the bottom edge, on top of the block height.
                y = guiHeight - 39 - scaledBlockHeight - 5;
            }
            case 5 -> {
                x = guiWidth - 4 - (scaledTextWidth / 2);
                y = guiHeight - scaledBlockHeight - 4;
            }
            default -> {
                x = guiWidth / 2;
                y = 4;
            }
        }

        // The push is matched by the pop after the loop, so the translate and scale here do not
        // affect other HUD drawing. Line positions below are in the scaled, translated space.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_22904(x, y, 0);
        graphics.method_51448().method_22905(scale, scale, 1f);

        for (int line = 0; line < coordinateLines.length; line++) {
            int lineWidth = client.field_1772.method_27525(coordinateLines[line]);
            // lineX is the horizontal centre each line is drawn around
            int lineX = switch (positionMode) {
                // Centring a line on half its width puts its left edge at x, which left-aligns it.
                case 1, 3 -> lineWidth / 2;
                case 2, 5 -> (textWidth - lineWidth) / 2;
                default -> 0;
            };

            // Each line starts lineSpacing units below the previous one, measured before the scale
            // is applied.
            graphics.method_27534(client.field_1772, coordinateLines[line], lineX, line * lineSpacing, 0xFFFFFFFF);
        }

        graphics.method_51448().method_22909();
    }

    /**
     * Returns the label component with the value appended, so callers can keep appending to it.
     */
    private static class_5250 labeledCoordinate(String axis, String value, int labelColor, int valueColor) {
        class_5250 label = colored(axis + ": ", labelColor);
        label.method_10852(colored(value, valueColor));
        return label;
    }

    private static class_5250 colored(String text, int rgb) {
        class_5250 component = class_2561.method_43470(text);
        component.method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(rgb)));
        return component;
    }

    /**
     * Locale.ROOT makes sure the output has a dot before the replace swaps in a comma, so 12.345
     * becomes "12.3" and then "12,3".
     */
    private static String formatCoordinate(double value) {
        return String.format(Locale.ROOT, "%.1f", value).replace('.', ',');
    }
}
