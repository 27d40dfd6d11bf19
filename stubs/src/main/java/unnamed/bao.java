// Stand-in for Minecraft 1.7.10's client under its obfuscated name (Forge name: Minecraft): the local player, profiler, texture manager and clock.
// The mod never names the types of z and P(), so they are nested here.
package unnamed;

public class bao {
	private static final bao instance = new bao();

	public yz h = new yz("Player");
	public final Profiler z = new Profiler();
	private final TextureManager textureManager = new TextureManager();

	public static bao B() {
		return instance;
	}

	public TextureManager P() {
		return textureManager;
	}

	public static long K() {
		return System.currentTimeMillis();
	}

	public static class Profiler {
		public void a(String section) {
		}

		public void b() {
		}
	}

	public static class TextureManager extends net.minecraft.client.renderer.texture.TextureManager {
		/**
		 * Gives dynamic/<name> and loads nothing, unlike Minecraft's dynamic/<name>_<count>.
		 */
		public bqx a(String name, bpq texture) {
			return new bqx("dynamic/" + name);
		}

		public void a(bqx location) {
			func_110577_a(location);
		}
	}
}
