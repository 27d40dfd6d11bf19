/*
 * Keeps one PlayerData per username in a concurrent map, created on first lookup, and offers
 * static render hooks that read it. renderPlayerPre copies each body part's hidden state into the
 * k flag of a part of renderer.f. renderPlayerSetArmorModel reports 0 for an armor slot whose type
 * is hidden. renderPlayerSpecialsPre clears those flags and draws the player's custom parts, one
 * renderType call per body part, inside a matrix scaled to 1/16.
 */
package com.selnofen.wearmcmod;

import com.selnofen.wearmcmod.model.Model;
import com.selnofen.wearmcmod.model.dev.ModelDev;

import java.util.concurrent.ConcurrentHashMap;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bhm;
import unnamed.bix;
import unnamed.bop;
import unnamed.yz;

public class PlayersHandler {
	private static ConcurrentHashMap<String, PlayerData> players = new ConcurrentHashMap<String, PlayerData>();

	/**
	 * Never returns null: a missing entry is created and stored, so later calls for the same name
	 * reuse it.
	 */
	private static PlayerData getPlayerData(yz entityPlayer) {
		String username = entityPlayer.b_();
		if (ModelDev.isActive()) {
			// In dev mode every player shares the same data entry
			username = "";
		}

		PlayerData playerData = players.get(username);
		if (playerData == null) {
			playerData = new PlayerData(username);
			players.put(username, playerData);
		}

		return playerData;
	}

	/**
	 * Returns -1 early when nothing should render or player.d(bao.B().h) is true. Otherwise slots
	 * 0 to 3 map to boots, leggings, chestplate and helmet, so slot 2 with ARMOR_CHESTPLATE hidden
	 * gives 0, and any other slot number gives -1.
	 */
	public static int renderPlayerSetArmorModel(yz player, bop renderer, int slot) {
		PlayerData playerData = getPlayerData(player);

		if (!playerData.shouldRender()) {
			return -1;
		}

		if (player.d(bao.B().h)) {
			return -1;
		}

		boolean isHidden = false;
		switch (slot) {
		case 0:
			isHidden = playerData.isHidden(Model.Type.ARMOR_BOOTS);
			break;
		case 1:
			isHidden = playerData.isHidden(Model.Type.ARMOR_LEGGINGS);
			break;
		case 2:
			isHidden = playerData.isHidden(Model.Type.ARMOR_CHESTPLATE);
			break;
		case 3:
			isHidden = playerData.isHidden(Model.Type.ARMOR_HELMET);
			break;
		}

		if (isHidden) {
			return 0;
		}
		return -1;
	}

	public static void renderPlayerPre(yz player, bop renderer) {
		PlayerData playerData = getPlayerData(player);
		bhm mainModel = renderer.f;
		mainModel.c.k = playerData.isHidden(Model.Type.HEAD);
		// The d part is hidden if either HEAD or OUTERLAYER_HEAD is hidden, so hiding the head
		// also hides the outer head layer.
		mainModel.d.k = playerData.isHidden(Model.Type.HEAD)
				|| playerData.isHidden(Model.Type.OUTERLAYER_HEAD);
		mainModel.e.k = playerData.isHidden(Model.Type.TORSO);
		mainModel.g.k = playerData.isHidden(Model.Type.LEFTARM);
		mainModel.f.k = playerData.isHidden(Model.Type.RIGHTARM);
		mainModel.i.k = playerData.isHidden(Model.Type.LEFTLEG);
		mainModel.h.k = playerData.isHidden(Model.Type.RIGHTLEG);
	}

	public static void renderPlayerSpecialsPre(yz player, bop renderer) {
		PlayerData playerData = getPlayerData(player);

		if (!playerData.shouldRender()) {
			return;
		}
		if (player.d(bao.B().h)) {
			return;
		}

		bhm mainModel = renderer.f;
		mainModel.c.k = false;
		mainModel.d.k = false;
		mainModel.e.k = false;
		mainModel.g.k = false;
		mainModel.f.k = false;
		mainModel.i.k = false;
		mainModel.h.k = false;
		bao.B().z.a("SelnoFen");
		GL11.glPushMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// After this scale the offsets given to renderType are in sixteenths, so the leg offset of
		// 12 moves by 0.75 of an unscaled unit.
		GL11.glScalef(0.0625F, 0.0625F, 0.0625F);

		renderType(playerData, Model.Type.HEAD, mainModel.c, 0, -8, 0);
		renderType(playerData, Model.Type.TORSO, mainModel.e, 0, 0, 0);
		renderType(playerData, Model.Type.LEFTARM, mainModel.g, 1, 10, 0);
		renderType(playerData, Model.Type.RIGHTARM, mainModel.f, -1, 10, 0);
		renderType(playerData, Model.Type.LEFTLEG, mainModel.i, 0, 12, 0);
		renderType(playerData, Model.Type.RIGHTLEG, mainModel.h, 0, 12, 0);

		GL11.glPopMatrix();
		bao.B().z.b();
	}
	
	/**
	 * Skips types this player has nothing to draw for. biped.c(1.0F) runs before the offset, so
	 * the offset is applied on top of it. The inner push keeps matrix changes made by
	 * playerData.render from reaching the outer pop.
	 */
	private static void renderType(PlayerData playerData, Model.Type type, bix biped, float x, float y, float z) {
		if (!playerData.shouldRender(type)) {
			return;
		}

		GL11.glPushMatrix();
		biped.c(1.0F);
		GL11.glTranslatef(x, y, z);
		GL11.glPushMatrix();
		playerData.render(type);
		GL11.glPopMatrix();
		GL11.glPopMatrix();
	}
}
