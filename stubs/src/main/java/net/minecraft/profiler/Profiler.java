// Stand-in for Minecraft 1.7.10's Profiler: sections are started and ended, nothing is measured.
package net.minecraft.profiler;

public class Profiler {
    public void func_76320_a(String section) {
    }

    public void func_76319_b() {
    }
}
