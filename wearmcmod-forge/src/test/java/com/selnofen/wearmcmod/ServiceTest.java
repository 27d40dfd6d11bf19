package com.selnofen.wearmcmod;

import static com.selnofen.wearmcmod.TestModels.*;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import cpw.mods.fml.common.event.FMLInitializationEvent;

import example.models.ModelService;

import java.io.File;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playersWearTheirOwnValidModelsFromTheService() throws Exception {
        writeModel(new File(folder.getRoot(), "alice/hat"), HAT, 40, 24);
        // This model is broken because its texture is 16x16 while its JSON states 40,24.
        writeModel(new File(folder.getRoot(), "alice/broken"), HAT.replace("'head'", "'torso'"), 16, 16);
        // Port 0 lets the system pick a free port, which is read back for the proxy setting.
        HttpServer server = ModelService.start(0, folder.getRoot());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        new SelnoFen().init(new FMLInitializationEvent());

        EntityPlayer bob = new EntityPlayer("bob");
        // Bob has no folder on the service, so the player folder lists nothing, modelsList gives
        // null and the service answers 404.
        ForgeExample.frame(bob, new RenderPlayer());
        awaitFrame(new EntityPlayer("alice"), HAT_QUAD);
        // Extra time lets the broken model be fetched too, so its absence below means it was
        // rejected rather than still loading.
        Thread.sleep(500);
        String frame = ForgeExample.frame(new EntityPlayer("alice"), new RenderPlayer());
        assertTrue(frame, frame.startsWith("armour: -1 -1 -1 0\nhidden: headwear\n") && frame.contains("postRender head"));
        assertFalse(frame, frame.contains("postRender body"));
        assertEquals("armour: -1 -1 -1 -1\nhidden:\n", ForgeExample.frame(bob, new RenderPlayer()));
        server.stop(0);
    }
}
