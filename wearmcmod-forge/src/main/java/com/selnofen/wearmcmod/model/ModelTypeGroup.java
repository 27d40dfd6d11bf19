package com.selnofen.wearmcmod.model;

import java.util.concurrent.CopyOnWriteArrayList;

// The models worn on one body part. Models are added by the downloader or watcher thread while the render thread draws.
public class ModelTypeGroup {

	/**
	 * Volatile so the render thread sees a change made on the downloader or watcher thread.
	 */
	public volatile boolean hideParent = false;
	/**
	 * Copy-on-write lets render iterate while another thread adds, without
	 * ConcurrentModificationException.
	 */
	private CopyOnWriteArrayList<Model> models = new CopyOnWriteArrayList<Model>();

	public void addModel(Model model) {
		models.add(model);
	}

	public boolean shouldRender() {
		return !models.isEmpty();
	}

	public void render() {
		for (Model model : models) {
			model.render();
		}
	}
}
