// Stand-in for Minecraft 1.7.10's EntityPlayer: a named player, invisible or not.
package net.minecraft.entity.player;

public class EntityPlayer {
    private final String name;
    public boolean invisible;

    public EntityPlayer(String name) {
        this.name = name;
    }

    public String func_70005_c_() {
        return name;
    }

    public boolean func_98034_c(EntityPlayer player) {
        return invisible;
    }
}
