// Stand-in for Minecraft's MutableComponent: a text with an optional colour and the texts appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
	private final String text;
	private final List<Component> siblings = new ArrayList<>();
	private Integer color;

	MutableComponent(String text) {
		this.text = text;
	}

	public MutableComponent withColor(int color) {
		this.color = color;
		return this;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder string = new StringBuilder(text);
		siblings.forEach(sibling -> string.append(sibling.getString()));
		return string.toString();
	}

	/**
	 * Not in Minecraft's MutableComponent; a part with no colour of its own prints in its
	 * parent's.
	 */
	@Override
	public String describe(int inherited) {
		int own = color == null ? inherited : color;
		StringBuilder parts = new StringBuilder(String.format(" #%06X\"%s\"", own & 0xFFFFFF, text));
		siblings.forEach(sibling -> parts.append(sibling.describe(own)));
		return parts.toString();
	}
}
