/*
 * Holds the Components parsed from one group's "components" array and draws them either directly
 * or through a GL display list compiled on first render. cachedGroups is a shared UUID-keyed map
 * that lets models reuse an already parsed group.
 */
package com.selnofen.wearmcmod.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnofen.wearmcmod.model.dev.ModelDev;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.lwjgl.opengl.GL11;

import unnamed.ban;

public class ComponentGroup {
	public static final HashMap<UUID, ComponentGroup> cachedGroups = new HashMap<UUID, ComponentGroup>();
	
	private ArrayList<Component> components = new ArrayList<Component>();
	private boolean isCompiled = false;
	private int displayList;
	
	public ComponentGroup(JsonObject componentGroupObject, int textureWidth, int textureHeight) throws SelnoFenInvalidModelException {
		JsonHelper.verifyFieldExists(componentGroupObject, "components", "componentGroups > components");
		JsonArray jsonComponents = componentGroupObject.getAsJsonArray("components");
		for (JsonElement element : jsonComponents) {
			JsonObject componentObject = element.getAsJsonObject();
			components.add(new Component(componentObject, textureWidth, textureHeight));
		}
	}
	
	/**
	 * GL_COMPILE records the components' GL calls without running them, so the first render
	 * compiles the list and then replays it.
	 */
	private void compile() {
		displayList = ban.a(1);
		GL11.glNewList(displayList, GL11.GL_COMPILE);
		for (Component component : components) {
			component.render();
		}
		GL11.glEndList();
		isCompiled = true;
	}
	
	public void render() {
		if (ModelDev.isActive()) {
			// In dev mode, render directly instead of using the compiled display list
			for (Component component : components) {
				component.render();
			}
		} else {
			// isCompiled stays false while dev mode is on, so turning dev mode off later still
			// compiles once.
			if (!isCompiled) {
				compile();
			}
			GL11.glCallList(displayList);
		}
	}
}
