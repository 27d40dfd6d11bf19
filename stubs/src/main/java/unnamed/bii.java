// Stand-in for Minecraft 1.7.10's PositionTextureVertex under its obfuscated name.
package unnamed;

import net.minecraft.client.model.PositionTextureVertex;

public class bii extends PositionTextureVertex {
	public bii(float x, float y, float z, float u, float v) {
		super(x, y, z, u, v);
	}
}
