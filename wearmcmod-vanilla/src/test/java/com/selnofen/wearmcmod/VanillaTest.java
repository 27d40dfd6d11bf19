package com.selnofen.wearmcmod;

import static org.junit.Assert.*;

import com.selnofen.wearmcmod.model.Model;
import com.sun.net.httpserver.HttpServer;

import example.models.ModelService;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.bop;
import unnamed.yz;

public class VanillaTest {

	private static final String HAT = "{'modelType':'head','hides':'armor_helmet,outerlayer_head','textureSize':'40,24',"
			+ "'componentGroups':[{'name':'box','components':[{'size':'4,4,4'}]}],'model':{'components':[{'name':'box'}]}}";
	/**
	 * Matches HAT's textureSize of 40,24.
	 */
	private static final BufferedImage TEXTURE = new BufferedImage(40, 24, BufferedImage.TYPE_INT_ARGB);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theHooksHideAndDrawEachPlayersOwnModels() throws Exception {
		File hat = new File(folder.getRoot(), "alice/hat");
		hat.mkdirs();
		FileUtils.writeStringToFile(new File(hat, "model.json"), HAT);
		ImageIO.write(TEXTURE, "png", new File(hat, "texture.png"));
		// Port 0 picks a free port, and the proxy properties send the mod's HTTP requests to this
		// server.
		HttpServer server = ModelService.start(0, folder.getRoot());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());

		yz bob = new yz("bob");
		// Bob has no folder, so the service answers 404 for him.
		VanillaExample.frame(bob, new bop());
		yz alice = new yz("alice");
		String frame = "";
		// Polls with a fresh renderer every 100 ms for up to 10 s until the quad is drawn.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !frame.contains("quad"); Thread.sleep(100)) {
			frame = VanillaExample.frame(alice, new bop());
		}
		assertTrue(frame, frame.startsWith("armour: -1 -1 -1 0\nhidden: headwear\n"));
		assertTrue(frame, frame.contains("postRender head 1.0\nglTranslatef 0.0 -8.0 0.0\nglPushMatrix\nglTexImage2D 64x32\nglBindTexture dynamic/"));
		// Here, unlike in the dev folder, the model goes through display list 1, which is compiled
		// and then called.
		assertTrue(frame, frame.contains("glNewList 1\nglEndList\nglCallList 1\nglPushMatrix\nglEnable 3042\nglBlendFunc 770 771\nquad 4.0,0.0,4.0 4.0,0.0,0.0 4.0,4.0,0.0 4.0,4.0,4.0 uv 8,4-12,8 of 64x32\n"));
		// Each player wears only the models fetched for his own name, so bob's frame is untouched.
		assertEquals("armour: -1 -1 -1 -1\nhidden:\n", VanillaExample.frame(bob, new bop()));
		alice.invisible = true;
		// Once invisible, alice keeps the hidden headwear, but no armour result changes and
		// nothing is drawn.
		assertEquals("armour: -1 -1 -1 -1\nhidden: headwear\n", VanillaExample.frame(alice, new bop()));
		server.stop(0);
	}

	@Test
	public void aValidModelParsesAndAnInvalidOneIsLeftInvalid() {
		Model model = new Model(HAT, TEXTURE);
		// hides keeps the order of the hides string, so index 1 is outerlayer_head.
		assertTrue(model.isValid && model.type == Model.Type.HEAD && model.hides[1] == Model.Type.OUTERLAYER_HEAD);
		// A space after the comma is trimmed away.
		assertEquals(Model.Type.OUTERLAYER_HEAD, new Model(HAT.replace(",outerlayer", ", outerlayer"), TEXTURE).hides[1]);
		assertFalse(new Model(HAT, new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)).isValid);
		// Only the model's reference is renamed to lid, a group that does not exist, while the
		// group itself stays box.
		assertFalse(new Model(HAT.replace("'box'}]}", "'lid'}]}"), TEXTURE).isValid);
	}
}
