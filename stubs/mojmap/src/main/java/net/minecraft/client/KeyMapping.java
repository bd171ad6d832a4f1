// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	public final String name;
	public final int code;
	public final Category category;
	private int clickCount;

	/**
	 * Ignores the input type, which Minecraft's KeyMapping keeps.
	 */
	public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
		this.name = name;
		this.code = code;
		this.category = category;
	}

	public void click() {
		clickCount++;
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	public enum Category {
		MISC
	}
}
