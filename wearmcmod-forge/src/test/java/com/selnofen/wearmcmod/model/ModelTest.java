/*
 * Unit tests on Model and its parts, checked through the GL11 record. They cover validation
 * failures and the message each one reports, sharing of component groups by uuid, texture upload
 * and display-list reuse across renders, and the transform an animated component applies at given
 * frames.
 */
package com.selnofen.wearmcmod.model;

import static com.selnofen.wearmcmod.TestModels.*;
import static org.junit.Assert.*;

import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class ModelTest {

    /**
     * Matches HAT's textureSize of 40,24, so only the JSON under test decides validity.
     */
    private static final BufferedImage TEXTURE = new BufferedImage(40, 24, BufferedImage.TYPE_INT_ARGB);
    /**
     * A format template in which %s takes animation objects for the box component, and the model
     * gets an animationDuration of 20; HAT holds no % sign, so String.format sees only this one
     * placeholder.
     */
    private static final String ANIMATED = HAT.replace("{'name':'box'}", "{'name':'box','animations':[%s]}").replace("'model':{", "'model':{'animationDuration':20,");

    @Test
    public void anInvalidModelIsReportedWithItsReasonAndNotUsed() {
        assertInvalid(HAT.replace("'textureSize':'40,24',", ""), TEXTURE, "missing required field: textureSize");
        // The texture size must equal textureSize exactly, so a 16x16 texture against 40,24 fails.
        assertInvalid(HAT, new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "states the texture size as 40*24, but the texture supplied has size 16*16");
        // armor_helmet may be listed in hides but is not accepted as the model's own type.
        assertInvalid(HAT.replace("'head'", "'armor_helmet'"), TEXTURE, "Invalid model type: armor_helmet");
        assertInvalid(HAT.replace("outerlayer_head", "wings"), TEXTURE, "Invalid hide type: wings");
        // Sizes must be whole numbers, and there must be exactly three of them.
        assertInvalid(HAT.replace("'4,4,4'", "'4.5,4,4'"), TEXTURE, "'size' contains a non-integer value");
        assertInvalid(HAT.replace("'4,4,4'", "'4,4'"), TEXTURE, "Expected 3 values in field 'size' but found 2");
        assertInvalid(HAT.replace("{'name':'box'}", "{'name':'lid'}"), TEXTURE, "component group named 'lid', but no such group exists");
        // With a duration of 20, an endTime of 20 is already too late, because the end must be
        // below the duration.
        assertInvalid(String.format(ANIMATED, "{'type':'hide','startTime':5,'endTime':20}"), TEXTURE, "less than the animation duration (20)");
        // A start of 5 and an end of 5 give zero length, which is rejected.
        assertInvalid(String.format(ANIMATED, "{'type':'hide','startTime':5,'endTime':5}"), TEXTURE, "must more than 0");
        // The spans 0-5 and 5-9 share time 5, which already counts as overlapping.
        assertInvalid(String.format(ANIMATED, "{'type':'hide','startTime':0,'endTime':5},{'type':'hide','startTime':5,'endTime':9}"), TEXTURE, "must not overlap");
        assertInvalid(String.format(ANIMATED, "{'type':'frame','startTime':0,'endTime':5}"), TEXTURE, "must have position or rotation");
        assertInvalid(String.format(ANIMATED, "{'type':'spin','startTime':0,'endTime':5}"), TEXTURE, "Invalid animation type: spin");
    }

    /**
     * System.err is swapped for a buffer to capture the report and restored in finally, so a
     * failed assertFalse does not leave later output redirected.
     */
    private static void assertInvalid(String json, BufferedImage texture, String reason) {
        PrintStream err = System.err;
        ByteArrayOutputStream reported = new ByteArrayOutputStream();
        System.setErr(new PrintStream(reported));
        try {
            assertFalse(json, new Model(json, texture).isValid);
        } finally {
            System.setErr(err);
        }
        // Every report must carry the fixed prefix as well as the expected reason.
        assertTrue(reported.toString(), reported.toString().startsWith("Could not parse model JSON: SelnoFen: ") && reported.toString().contains(reason));
    }

    @Test
    public void groupsWithOneUuidAreShared() {
        String shared = HAT.replace("'name':'box',", "'name':'box','uuid':'6f1c2a34-8a9e-4b57-9d3e-2f61b0c4d7a8',");
        // cachedGroups is static and may already hold groups from other tests, so only its growth
        // is checked.
        int groups = ComponentGroup.cachedGroups.size();
        // Both models use the same uuid with different box sizes, and both still parse as valid.
        assertTrue(new Model(shared, TEXTURE).isValid && new Model(shared.replace("4,4,4", "2,2,2"), TEXTURE).isValid);
        new Model(HAT, TEXTURE);
        // The three models must add exactly two cache entries.
        assertEquals(groups + 2, ComponentGroup.cachedGroups.size());
    }

    @Test
    public void aModelDrawsOnAPaddedTextureThroughADisplayListCompiledOnce() {
        Model model = new Model(HAT, TEXTURE);
        GL11.record.clear();
        // The record starts with the padded 64x32 upload, so the texture is uploaded during the
        // first render and not when the model is built.
        model.render();
        model.render();
        String record = GL11.record.toString();
        assertTrue(record, record.startsWith("[glTexImage2D 64x32, glBindTexture dynamic/") && record.contains(HAT_QUAD));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // occurrences even at the end; one glNewList with two glCallList means the second render
        // reuses the list, and the quad appears once per call.
        assertEquals(1, record.split("glNewList", -1).length - 1);
        assertEquals(2, record.split("glCallList", -1).length - 1);
        assertEquals(2, record.split(HAT_QUAD, -1).length - 1);
    }

    @Test
    public void animationsGiveTheirTransformAtTheirFrames() throws Exception {
        // A 1x1x1 group on a 64x64 texture, used by one component placed at 1,0,0 with an
        // animation duration of 20.
        ComponentGroup group = new ComponentGroup(new JsonParser().parse("{'components':[{'size':'1,1,1'}]}").getAsJsonObject(), 64, 64);
        ModelComponent component = new ModelComponent(group, new JsonParser().parse("{'position':'1,0,0','animations':["
                + "{'type':'tween','startTime':0,'endTime':10,'startPosition':'0,0,0','endPosition':'10,0,0','startRotation':'0,0,0','endRotation':'0,0,40'},"
                + "{'type':'frame','startTime':11,'endTime':14,'rotation':'0,90,0'},{'type':'hide','startTime':15,'endTime':17}]}").getAsJsonObject(), 20);
        // Frame 5 is halfway through the 0-10 tween, so position 0 to 10 gives 5 and z rotation 0
        // to 40 gives 20; the tween position replaces 1,0,0 rather than adding to it.
        assertEquals("[glPushMatrix, glTranslatef 5.0 0.0 0.0, glRotatef 20.0 0.0 0.0 1.0]", renderStart(component, 5));
        // Frame 12 falls inside the 11-14 frame animation, so the component keeps its own position
        // 1,0,0 and turns 90 about y.
        assertEquals("[glPushMatrix, glTranslatef 1.0 0.0 0.0, glRotatef 90.0 0.0 1.0 0.0]", renderStart(component, 12));
        // Frame 16 falls in the 15-17 hide, so nothing is drawn.
        assertEquals("[]", renderStart(component, 16));
        // Frame 19 has no animation, so the component uses its own position, no rotation, and goes
        // straight to the display list.
        assertTrue(renderStart(component, 19).startsWith("[glPushMatrix, glTranslatef 1.0 0.0 0.0, glCallList "));
    }

    /**
     * Only the first three records are returned, or fewer when less was drawn, as at frame 16
     * where the list is empty.
     */
    private static String renderStart(ModelComponent component, long frame) {
        GL11.record.clear();
        component.render(frame);
        return GL11.record.subList(0, Math.min(3, GL11.record.size())).toString();
    }
}
