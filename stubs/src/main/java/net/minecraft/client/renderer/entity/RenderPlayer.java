// Stand-in for Minecraft 1.7.10's RenderPlayer: holds the player's biped model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;

public class RenderPlayer {
    public final ModelBiped field_77109_a = new ModelBiped();
}
