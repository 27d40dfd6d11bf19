// Stand-in for Minecraft 1.7.10's DynamicTexture under its obfuscated name.
package unnamed;

import java.awt.image.BufferedImage;

import net.minecraft.client.renderer.texture.DynamicTexture;

public class bpq extends DynamicTexture {
	public bpq(BufferedImage image) {
		super(image);
	}
}
