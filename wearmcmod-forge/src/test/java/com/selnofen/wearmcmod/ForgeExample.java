/*
 * Plays Forge's side of player rendering by posting events on MinecraftForge.EVENT_BUS in one
 * fixed order per frame: four SetArmorModel events, then Pre, then Specials.Pre. frame turns one
 * pass into text that the tests match against. That text is an armour line with each event's
 * result, a hidden line naming the biped parts whose hidden flag is set after Pre, and then every
 * line the GL11 record caught.
 */
package com.selnofen.wearmcmod;

import cpw.mods.fml.common.event.FMLInitializationEvent;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;

/**
 * Does Forge's part: loads SelnoFen, then draws the players named on the command line frame after frame for a few
 * seconds, and prints what the last frame did.
 */
public class ForgeExample {

    public static void main(String[] args) throws InterruptedException {
        new SelnoFen().init(new FMLInitializationEvent());
        RenderPlayer renderer = new RenderPlayer();
        String lastFrame = "";
        // About 5000 ms of passes with 50 ms pauses gives the mod's loading time to finish, and
        // lastFrame is reset on each pass, so only the final pass is printed.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            lastFrame = "";
            for (String name : args) {
                lastFrame += name + "\n" + frame(new EntityPlayer(name), renderer);
            }
        }
        System.out.print(lastFrame);
    }

    static String frame(EntityPlayer player, RenderPlayer renderer) {
        // GL11.record is static and shared, so it is cleared first to keep only this frame's
        // calls.
        GL11.record.clear();
        String frame = "armour:";
        for (int slot = 0; slot < 4; slot++) {
            RenderPlayerEvent.SetArmorModel event = new RenderPlayerEvent.SetArmorModel(player, renderer, slot);
            MinecraftForge.EVENT_BUS.post(event);
            // With the hat model, for example, the fourth value becomes 0 while the others stay
            // -1.
            frame += " " + event.result;
        }
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, renderer));
        frame += "\nhidden:";
        ModelBiped biped = renderer.field_77109_a;
        // This fixed order (head, headwear, body, right arm, left arm, right leg, left leg) is the
        // order in which names appear on the hidden line.
        for (ModelRenderer part : new ModelRenderer[]{biped.field_78116_c, biped.field_78114_d, biped.field_78115_e, biped.field_78112_f, biped.field_78113_g, biped.field_78123_h, biped.field_78124_i}) {
            frame += part.field_78807_k ? " " + part.name : "";
        }
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Specials.Pre(player, renderer));
        // The record holds every GL call logged since the clear, from all six posted events.
        for (String line : GL11.record) {
            frame += "\n" + line;
        }
        return frame + "\n";
    }
}
