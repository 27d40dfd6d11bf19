// Stand-in for Minecraft 1.7.10's TextureManager: names dynamic textures and binds them into the GL11 record.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureManager {
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        return new ResourceLocation("dynamic/" + name);
    }

    public void func_110577_a(ResourceLocation location) {
        GL11.log("glBindTexture " + location);
    }
}
