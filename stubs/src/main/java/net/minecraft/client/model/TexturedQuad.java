// Stand-in for Minecraft 1.7.10's TexturedQuad: drawing it records its corners and texture rectangle in the GL11 record.
package net.minecraft.client.model;

import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

public class TexturedQuad {
    private final String line;

    public TexturedQuad(PositionTextureVertex[] vertices, int u1, int v1, int u2, int v2, int textureWidth, int textureHeight) {
        StringBuilder line = new StringBuilder("quad");
        for (PositionTextureVertex vertex : vertices) {
            line.append(' ').append(vertex.x).append(',').append(vertex.y).append(',').append(vertex.z);
        }
        this.line = line + " uv " + u1 + "," + v1 + "-" + u2 + "," + v2 + " of " + textureWidth + "x" + textureHeight;
    }

    public void func_78236_a(Tessellator tessellator, float scale) {
        GL11.log(line);
    }
}
