/*
 * Base for timed animation entries. It holds an inclusive frame range and validates it against the
 * model's animation duration and against entries already parsed for the same component. Subclasses
 * implement apply, which overwrites the position and rotation arrays passed in for a given frame.
 */
package com.selnofen.wearmcmod.model.animation;

import com.google.gson.JsonObject;
import com.selnofen.wearmcmod.model.JsonHelper;
import com.selnofen.wearmcmod.model.SelnoFenInvalidModelException;

import java.util.ArrayList;

public abstract class Animation {
	
	public int startTime; // Index, so how many frames from the start during which it is enabled.
	public int endTime;
	protected int duration;
	
	/**
	 * The animations list holds the earlier entries of the same component; this entry is added
	 * only after its constructor returns, so it is not compared with itself.
	 */
	public Animation(JsonObject jsonAnimationComponent, ArrayList<Animation> animations, int animationDuration) throws SelnoFenInvalidModelException {
		JsonHelper.verifyFieldExists(jsonAnimationComponent, "startTime", "model > components > animations > startTime");
		JsonHelper.verifyFieldExists(jsonAnimationComponent, "endTime", "model > components > animations > endTime");
		startTime = jsonAnimationComponent.get("startTime").getAsInt();
		endTime = jsonAnimationComponent.get("endTime").getAsInt();
		
		if(startTime < 0) {
			throw new SelnoFenInvalidModelException("Animation startTime must be a positive number");
		}
		
		// endTime is the last frame index, so with a duration of 100 it may be at most 99.
		if(endTime > animationDuration-1) {
			throw new SelnoFenInvalidModelException("Animation endTime must be less than the animation duration ("+animationDuration+")");
		}
		
		if(endTime < startTime) {
			throw new SelnoFenInvalidModelException("Animation endTime must be after startTime");
		}
		
		// A range of 10 to 20 gives 10; Tween divides by this value, so zero is rejected.
		duration = endTime - startTime;
		
		if(duration == 0) {
			throw new SelnoFenInvalidModelException("Animation duration (time between startTime and endTime) must more than 0");
		}
		
		for(Animation archiveAnimation : animations) {
			// Ranges are inclusive, so 0–10 and 10–20 overlap at frame 10 and are rejected.
			if((startTime <= archiveAnimation.endTime) && (endTime >= archiveAnimation.startTime)) {
				throw new SelnoFenInvalidModelException("Animation times must not overlap");
			}
		}
		
	}
	
	public abstract void apply(long animationFrame, float[] position, float[] rotation);

}
