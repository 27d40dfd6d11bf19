// Stand-in for Minecraft 1.7.10's RenderPlayer under its obfuscated name: holds the player's biped model.
package unnamed;

public class bop {
	public final bhm f = new bhm();
}
