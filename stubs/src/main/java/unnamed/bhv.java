// Stand-in for Minecraft 1.7.10's TexturedQuad under its obfuscated name: drawing it is recorded in the GL11 record.
package unnamed;

import net.minecraft.client.model.TexturedQuad;

public class bhv extends TexturedQuad {
	public bhv(bii[] vertices, int u1, int v1, int u2, int v2, int textureWidth, int textureHeight) {
		super(vertices, u1, v1, u2, v2, textureWidth, textureHeight);
	}

	public void a(bmh tessellator, float scale) {
		func_78236_a(tessellator, scale);
	}
}
