/*
 * Shared fixtures: HAT is a head model with one 4x4x4 box that hides the helmet and the head's
 * outer layer, HAT_QUAD is the quad line one face of it draws, and two helpers write a model
 * folder and poll frames.
 */
package com.selnofen.wearmcmod;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;

import org.apache.commons.io.FileUtils;

// Model files for the tests, and the frames that draw them
public class TestModels {

    public static final String HAT = "{'modelType':'head','hides':'armor_helmet,outerlayer_head','textureSize':'40,24',"
            + "'componentGroups':[{'name':'box','components':[{'size':'4,4,4'}]}],'model':{'components':[{'name':'box'}]}}";
    /**
     * The uv is given against 64x32 because a 40x24 texture is padded to powers of two: 40 rounds
     * up to 64 and 24 to 32.
     */
    public static final String HAT_QUAD = "quad 4.0,0.0,4.0 4.0,0.0,0.0 4.0,4.0,0.0 4.0,4.0,4.0 uv 8,4-12,8 of 64x32";

    public static void writeModel(File folder, String json, int textureWidth, int textureHeight) throws IOException {
        folder.mkdirs();
        FileUtils.writeStringToFile(new File(folder, "model.json"), json);
        // The PNG is blank ARGB of the given size, and that size is what the model compares with
        // its textureSize.
        ImageIO.write(new BufferedImage(textureWidth, textureHeight, BufferedImage.TYPE_INT_ARGB), "png", new File(folder, "texture.png"));
    }

    /**
     * Polls a fresh frame every 100 ms for up to 10 s until it contains expected, and returns the
     * last frame either way so that a failing assertion prints what was drawn.
     */
    public static String awaitFrame(EntityPlayer player, String expected) throws InterruptedException {
        String frame = "";
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !frame.contains(expected); Thread.sleep(100)) {
            frame = ForgeExample.frame(player, new RenderPlayer());
        }
        return frame;
    }
}
