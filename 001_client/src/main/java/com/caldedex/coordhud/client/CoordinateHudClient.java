/*
 * Draws the player's X, Y and Z coordinates on the game HUD, with five key bindings that change
 * how they are shown. A client tick handler drains each key's queued presses and advances static
 * mode counters. The HUD element reads those counters every frame to choose colors, text layout,
 * scale and screen anchor. Visibility starts off, so nothing is drawn until the toggle key is
 * pressed once.
 */
package com.caldedex.coordhud.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

public class CoordinateHudClient implements ClientModInitializer {
	private static final KeyMapping TOGGLE_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
		"key.coordhud.toggle_coordinates",
		InputConstants.Type.KEYBOARD,
		GLFW.GLFW_KEY_M,
		KeyMapping.Category.MISC
	));

	private static final KeyMapping CYCLE_COLORS_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
		"key.coordhud.cycle_colors",
		InputConstants.Type.KEYBOARD,
		GLFW.GLFW_KEY_N,
		KeyMapping.Category.MISC
	));

	private static final KeyMapping CYCLE_POSITION_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
		"key.coordhud.cycle_position",
		InputConstants.Type.KEYBOARD,
		GLFW.GLFW_KEY_J,
		KeyMapping.Category.MISC
	));

	private static final KeyMapping CYCLE_SIZE_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
		"key.coordhud.cycle_size",
		InputConstants.Type.KEYBOARD,
		GLFW.GLFW_KEY_K,
		KeyMapping.Category.MISC
	));

	private static final KeyMapping CYCLE_FORMAT_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
		"key.coordhud.cycle_format",
		InputConstants.Type.KEYBOARD,
		GLFW.GLFW_KEY_H,
		KeyMapping.Category.MISC
	));

	private static final Identifier HUD_ID = Identifier.fromNamespaceAndPath("coordhud", "coordinates");

	/**
	 * Indexed in parallel with VALUE_COLORS by colorMode, which wraps at this array's length, so
	 * both arrays must keep the same length.
	 */
	private static final int[] LABEL_COLORS = {
		0xFFFFFF,
		0x000000,
		0x000000,
		0xFFFFFF,
		0x00FFFF,
		0xFF0000,
		0xFF00FF,
		0xFF69B4,
		0xFFA500,
		0x0000FF
	};
	private static final int[] VALUE_COLORS = {
		0xFFFFFF,
		0x000000,
		0xFFFFFF,
		0x000000,
		0xFFFFFF,
		0xFFFFFF,
		0xFFFFFF,
		0xFFFFFF,
		0xFFFFFF,
		0xFFFFFF
	};

	private static boolean visible = false;
	private static int colorMode = 0;
	private static int positionMode = 0;
	private static int sizeMode = 0;
	private static int formatMode = 0;

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Looping drains every press buffered since the last tick, so two quick presses toggle
			// twice and leave the HUD as it was.
			while (TOGGLE_KEY.consumeClick()) {
				visible = !visible;
			}

			while (CYCLE_COLORS_KEY.consumeClick()) {
				colorMode = (colorMode + 1) % LABEL_COLORS.length;
			}

			while (CYCLE_POSITION_KEY.consumeClick()) {
				// The modulus 6 matches the six placements handled below, mode 0 being top center;
				// size and format wrap at 4 for the same reason.
				positionMode = (positionMode + 1) % 6;
			}

			while (CYCLE_SIZE_KEY.consumeClick()) {
				sizeMode = (sizeMode + 1) % 4;
			}

			while (CYCLE_FORMAT_KEY.consumeClick()) {
				formatMode = (formatMode + 1) % 4;
			}
		});

		HudElementRegistry.addLast(HUD_ID, (guiGraphics, deltaTracker) -> {
			if (!visible) {
				return;
			}

			Minecraft minecraft = Minecraft.getInstance();

			if (minecraft.player == null) {
				return;
			}

			int labelColor = LABEL_COLORS[colorMode];
			int valueColor = VALUE_COLORS[colorMode];

			String xText = formatCoordinate(minecraft.player.getX());
			String yText = formatCoordinate(minecraft.player.getY());
			String zText = formatCoordinate(minecraft.player.getZ());

			MutableComponent xLine = labeledCoordinate("X", xText, labelColor, valueColor);
			MutableComponent yLine = labeledCoordinate("Y", yText, labelColor, valueColor);
			MutableComponent zLine = labeledCoordinate("Z", zText, labelColor, valueColor);

			// Mode 0 is one labeled line "X: a / Y: b / Z: c", 1 is bare values on one line, 2 is
			// three labeled lines and 3 is three bare lines.
			Component[] lines = switch (formatMode) {
				case 1 -> new Component[] {
					Component.literal(xText).withColor(valueColor)
						.append(Component.literal(" / ").withColor(valueColor))
						.append(Component.literal(yText).withColor(valueColor))
						.append(Component.literal(" / ").withColor(valueColor))
						.append(Component.literal(zText).withColor(valueColor))
				};
				case 2 -> new Component[] { xLine, yLine, zLine };
				case 3 -> new Component[] {
					Component.literal(xText).withColor(valueColor),
					Component.literal(yText).withColor(valueColor),
					Component.literal(zText).withColor(valueColor)
				};
				default -> new Component[] {
					xLine.append(Component.literal(" / ").withColor(valueColor))
						.append(yLine)
						.append(Component.literal(" / ").withColor(valueColor))
						.append(zLine)
				};
			};

			int maxWidth = 0;
			for (Component line : lines) {
				maxWidth = Math.max(maxWidth, minecraft.font.width(line));
			}

			// Scales so the widest line grows by sizeMode * 5 pixels; for example, maxWidth 100
			// with sizeMode 2 gives 110 / 100 = 1.1.
			float scale = (maxWidth + sizeMode * 5f) / maxWidth;

			int scaledWidth = maxWidth + sizeMode * 5;
			int lineSpacing = 3;
			int lineHeight = minecraft.font.lineHeight + (lines.length > 1 ? lineSpacing : 0);
			// Three lines at font height 9 with scale 1.1 give (27 + 6) * 1.1 = 36.3, rounded up
			// to 37, so bottom anchors clear the whole block.
			int totalHeight = (int) Math.ceil((minecraft.font.lineHeight * lines.length + (lines.length - 1) * (lines.length > 1 ? lineSpacing : 0)) * scale);
			int screenWidth = guiGraphics.guiWidth();
			int screenHeight = guiGraphics.guiHeight();
			int xPos;
			int yPos;
			switch (positionMode) {
				case 1 -> {
					xPos = 4;
					yPos = 4;
				}
				case 2 -> {
					// centeredText centers on x, so subtracting half the scaled width puts the
					// block's right edge near 4 pixels from the screen edge.
					xPos = screenWidth - 4 - scaledWidth / 2;
					yPos = 4;
				}
				case 3 -> {
					xPos = 4;
					yPos = screenHeight - totalHeight - 4;
				}
				case 4 -> {
					xPos = screenWidth / 2;
					// Bottom center sits a fixed 39 + 5 pixels above the screen bottom, plus the
					// block height.
					yPos = screenHeight - 39 - totalHeight - 5;
				}
				case 5 -> {
					xPos = screenWidth - 4 - scaledWidth / 2;
					yPos = screenHeight - totalHeight - 4;
				}
				default -> {
					xPos = screenWidth / 2;
					yPos = 4;
				}
			}

			// Push and pop keep this translate and scale from affecting HUD elements drawn later.
			guiGraphics.pose().pushMatrix();
			guiGraphics.pose().translate(xPos, yPos);
			guiGraphics.pose().scale(scale, scale);
			int yOffset = 0;

			for (int i = 0; i < lines.length; i++) {
				int lineWidth = minecraft.font.width(lines[i]);
				// Offsets are in scaled local space. Adding lineWidth / 2 left-aligns each line at
				// xPos. (maxWidth - lineWidth) / 2 puts every right edge at maxWidth / 2, which
				// right-aligns the lines. Zero centers them.
				int alignmentOffset = switch (positionMode) {
					case 1, 3 -> lineWidth / 2;
					case 2, 5 -> (maxWidth - lineWidth) / 2;
					default -> 0;
				};

				// The color argument is opaque white; each component carries its own label and
				// value colors.
				guiGraphics.centeredText(minecraft.font, lines[i], alignmentOffset, yOffset, 0xFFFFFFFF);
				yOffset += lineHeight;
			}

			guiGraphics.pose().popMatrix();
		});
	}

	/**
	 * Builds "label: " in the label color followed by the value in the value color, such as "X:
	 * 10,5".
	 */
	private static MutableComponent labeledCoordinate(String label, String value, int labelColor, int valueColor) {
		return Component.literal(label + ": ")
			.withColor(labelColor)
			.append(Component.literal(value).withColor(valueColor));
	}

	private static String formatCoordinate(double value) {
		// Locale.ROOT fixes '.' as the decimal mark before it is replaced, so -12.34 always
		// becomes "-12,3".
		return String.format(Locale.ROOT, "%.1f", value).replace('.', ',');
	}
}
