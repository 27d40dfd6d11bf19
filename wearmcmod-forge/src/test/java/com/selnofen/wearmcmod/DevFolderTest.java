/*
 * Drives the mod through its dev folder, where models written under mods/selnofen/dev in the game
 * directory are worn by every player whatever the name. The test edits that folder while frames
 * run, and each step polls with awaitFrame until the change shows before it checks the armour
 * results, hidden parts and GL record of a frame.
 */
package com.selnofen.wearmcmod;

import static com.selnofen.wearmcmod.TestModels.*;
import static org.junit.Assert.*;

import cpw.mods.fml.common.event.FMLInitializationEvent;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DevFolderTest {

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void everyPlayerWearsTheDevFolderModelsAsTheyChange() throws Exception {
        File dev = new File(gameDir.getRoot(), "mods/selnofen/dev");
        writeModel(new File(dev, "hat"), HAT, 40, 24);
        // The game directory is pointed at the temporary root before init, so mods/selnofen/dev is
        // the folder the test writes to.
        Minecraft.func_71410_x().field_71412_D = gameDir.getRoot();
        new SelnoFen().init(new FMLInitializationEvent());

        String frame = awaitFrame(new EntityPlayer("alice"), HAT_QUAD);
        // The hat hides armor_helmet, which shows as 0 in the fourth armour value, and
        // outerlayer_head, which hides the headwear part.
        assertTrue(frame, frame.startsWith("armour: -1 -1 -1 0\nhidden: headwear\n"));
        // The 40x24 texture is uploaded padded to 64x32, and in dev mode the quads are drawn
        // straight away with no display list compiled.
        assertTrue(frame, frame.contains("postRender head 1.0\nglTranslatef 0.0 -8.0 0.0\nglPushMatrix\nglTexImage2D 64x32\nglBindTexture dynamic/"));
        assertFalse("drawn directly in dev mode", frame.contains("glNewList"));

        EntityPlayer bob = new EntityPlayer("bob");
        bob.invisible = true;
        // An invisible player still has headwear hidden, but all four armour results stay -1 and
        // the GL record stays empty.
        assertEquals("armour: -1 -1 -1 -1\nhidden: headwear\n", ForgeExample.frame(bob, new RenderPlayer()));

        // Replacing 'head' with its quotes changes only modelType and leaves outerlayer_head
        // alone, and the space in ', leftarm' checks that hide names are trimmed.
        writeModel(new File(dev, "wings"), HAT.replace("'head'", "'torso'").replace("armor_helmet,outerlayer_head", "armor_chestplate, leftarm"), 40, 24);
        frame = awaitFrame(new EntityPlayer("bob"), "postRender body");
        assertTrue(frame, frame.startsWith("armour: -1 -1 0 0\nhidden: headwear leftArm\n"));

        // Rewriting the hat in place must be picked up: boots give 0 in the first value, and
        // headwear is no longer hidden.
        FileUtils.writeStringToFile(new File(dev, "hat/model.json"), HAT.replace("armor_helmet,outerlayer_head", "armor_boots"));
        frame = awaitFrame(new EntityPlayer("alice"), "armour: 0 -1 0 -1");
        assertTrue(frame, frame.contains("hidden: leftArm\n") && frame.contains("postRender head") && frame.contains("postRender body"));

        // Deleting a model's folder removes that model: without the hat the head is no longer
        // drawn, and once wings go too the frame has no hidden parts and no GL lines.
        FileUtils.deleteDirectory(new File(dev, "hat"));
        frame = awaitFrame(new EntityPlayer("alice"), "armour: -1 -1 0 -1");
        assertFalse(frame, frame.contains("postRender head"));
        FileUtils.deleteDirectory(new File(dev, "wings"));
        assertEquals("armour: -1 -1 -1 -1\nhidden:\n", awaitFrame(new EntityPlayer("alice"), "armour: -1 -1 -1 -1"));
    }
}
