// Stand-in for Minecraft 1.7.10's EntityPlayer under its obfuscated name.
package unnamed;

import net.minecraft.entity.player.EntityPlayer;

public class yz extends EntityPlayer {
	public yz(String name) {
		super(name);
	}

	public String b_() {
		return func_70005_c_();
	}

	public boolean d(yz player) {
		return func_98034_c(player);
	}
}
