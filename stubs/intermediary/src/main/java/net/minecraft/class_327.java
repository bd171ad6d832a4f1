// Stand-in for Minecraft's TextRenderer: fixed width, 6 pixels a character.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_2561 text) {
        return 6 * text.getString().length();
    }
}
