// Stand-in for Minecraft 1.7.10's client (no game here): the local player, profiler, game directory (the working directory), texture manager and clock.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.profiler.Profiler;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public EntityPlayer field_71439_g = new EntityPlayer("Player");
    public final Profiler field_71424_I = new Profiler();
    public File field_71412_D = new File(".");
    public final TextureManager field_71446_o = new TextureManager();

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public static long func_71386_F() {
        return System.currentTimeMillis();
    }
}
