/*
 * Timed entry that carries only the range checks from Animation, with an apply that does nothing.
 */
package com.selnofen.wearmcmod.model.animation;

import com.google.gson.JsonObject;
import com.selnofen.wearmcmod.model.SelnoFenInvalidModelException;

import java.util.ArrayList;

// Applies a single hide, plus controlling timings
public class Hide extends Animation {
	
	/**
	 * It still takes part in overlap checks, so it cannot share frames with any other entry of the
	 * same component.
	 */
	public Hide(JsonObject animationComponentObject, ArrayList<Animation> animations, int animationDuration) throws SelnoFenInvalidModelException {
		super(animationComponentObject, animations, animationDuration);
	}

	@Override
	public void apply(long animationFrame, float[] position, float[] rotation) {}

}
