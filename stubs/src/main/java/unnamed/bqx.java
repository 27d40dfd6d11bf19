// Stand-in for Minecraft 1.7.10's ResourceLocation under its obfuscated name.
package unnamed;

import net.minecraft.util.ResourceLocation;

public class bqx extends ResourceLocation {
	public bqx(String path) {
		super(path);
	}
}
