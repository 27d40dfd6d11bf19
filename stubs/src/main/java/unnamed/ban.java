// Stand-in for Minecraft 1.7.10's GLAllocation under its obfuscated name: allocates display lists.
package unnamed;

import org.lwjgl.opengl.GL11;

public class ban {
	public static int a(int range) {
		return GL11.glGenLists(range);
	}
}
