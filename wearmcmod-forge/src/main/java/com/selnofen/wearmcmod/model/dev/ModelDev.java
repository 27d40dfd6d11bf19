/*
 * Looks for a mods/selnofen/dev folder under Minecraft.func_71410_x().field_71412_D once, on the
 * first isActive call, and caches the result in the public directory field, which is null when the
 * folder is absent.
 */
package com.selnofen.wearmcmod.model.dev;

import java.io.File;

import net.minecraft.client.Minecraft;

public class ModelDev {
	public static File directory = null;
	
	private static boolean checkedDirectory = false;
	
	/**
	 * @return True if model development is active
	 */
	public static boolean isActive() {
		if (!checkedDirectory) {
			directory = new File(Minecraft.func_71410_x().field_71412_D, "mods/selnofen/dev");
			if (directory.exists() && directory.isDirectory()) {
				System.out.println("SelnoFen: Using model development directory");
			} else {
				directory = null;
			}
			// Later calls reuse the cached result, so a folder created afterwards is not noticed.
			checkedDirectory = true;
		}
		return directory != null;
	}
}
