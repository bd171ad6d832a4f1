// Stand-in for Minecraft's LocalPlayer: only its position.
package net.minecraft.client.player;

public class LocalPlayer {
	private final double x, y, z;

	public LocalPlayer(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}
}
