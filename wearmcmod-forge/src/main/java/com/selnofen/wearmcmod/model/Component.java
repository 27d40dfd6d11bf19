/*
 * Builds one textured box from a JSON component description and draws it with OpenGL. The
 * constructor reads size and the optional origin, position, rotation, textureOffset and
 * textureSize strings through JsonHelper. It then builds eight corner vertices and six quads whose
 * texture rectangles follow a box-unwrapped layout starting at textureOffset. render applies the
 * stored transforms and draws those quads.
 */
package com.selnofen.wearmcmod.model;

import com.google.gson.JsonObject;

import net.minecraft.client.model.PositionTextureVertex;
import net.minecraft.client.model.TexturedQuad;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

public class Component {

    private float[] size = {0.0f, 0.0f, 0.0f};
    private float[] origin = {0.0f, 0.0f, 0.0f};
    private float[] position = {0.0f, 0.0f, 0.0f};
    private float[] rotation = {0.0f, 0.0f, 0.0f};
    private int[] textureOffset = {0, 0};
    /**
     * The constructor always replaces this, either from its own field or from the integer values
     * of size.
     */
    private int[] textureSize = {0, 0, 0};

    private TexturedQuad[] quads;

    public Component(JsonObject componentObject, int textureWidth, int textureHeight) throws SelnoFenInvalidModelException {
        JsonHelper.verifyFieldExists(componentObject, "size", "componentGroups > components > size");
        size = JsonHelper.getFloatArrayFromString(componentObject, "size", 3);

        // A '.' anywhere in the size string marks a fractional size, which the integer fallback
        // below could not parse. For example, "4.5,2,2" is a valid size but then needs an explicit
        // textureSize.
        boolean requiresTextureSize = false;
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
            }

            // Fallback: size "4,6,2" gives textureSize {4, 6, 2}, so the texture rectangles match
            // the box's dimensions. Any other non-integer size without a '.' makes
            // getIntArrayFromString throw here.
            textureSize = JsonHelper.getIntArrayFromString(componentObject, "size", 3);
        }

        // Eight box corners, then the six faces mapped onto the box-unwrapped texture
        PositionTextureVertex vertices[] = new PositionTextureVertex[8];

        vertices[0] = new PositionTextureVertex(0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        vertices[1] = new PositionTextureVertex(size[0], 0.0F, 0.0F, 0.0F, 8.0F);
        vertices[2] = new PositionTextureVertex(size[0], size[1], 0.0F, 8.0F, 8.0F);
        vertices[3] = new PositionTextureVertex(0.0F, size[1], 0.0F, 8.0F, 0.0F);
        vertices[4] = new PositionTextureVertex(0.0F, 0.0F, size[2], 0.0F, 0.0F);
        vertices[5] = new PositionTextureVertex(size[0], 0.0F, size[2], 0.0F, 8.0F);
        vertices[6] = new PositionTextureVertex(size[0], size[1], size[2], 8.0F, 8.0F);
        vertices[7] = new PositionTextureVertex(0.0F, size[1], size[2], 8.0F, 0.0F);
        quads = new TexturedQuad[6];
        // Worked layout for textureOffset (0, 0) and textureSize (4, 6, 2), given as u1,v1 to
        // u2,v2: quads[1] spans 0,2 to 2,8; quads[4] 2,2 to 6,8; quads[0] 6,2 to 8,8; quads[5] 8,2
        // to 12,8; quads[2] 2,0 to 6,2; and quads[3] 6,2 to 10,0.
        quads[0] = new TexturedQuad(new PositionTextureVertex[]{vertices[5], vertices[1], vertices[2], vertices[6]}, textureOffset[0] + textureSize[2] + textureSize[0], textureOffset[1] + textureSize[2], textureOffset[0] + textureSize[2] + textureSize[0] + textureSize[2], textureOffset[1] + textureSize[2] + textureSize[1], textureWidth, textureHeight);
        quads[1] = new TexturedQuad(new PositionTextureVertex[]{vertices[0], vertices[4], vertices[7], vertices[3]}, textureOffset[0], textureOffset[1] + textureSize[2], textureOffset[0] + textureSize[2], textureOffset[1] + textureSize[2] + textureSize[1], textureWidth, textureHeight);
        quads[2] = new TexturedQuad(new PositionTextureVertex[]{vertices[5], vertices[4], vertices[0], vertices[1]}, textureOffset[0] + textureSize[2], textureOffset[1], textureOffset[0] + textureSize[2] + textureSize[0], textureOffset[1] + textureSize[2], textureWidth, textureHeight);
        quads[3] = new TexturedQuad(new PositionTextureVertex[]{vertices[2], vertices[3], vertices[7], vertices[6]}, textureOffset[0] + textureSize[2] + textureSize[0], textureOffset[1] + textureSize[2], textureOffset[0] + textureSize[2] + textureSize[0] + textureSize[0], textureOffset[1], textureWidth, textureHeight);
        quads[4] = new TexturedQuad(new PositionTextureVertex[]{vertices[1], vertices[0], vertices[3], vertices[2]}, textureOffset[0] + textureSize[2], textureOffset[1] + textureSize[2], textureOffset[0] + textureSize[2] + textureSize[0], textureOffset[1] + textureSize[2] + textureSize[1], textureWidth, textureHeight);
        quads[5] = new TexturedQuad(new PositionTextureVertex[]{vertices[4], vertices[5], vertices[6], vertices[7]}, textureOffset[0] + textureSize[2] + textureSize[0] + textureSize[2], textureOffset[1] + textureSize[2], textureOffset[0] + textureSize[2] + textureSize[0] + textureSize[2] + textureSize[0], textureOffset[1] + textureSize[2] + textureSize[1], textureWidth, textureHeight);

    }

    /**
     * Transforms are issued in the order position, then Z, Y and X rotations, then origin. A
     * vertex is therefore first shifted by origin, rotated about X, then Y, then Z, and finally
     * moved by position. Zero transforms are skipped, and the push and pop keep all of this local
     * to the box.
     */
    public void render() {
        GL11.glPushMatrix();
        // Blending with source alpha lets texture transparency show; blending is disabled at the
        // end whatever its state was before.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        if (position[0] != 0 || position[1] != 0 || position[2] != 0) {
            GL11.glTranslatef(position[0], position[1], position[2]);
        }
        if (rotation[2] != 0.0f) {
            GL11.glRotatef(rotation[2], 0.0f, 0.0f, 1.0f);

        }
        if (rotation[1] != 0.0f) {
            GL11.glRotatef(rotation[1], 0.0f, 1.0f, 0.0f);
        }
        if (rotation[0] != 0.0f) {
            GL11.glRotatef(rotation[0], 1.0f, 0.0f, 0.0f);
        }

        if (origin[0] != 0 || origin[1] != 0 || origin[2] != 0) {
            GL11.glTranslatef(origin[0], origin[1], origin[2]);
        }

        Tessellator t = Tessellator.field_78398_a;

        for (int i = 0; i < quads.length; ++i) {
            quads[i].func_78236_a(t, 1.0F);
        }

        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }
}
