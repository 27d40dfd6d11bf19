// Stand-in for Minecraft 1.7.10's ModelBiped under its obfuscated name: the player's body parts.
package unnamed;

public class bhm {
	public final bix c = new bix("head");
	public final bix d = new bix("headwear");
	public final bix e = new bix("body");
	public final bix f = new bix("rightArm");
	public final bix g = new bix("leftArm");
	public final bix h = new bix("rightLeg");
	public final bix i = new bix("leftLeg");
}
