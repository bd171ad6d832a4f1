// Stand-in for Minecraft's GuiGraphics: prints each text drawn, with where its left edge and top land, the
// pose's scale and each coloured part.
package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphics {
	private final int width;
	private final int height;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public GuiGraphics(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		Vector2f at = pose.transformPosition(x - font.width(text) / 2, y, new Vector2f());
		System.out.println(String.format(Locale.ROOT, "text %.1f,%.1f scale %.2f", at.x, at.y, pose.m00()) + text.describe(color));
	}
}
