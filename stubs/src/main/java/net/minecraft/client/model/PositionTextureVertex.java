// Stand-in for Minecraft 1.7.10's PositionTextureVertex: a corner with its texture position.
package net.minecraft.client.model;

public class PositionTextureVertex {
    public final float x, y, z;

    public PositionTextureVertex(float x, float y, float z, float u, float v) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
