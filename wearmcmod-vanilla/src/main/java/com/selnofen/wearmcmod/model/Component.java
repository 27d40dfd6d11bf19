/*
 * Builds one textured box from a JSON object and draws it. The constructor reads a required size
 * plus optional origin, position, rotation, texture offset and texture size, then turns them into
 * eight corners and six quads. Each quad's texture rectangle is laid out from the offset, and
 * every quad gets the texture width and height passed in. render places the box inside its own
 * pushed matrix and draws the quads with alpha blending switched on.
 */
package com.selnofen.wearmcmod.model;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL11;

import unnamed.bhv;
import unnamed.bii;
import unnamed.bmh;

public class Component {
	private float[] size = new float[] { 0, 0, 0 };
	private float[] origin = new float[] { 0, 0, 0 };
	private float[] position = new float[] { 0, 0, 0 };
	private float[] rotation = new float[] { 0, 0, 0 };
	private int[] textureOffset = new int[] { 0, 0 };
	private int[] textureSize = new int[] { 0, 0, 0 };
	/**
	 * Six faces built once in the constructor; render only draws them.
	 */
	private bhv[] quads;

	public Component(JsonObject componentObject, int textureWidth, int textureHeight) throws SelnoFenInvalidModelException {
		JsonHelper.verifyFieldExists(componentObject, "size", "componentGroups > components > size");
		size = JsonHelper.getFloatArrayFromString(componentObject, "size", 3);

		boolean requiresTextureSize = false;
		// A decimal point anywhere in the raw size string makes textureSize mandatory, since
		// without it the size string is parsed again as integers for the texture layout.
		if (componentObject.get("size").getAsString().contains(".")) {
			requiresTextureSize = true;
		}
		
		if (componentObject.has("origin")) {
			origin = JsonHelper.getFloatArrayFromString(componentObject, "origin", 3);
		}

		if (componentObject.has("position")) {
			position = JsonHelper.getFloatArrayFromString(componentObject, "position", 3);
		}

		if (componentObject.has("rotation")) {
			rotation = JsonHelper.getFloatArrayFromString(componentObject, "rotation", 3);
		}

		if (componentObject.has("textureOffset")) {
			textureOffset = JsonHelper.getIntArrayFromString(componentObject, "textureOffset", 2);
		}

		if (componentObject.has("textureSize")) {
			textureSize = JsonHelper.getIntArrayFromString(componentObject, "textureSize", 3);
		} else {
			if (requiresTextureSize) {
				throw new SelnoFenInvalidModelException("'size' contains a non-integer value, so 'textureSize' must be defined: componentGroups > components > textureSize");
			} else {
				textureSize = JsonHelper.getIntArrayFromString(componentObject, "size", 3);
			}
		}

		// Create all vertices
		bii[] vertices = new bii[] {
				new bii(0, 0, 0, 0, 0),
				new bii(size[0], 0, 0, 0, 8),
				new bii(size[0], size[1], 0, 8, 8),
				new bii(0, size[1], 0, 8, 0),
				new bii(0, 0, size[2], 0, 0),
				new bii(size[0], 0, size[2], 0, 8),
				new bii(size[0], size[1], size[2], 8, 8),
				new bii(0, size[1], size[2], 8, 0)
		};

		// Corners 0 to 3 have third coordinate 0 and corners 4 to 7 have size[2]. Take
		// textureOffset (0,0) and textureSize (8,12,4). The faces then get u 12..16 v 4..16, u
		// 0..4 v 4..16, u 4..12 v 0..4, u 12..20 v 4..0, u 4..12 v 4..16, and u 16..24 v 4..16.
		quads = new bhv[] { //
				new bhv(new bii[] { vertices[5], vertices[1], vertices[2], vertices[6] }, //
						textureOffset[0] + textureSize[2] + textureSize[0], //
						textureOffset[1] + textureSize[2], //
						textureOffset[0] + textureSize[2] + textureSize[0] + textureSize[2], //
						textureOffset[1] + textureSize[2] + textureSize[1], //
						textureWidth, textureHeight), //
				
				new bhv(new bii[] { vertices[0], vertices[4], vertices[7], vertices[3] }, //
						textureOffset[0], //
						textureOffset[1] + textureSize[2], //
						textureOffset[0] + textureSize[2], //
						textureOffset[1] + textureSize[2] + textureSize[1], //
						textureWidth, textureHeight), //

				new bhv(new bii[] { vertices[5], vertices[4], vertices[0], vertices[1] }, //
						textureOffset[0] + textureSize[2], //
						textureOffset[1], //
						textureOffset[0] + textureSize[2] + textureSize[0], //
						textureOffset[1] + textureSize[2], //
						textureWidth, textureHeight), //

				new bhv(new bii[] { vertices[2], vertices[3], vertices[7], vertices[6] }, //
						textureOffset[0] + textureSize[2] + textureSize[0], //
						textureOffset[1] + textureSize[2], //
						textureOffset[0] + textureSize[2] + textureSize[0] + textureSize[0], //
						textureOffset[1], //
						textureWidth, textureHeight), //

				new bhv(new bii[] { vertices[1], vertices[0], vertices[3], vertices[2] }, //
						textureOffset[0] + textureSize[2], //
						textureOffset[1] + textureSize[2], //
						textureOffset[0] + textureSize[2] + textureSize[0], //
						textureOffset[1] + textureSize[2] + textureSize[1], //
						textureWidth, textureHeight), //

				new bhv(new bii[] { vertices[4], vertices[5], vertices[6], vertices[7] }, //
						textureOffset[0] + textureSize[2] + textureSize[0] + textureSize[2], //
						textureOffset[1] + textureSize[2], //
						textureOffset[0] + textureSize[2] + textureSize[0] + textureSize[2] + textureSize[0], //
						textureOffset[1] + textureSize[2] + textureSize[1], //
						textureWidth, textureHeight) //
		};
	}

	/**
	 * Transforms reach the vertices in reverse call order. Each corner is shifted by origin,
	 * rotated about X, then Y, then Z, and finally moved by position, so origin offsets the box
	 * from the pivot that position places. The zero checks only skip calls that would leave the
	 * matrix unchanged.
	 */
	public void render() {
		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		if (position[0] != 0 || position[1] != 0 || position[2] != 0) {
			GL11.glTranslatef(position[0], position[1], position[2]);
		}

		if (rotation[2] != 0) {
			GL11.glRotatef(rotation[2], 0.0F, 0.0F, 1.0F);
		}

		if (rotation[1] != 0) {
			GL11.glRotatef(rotation[1], 0.0F, 1.0F, 0.0F);
		}

		if (rotation[0] != 0) {
			GL11.glRotatef(rotation[0], 1.0F, 0.0F, 0.0F);
		}

		if (origin[0] != 0 || origin[1] != 0 || origin[2] != 0) {
			GL11.glTranslatef(origin[0], origin[1], origin[2]);
		}

		bmh tessellator = bmh.a;

		for (int i = 0; i < quads.length; i++) {
			quads[i].a(tessellator, 1);
		}

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
	}
}
