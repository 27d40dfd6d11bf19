// Stand-in for LWJGL 2.9.1's GL11 (no OpenGL context here): each call is recorded as a text line in record.
// The calls between glNewList and glEndList are kept as that list, and glCallList records them again.
package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GL11 {
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    public static final int GL_COMPILE = 0x1300;

    public static final List<String> record = new ArrayList<String>();
    private static final Map<Integer, List<String>> lists = new HashMap<Integer, List<String>>();
    private static List<String> target = record;
    private static int nextList = 1;

    public static void log(String line) {
        target.add(line);
    }

    public static int glGenLists(int range) {
        nextList += range;
        return nextList - range;
    }

    /**
     * The mode is ignored, so calls are only stored; in OpenGL, GL_COMPILE_AND_EXECUTE would also
     * run them at once.
     */
    public static void glNewList(int list, int mode) {
        log("glNewList " + list);
        target = new ArrayList<String>();
        lists.put(list, target);
    }

    public static void glEndList() {
        target = record;
        log("glEndList");
    }

    public static void glCallList(int list) {
        log("glCallList " + list);
        // Calling a list that was never built throws a NullPointerException here, whereas OpenGL
        // does nothing.
        target.addAll(lists.get(list));
    }

    public static void glPushMatrix() {
        log("glPushMatrix");
    }

    public static void glPopMatrix() {
        log("glPopMatrix");
    }

    public static void glTranslatef(float x, float y, float z) {
        log("glTranslatef " + x + " " + y + " " + z);
    }

    public static void glRotatef(float angle, float x, float y, float z) {
        log("glRotatef " + angle + " " + x + " " + y + " " + z);
    }

    public static void glScalef(float x, float y, float z) {
        log("glScalef " + x + " " + y + " " + z);
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
        log("glColor4f " + red + " " + green + " " + blue + " " + alpha);
    }

    public static void glEnable(int capability) {
        log("glEnable " + capability);
    }

    public static void glDisable(int capability) {
        log("glDisable " + capability);
    }

    public static void glBlendFunc(int source, int destination) {
        log("glBlendFunc " + source + " " + destination);
    }
}
