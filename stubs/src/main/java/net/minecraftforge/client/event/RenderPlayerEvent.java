// Stand-in for Forge 1.7.10's RenderPlayerEvent, posted while a player is drawn.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;

public class RenderPlayerEvent {
    public final EntityPlayer entityPlayer;
    public final RenderPlayer renderer;

    public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer) {
        this.entityPlayer = player;
        this.renderer = renderer;
    }

    public static class SetArmorModel extends RenderPlayerEvent {
        public final int slot;
        public int result = -1;

        public SetArmorModel(EntityPlayer player, RenderPlayer renderer, int slot) {
            super(player, renderer);
            this.slot = slot;
        }
    }

    public static class Pre extends RenderPlayerEvent {
        public Pre(EntityPlayer player, RenderPlayer renderer) {
            super(player, renderer);
        }
    }

    public static class Specials {
        /**
         * Forge's Specials.Pre also carries renderHelmet, renderCape and renderItem flags, which
         * this stub lacks.
         */
        public static class Pre extends RenderPlayerEvent {
            public Pre(EntityPlayer player, RenderPlayer renderer) {
                super(player, renderer);
            }
        }
    }
}
