// Stand-in for Minecraft 1.7.10's ModelRenderer under its obfuscated name: a body part, hidden or not.
package unnamed;

import net.minecraft.client.model.ModelRenderer;

public class bix extends ModelRenderer {
	public boolean k;

	public bix(String name) {
		super(name);
	}

	public void c(float scale) {
		func_78794_c(scale);
	}
}
