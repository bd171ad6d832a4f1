// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

public class class_304 {
    public final String name;
    public final int code;
    public final String category;
    private int timesPressed;

    /**
     * Ignores the input type, which Minecraft's KeyBinding keeps.
     */
    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    public void click() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
