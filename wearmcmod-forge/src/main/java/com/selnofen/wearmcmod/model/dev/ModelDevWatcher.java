/*
 * Runs as a background thread that scans ModelDev.directory every 1.5 seconds, keeping one
 * ModelDevFolder per subfolder name and passing their models to the shared PlayerData. A changed,
 * deleted or invalid folder triggers a full PlayerData reset and re-add, while a scan with no such
 * change only adds newly found folders. ModelDev.directory must be non-null before start, so
 * isActive has to return true first.
 */
package com.selnofen.wearmcmod.model.dev;

import com.selnofen.wearmcmod.PlayerData;

import java.io.File;
import java.util.HashMap;

public class ModelDevWatcher extends Thread {
	private PlayerData playerData;
	private HashMap<String, ModelDevFolder> devModels;

	public ModelDevWatcher(PlayerData playerData) {
		this.playerData = playerData;
		this.devModels = new HashMap<String, ModelDevFolder>();
	}
	
	@Override
	public void run() {
		while (true) {
			HashMap<String, ModelDevFolder> existingDevModels = new HashMap<String, ModelDevFolder>();
			HashMap<String, ModelDevFolder> newDevModels = new HashMap<String, ModelDevFolder>();
			boolean playerDataNeedsEmptying = false;
			int devModels_oldSize = this.devModels.size();
			for (File file : ModelDev.directory.listFiles()) {
				if (file.isDirectory()) {
					String folderName = file.getName();
					// Taking each folder out of devModels means that entries still left after the
					// loop are folders that are gone from disk.
					ModelDevFolder existingFolder = this.devModels.remove(folderName);
					if (existingFolder != null) {
						if (existingFolder.hasChanged()) {
							playerDataNeedsEmptying = true;
						}
						if (existingFolder.isValid) {
							existingDevModels.put(folderName, existingFolder);
						}
					} else {
						ModelDevFolder newFolder = new ModelDevFolder(file);
						if (newFolder.isValid) {
							newDevModels.put(folderName, newFolder);
						}
					}
				}
			}
			// Kept folders fewer than before means some were deleted or turned invalid, e.g. 3
			// tracked and 2 kept forces a reset.
			if (devModels_oldSize != existingDevModels.size()) { // if other folders were deleted
				playerDataNeedsEmptying = true;
			}
			this.devModels.clear();
			this.devModels.putAll(existingDevModels);
			this.devModels.putAll(newDevModels);
			if (playerDataNeedsEmptying) {
				this.playerData.reset();
				for (ModelDevFolder folder : this.devModels.values()) {
					this.playerData.addModel(folder.model);
				}
			} else {
				for (ModelDevFolder folder : newDevModels.values()) {
					this.playerData.addModel(folder.model);
				}
			}
			// An interrupt is only logged, and the loop keeps going.
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				System.err.println("SelnoFen: Model development watcher was unexpectedly interrupted");
				e.printStackTrace();
			}
		}
	}
}
