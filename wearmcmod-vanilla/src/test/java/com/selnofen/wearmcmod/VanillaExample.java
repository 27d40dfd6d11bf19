package com.selnofen.wearmcmod;

import org.lwjgl.opengl.GL11;

import unnamed.bhm;
import unnamed.bix;
import unnamed.bop;
import unnamed.yz;

/**
 * Does the patched vanilla RenderPlayer's part: calls the hooks for the players named on the command line frame after
 * frame for a few seconds, and prints what the last frame did.
 */
public class VanillaExample {

	/**
	 * Repeats frames every 50 ms for 5 seconds, so models fetched in the background can appear.
	 * Only the last frame is printed.
	 */
	public static void main(String[] args) throws InterruptedException {
		bop renderer = new bop();
		String lastFrame = "";
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			lastFrame = "";
			for (String name : args) {
				lastFrame += name + "\n" + frame(new yz(name), renderer);
			}
		}
		System.out.print(lastFrame);
	}

	static String frame(yz player, bop renderer) {
		// Clearing first keeps only this frame's GL calls. Hidden flags are read after
		// renderPlayerPre, which sets them.
		GL11.record.clear();
		String frame = "armour:";
		for (int slot = 0; slot < 4; slot++) {
			frame += " " + PlayersHandler.renderPlayerSetArmorModel(player, renderer, slot);
		}
		PlayersHandler.renderPlayerPre(player, renderer);
		frame += "\nhidden:";
		bhm biped = renderer.f;
		for (bix part : new bix[] { biped.c, biped.d, biped.e, biped.f, biped.g, biped.h, biped.i }) {
			frame += part.k ? " " + part.name : "";
		}
		PlayersHandler.renderPlayerSpecialsPre(player, renderer);
		for (String line : GL11.record) {
			frame += "\n" + line;
		}
		return frame + "\n";
	}
}
