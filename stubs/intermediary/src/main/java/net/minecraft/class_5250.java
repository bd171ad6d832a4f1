// Stand-in for Minecraft's MutableText: a text with a style and the texts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(text);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }

    /**
     * Not in Minecraft's MutableText; a part without a colour of its own is printed in its
     * parent's.
     */
    @Override
    public String describe(int inherited) {
        int own = style.color == null ? inherited : style.color.rgb;
        StringBuilder parts = new StringBuilder(String.format(" #%06X\"%s\"", own & 0xFFFFFF, text));
        siblings.forEach(sibling -> parts.append(sibling.describe(own)));
        return parts.toString();
    }
}
