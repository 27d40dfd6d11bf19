// Stand-in for Minecraft 1.7.10's Tessellator under its obfuscated name.
package unnamed;

import net.minecraft.client.renderer.Tessellator;

public class bmh extends Tessellator {
	public static final bmh a = new bmh();
}
