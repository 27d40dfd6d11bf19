/*
 * Timed entry that moves position, rotation or both linearly from start values to end values
 * across its frame range. The constructor reads start and end pairs and precomputes their
 * differences, and apply scales those differences by how far the frame lies into the range.
 */
package com.selnofen.wearmcmod.model.animation;

import com.google.gson.JsonObject;
import com.selnofen.wearmcmod.model.JsonHelper;
import com.selnofen.wearmcmod.model.SelnoFenInvalidModelException;

import java.util.ArrayList;

// Applies a tween 'animation', plus controlling timings
public class Tween extends Animation {

	/**
	 * Each difference array stays null unless both its start and end arrays were given, and apply
	 * uses that null to skip the part.
	 */
	public float[] startPosition;
	public float[] endPosition;
	public float[] positionDifference;

	public float[] startRotation;
	public float[] endRotation;
	public float[] rotationDifference;
	
	public Tween(JsonObject jsonAnimationComponent, ArrayList<Animation> animations,int animationDuration) throws SelnoFenInvalidModelException {
		super(jsonAnimationComponent, animations, animationDuration);
		
		boolean valid = false;
		
		if(jsonAnimationComponent.has("startPosition")) {
			startPosition = JsonHelper.getFloatArrayFromString(jsonAnimationComponent, "startPosition", 3);
			// endPosition is required only once startPosition is present; an endPosition alone is
			// ignored.
			JsonHelper.verifyFieldExists(jsonAnimationComponent, "endPosition", "model > components > animations > endPosition (must be defined as startPosition is defined");
			endPosition = JsonHelper.getFloatArrayFromString(jsonAnimationComponent, "endPosition", 3);
			// Precomputing end minus start leaves one multiply and add per axis in apply; for
			// example, start 0,0,0 and end 4,2,0 give 4,2,0.
			positionDifference = new float[] {endPosition[0] - startPosition[0], endPosition[1] - startPosition[1], endPosition[2] - startPosition[2]};
			valid = true;
		}
		
		if(jsonAnimationComponent.has("startRotation")) {
			startRotation = JsonHelper.getFloatArrayFromString(jsonAnimationComponent, "startRotation", 3);
			JsonHelper.verifyFieldExists(jsonAnimationComponent, "endRotation", "model > components > animations > endRotation (must be defined as startRotation is defined");
			endRotation = JsonHelper.getFloatArrayFromString(jsonAnimationComponent, "endRotation", 3);
			rotationDifference = new float[] {endRotation[0] - startRotation[0], endRotation[1] - startRotation[1], endRotation[2] - startRotation[2]};
			valid = true;
		}
		
		if(!valid) {
			throw new SelnoFenInvalidModelException("Tween animation must have position or rotation information defined");
		}
	}

	
	/**
	 * The fraction runs from 0 at startTime to exactly 1 at endTime. For example, with a range of
	 * 10 to 20, frame 15 gives 0.5, so a start x of 0 and an end x of 4 place x at 2.
	 * ModelComponent calls this only for frames inside the range, and duration is never zero, so
	 * the division is always defined.
	 */
	@Override
	public void apply(long animationFrame, float[] position, float[] rotation) {
		// Fraction of the way from the start to the end of the tween
		float percentTweened = ((float) (animationFrame - startTime)) / duration;
		if(positionDifference != null) {
			position[0] = startPosition[0] + (percentTweened*positionDifference[0]);
			position[1] = startPosition[1] + (percentTweened*positionDifference[1]);
			position[2] = startPosition[2] + (percentTweened*positionDifference[2]);
		}
		if(rotationDifference != null) {
			rotation[0] = startRotation[0] + (percentTweened*rotationDifference[0]);
			rotation[1] = startRotation[1] + (percentTweened*rotationDifference[1]);
			rotation[2] = startRotation[2] + (percentTweened*rotationDifference[2]);
		}
	}

}
