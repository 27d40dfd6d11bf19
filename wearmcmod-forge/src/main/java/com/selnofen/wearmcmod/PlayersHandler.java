/*
 * Hooks player rendering to hide parts of the standard body and armor and to draw a player's
 * models on the body in their place. Each handler fetches, or on first sight creates, the
 * PlayerData for the entity. renderPlayerPre sets each body part's field_78807_k flag from the
 * hidden Types, renderPlayerSetArmorModel zeroes the result for hidden armor slots, and
 * renderPlayerSpecialsPre clears those flags and draws each body Type's models attached to its
 * matching part.
 */
package com.selnofen.wearmcmod;

import com.selnofen.wearmcmod.model.Model.Type;
import com.selnofen.wearmcmod.model.dev.ModelDev;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderPlayerEvent;

import org.lwjgl.opengl.GL11;

public class PlayersHandler {

    /**
     * Username, PlayerData
     */
    private static ConcurrentHashMap<String, PlayerData> players = new ConcurrentHashMap<String, PlayerData>();

    private PlayerData getPlayerData(EntityPlayer entityPlayer) {
        String username = entityPlayer.func_70005_c_();
        // While ModelDev is active every player maps to the same empty key, so one shared
        // PlayerData and one watcher thread serve all players.
        if (ModelDev.isActive()) {
            username = "";
        }

        PlayerData playerData = players.get(username);
        if (playerData == null) {
            playerData = new PlayerData(username);
            players.put(username, playerData);
        }

        return playerData;
    }

    @SubscribeEvent
    public void renderPlayerSetArmorModel(RenderPlayerEvent.SetArmorModel event) {
        PlayerData playerData = getPlayerData(event.entityPlayer);

        if (!playerData.shouldRender()) {
            return;
        }

        if (event.entityPlayer.func_98034_c(Minecraft.func_71410_x().field_71439_g)) {
            return;
        }

        // Slots 0 to 3 map to boots, leggings, chestplate and helmet; any other slot leaves
        // isHidden false and the result untouched.
        boolean isHidden = false;
        switch (event.slot) {
            case 0:
                isHidden = playerData.isHidden(Type.ARMOR_BOOTS);
                break;
            case 1:
                isHidden = playerData.isHidden(Type.ARMOR_LEGGINGS);
                break;
            case 2:
                isHidden = playerData.isHidden(Type.ARMOR_CHESTPLATE);
                break;
            case 3:
                isHidden = playerData.isHidden(Type.ARMOR_HELMET);
                break;
        }
        if (isHidden) {
            event.result = 0;
        }
    }

    @SubscribeEvent
    public void renderPlayerPre(RenderPlayerEvent.Pre event) {
        PlayerData playerData = getPlayerData(event.entityPlayer);
        ModelBiped mainModel = event.renderer.field_77109_a;

        // field_78114_d is hidden when either HEAD or OUTERLAYER_HEAD is hidden. Unlike the other
        // handlers, this one runs without the shouldRender or func_98034_c checks.
        mainModel.field_78116_c.field_78807_k = playerData.isHidden(Type.HEAD);
        mainModel.field_78114_d.field_78807_k = playerData.isHidden(Type.HEAD) || playerData.isHidden(Type.OUTERLAYER_HEAD);
        mainModel.field_78115_e.field_78807_k = playerData.isHidden(Type.TORSO);
        mainModel.field_78113_g.field_78807_k = playerData.isHidden(Type.LEFTARM);
        mainModel.field_78112_f.field_78807_k = playerData.isHidden(Type.RIGHTARM);
        mainModel.field_78124_i.field_78807_k = playerData.isHidden(Type.LEFTLEG);
        mainModel.field_78123_h.field_78807_k = playerData.isHidden(Type.RIGHTLEG);
        
    }

    @SubscribeEvent
    public void renderPlayerSpecialsPre(RenderPlayerEvent.Specials.Pre event) {
        PlayerData playerData = getPlayerData(event.entityPlayer);

        if (!playerData.shouldRender()) {
            return;
        }

        if (event.entityPlayer.func_98034_c(Minecraft.func_71410_x().field_71439_g)) {
            return;
        }

        ModelBiped mainModel = event.renderer.field_77109_a;

        // Clears the flags renderPlayerPre set; the early returns above skip this and leave them
        // as they were set.
        mainModel.field_78116_c.field_78807_k = false;
        mainModel.field_78114_d.field_78807_k = false;
        mainModel.field_78115_e.field_78807_k = false;
        mainModel.field_78113_g.field_78807_k = false;
        mainModel.field_78112_f.field_78807_k = false;
        mainModel.field_78124_i.field_78807_k = false;
        mainModel.field_78123_h.field_78807_k = false;

        Minecraft.func_71410_x().field_71424_I.func_76320_a("SelnoFen");
        GL11.glPushMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Scaling by 0.0625 (1/16) puts the renderType offsets and the model coordinates in
        // sixteenths of the unscaled unit; for example, the head's -8 moves 0.5 unscaled units
        // along negative y.
        GL11.glScalef(0.0625F, 0.0625F, 0.0625F);

        renderType(playerData, Type.HEAD, mainModel.field_78116_c, 0.0F, -8.0F, 0.0F);
        renderType(playerData, Type.TORSO, mainModel.field_78115_e, 0.0F, 0.0F, 0.0F);
        renderType(playerData, Type.LEFTARM, mainModel.field_78113_g, 1.0F, 10.0F, 0.0F);
        renderType(playerData, Type.RIGHTARM, mainModel.field_78112_f, -1.0F, 10.0F, 0.0F);
        renderType(playerData, Type.LEFTLEG, mainModel.field_78124_i, 0.0F, 12.0F, 0.0F);
        renderType(playerData, Type.RIGHTLEG, mainModel.field_78123_h, 0.0F, 12.0F, 0.0F);

        GL11.glPopMatrix();
        Minecraft.func_71410_x().field_71424_I.func_76319_b();

    }

    /**
     * Draws one Type only when it has something to render. func_78794_c(1.0F) is applied for the
     * body part, then the x, y, z offset. The inner push and pop keep the models' own transforms
     * out of the outer matrix, which is restored before returning.
     */
    private void renderType(PlayerData playerData, Type type, ModelRenderer biped, float x, float y, float z){
        if (playerData.shouldRender(type)) {
            GL11.glPushMatrix();
            biped.func_78794_c(1.0F);
            GL11.glTranslatef(x,y,z);
            GL11.glPushMatrix();
            playerData.render(type);
            GL11.glPopMatrix();
            GL11.glPopMatrix();
        }
    }
}
