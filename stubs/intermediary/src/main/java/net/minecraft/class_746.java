// Stand-in for Minecraft's ClientPlayerEntity: only its position.
package net.minecraft;

public class class_746 {
    private final double x, y, z;

    /**
     * Built from a position alone; Minecraft's needs the client, world and network handler.
     */
    public class_746(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }
}
