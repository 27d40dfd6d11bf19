package com.selnofen.wearmcmod.model.dev;

import com.selnofen.wearmcmod.model.Model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;

/**
 * One model folder holding model.json and texture.png. The MD5 fields start empty, so the first
 * hasChanged() call always loads the model.
 */
public class ModelDevFolder {
	public File modelFile;
	public String modelMD5 = "";
	public File textureFile;
	public String textureMD5 = "";
	public Model model;
	public boolean isValid = true;

	public ModelDevFolder(File folder) {
		this.modelFile = new File(folder, "model.json");
		this.textureFile = new File(folder, "texture.png");
		// Both files must exist when the folder is first seen. Otherwise the folder stays invalid
		// and no model is ever built.
		if (this.modelFile.exists() && this.textureFile.exists()) {
			this.hasChanged();
		} else {
			this.isValid = false;
		}
	}

	/**
	 * Check whether model or texture files have changed, reloading the model if so.
	 * 
	 * @return True if files have changed or could not be read
	 */
	public boolean hasChanged() {
		// Keep the previous sums to compare against those calculateMD5 writes.
		String oldModelMD5 = this.modelMD5;
		String oldTextureMD5 = this.textureMD5;
		if (!calculateMD5()) {
			return true; // should probably consider a missing file a change
		}
		if (oldModelMD5.equals(this.modelMD5) && oldTextureMD5.equals(this.textureMD5)) {
			return false;
		} else {
			try {
				// Parse only when either checksum differs. A read failure clears isValid but still
				// reports a change.
				this.model = new Model(FileUtils.readFileToString(this.modelFile), ImageIO.read(this.textureFile));
				this.isValid = this.model.isValid;
			} catch (IOException e) {
				this.isValid = false;
			}
			return true;
		}
	}

	/**
	 * Calculate MD5 checksums of the model and texture files and use them to detect changes
	 * 
	 * @return True if operation was successful
	 */
	private boolean calculateMD5() {
		try {
			FileInputStream fis = new FileInputStream(this.modelFile);
			this.modelMD5 = DigestUtils.md5Hex(fis);
			fis.close();
			// If this second read fails, modelMD5 has already been replaced.
			fis = new FileInputStream(this.textureFile);
			this.textureMD5 = DigestUtils.md5Hex(fis);
			fis.close();
		} catch (Exception e) {
			this.isValid = false;
			return false;
		}
		return true;
	}
}
