// Stand-in for Minecraft 1.7.10's ModelRenderer: a body part, hidden or not; moving to it is recorded in the GL11 record.
package net.minecraft.client.model;

import org.lwjgl.opengl.GL11;

public class ModelRenderer {
    public final String name;
    public boolean field_78807_k;

    public ModelRenderer(String name) {
        this.name = name;
    }

    public void func_78794_c(float scale) {
        GL11.log("postRender " + name + " " + scale);
    }
}
