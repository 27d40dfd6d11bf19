// Stand-in for Minecraft 1.7.10's DynamicTexture: uploading the image is recorded with its size.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

import org.lwjgl.opengl.GL11;

public class DynamicTexture {
    public DynamicTexture(BufferedImage image) {
        // Only the size is recorded, unlike Minecraft, which also keeps and uploads the pixels.
        GL11.log("glTexImage2D " + image.getWidth() + "x" + image.getHeight());
    }
}
