// Stand-in for Minecraft 1.7.10's GLAllocation: allocates display lists.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class GLAllocation {
    public static int func_74526_a(int range) {
        return GL11.glGenLists(range);
    }
}
