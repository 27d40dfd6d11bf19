/*
 * Timed entry that replaces the component's base position, rotation or both with fixed values for
 * every frame of its range.
 */
package com.selnofen.wearmcmod.model.animation;

import com.google.gson.JsonObject;
import com.selnofen.wearmcmod.model.JsonHelper;
import com.selnofen.wearmcmod.model.SelnoFenInvalidModelException;

import java.util.ArrayList;

// Applies a single frame animation, plus controlling timings
// Use Tween to animate between two frames.
public class Frame extends Animation {

	private float[] position;
	private float[] rotation;
	
	/**
	 * At least one of position or rotation is required, and the missing one stays null.
	 */
	public Frame(JsonObject jsonAnimationComponent, ArrayList<Animation> animations, int animationDuration) throws SelnoFenInvalidModelException {
		super(jsonAnimationComponent, animations, animationDuration);
		
		boolean valid = false;
		
		if(jsonAnimationComponent.has("position")) {
			position = JsonHelper.getFloatArrayFromString(jsonAnimationComponent, "position", 3);
			valid = true;
		}
		
		if(jsonAnimationComponent.has("rotation")) {
			rotation = JsonHelper.getFloatArrayFromString(jsonAnimationComponent, "rotation", 3);
			valid = true;
		}
		
		if(!valid) {
			throw new SelnoFenInvalidModelException("Frame animation must have position or rotation information defined");
		}
	}

	@Override
	public void apply(long animationFrame, float[] position, float[] rotation) {
		// A null field leaves the caller's array untouched, so the component's base value is kept
		// for that part. For example, a Frame with only a rotation still moves the component to
		// its default position.
		if(this.position != null) {
			position[0] = this.position[0];
			position[1] = this.position[1];
			position[2] = this.position[2];
		}
		if(this.rotation != null) {
			rotation[0] = this.rotation[0];
			rotation[1] = this.rotation[1];
			rotation[2] = this.rotation[2];
		}
	}

}
