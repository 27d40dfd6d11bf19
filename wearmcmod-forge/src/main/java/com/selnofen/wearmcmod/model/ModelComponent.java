package com.selnofen.wearmcmod.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnofen.wearmcmod.model.animation.Animation;
import com.selnofen.wearmcmod.model.animation.Frame;
import com.selnofen.wearmcmod.model.animation.Hide;
import com.selnofen.wearmcmod.model.animation.Tween;

import java.util.ArrayList;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

// Positioned and animated component. Can use the same model geometry more than once
public class ModelComponent {

	ComponentGroup componentGroup;
	private float[] position = new float[]{0, 0, 0};
	private float[] rotation = new float[]{0, 0, 0};
	private int[] hiddenTimes;
	private ArrayList<Animation> animations;
	
	// A component will parse its associated 'animation components' and store them in itself
	public ModelComponent(ComponentGroup componentGroup, JsonObject modelComponent, int animationDuration) throws Exception {
		this.componentGroup = componentGroup;
		// Default positions
		if(modelComponent.has("position")) {
			position = JsonHelper.getFloatArrayFromString(modelComponent, "position", 3);
		}
		if(modelComponent.has("rotation")) {
			rotation = JsonHelper.getFloatArrayFromString(modelComponent, "rotation", 3);
		}
		if(modelComponent.has("animations")) {
			animations = new ArrayList<>();
			// Hides go into the shared list like the others, so the overlap check in Animation
			// also rejects a hide that overlaps a tween or frame.
			int hides = 0; // Hides need parsing separately
			JsonArray jsonAnimationComponents = modelComponent.getAsJsonArray("animations");
			for(JsonElement jsonAnimationComponentEl : jsonAnimationComponents) {
				JsonObject jsonAnimationComponent = jsonAnimationComponentEl.getAsJsonObject();
				JsonHelper.verifyFieldExists(jsonAnimationComponent, "type", "model > components > animations > type");
				String type = jsonAnimationComponent.get("type").getAsString();
				if(type.equals("tween")) {
					animations.add(new Tween(jsonAnimationComponent, animations, animationDuration));
				} else if(type.equals("frame")) {
					// Frame animation
					animations.add(new Frame(jsonAnimationComponent, animations, animationDuration));
				} else if(type.equals("hide")) {
					animations.add(new Hide(jsonAnimationComponent, animations, animationDuration));
					hides++;
				} else {
					// An unknown type aborts construction of the whole component.
					throw new SelnoFenInvalidModelException("Invalid animation type: "+type);
				}
			}
			if(hides != 0) {
				// Move hides out of the animation list into hiddenTimes
				this.hiddenTimes = new int[hides*2]; // Pairs
				int hiddenTimesPos = 0;
				Iterator<Animation> it = animations.iterator();
				while(it.hasNext()) {
					Animation animation = it.next();
					if(animation instanceof Hide) {
						hiddenTimes[hiddenTimesPos++] = animation.startTime;
						hiddenTimes[hiddenTimesPos++] = animation.endTime;
						// Removing through the iterator avoids a ConcurrentModificationException,
						// and leaves only tweens and frames in the list.
						it.remove();
					}
				}
			}
		}
	}
	
	// Applies the base transform and any active animation, then renders the geometry.
	public void render(long animationFrame) {
		// Check if we're hidden, no point doing anything else if this is the case
		if(hiddenTimes != null) {
			for(int i=0;i<hiddenTimes.length;i+=2) {
				// Both ends are inclusive. Returning here, before glPushMatrix, keeps push and pop
				// balanced.
				if((animationFrame >= hiddenTimes[i]) && (animationFrame <= hiddenTimes[i+1])) {
					return;
				}
			}
		}
		// Start the GL call
		GL11.glPushMatrix();
		float[] framePosition = position;
		float[] frameRotation = rotation;
		if(animations != null) {
			// Check if we need to do any animation calculations
			for(Animation animation : animations) {
				// Overlaps are rejected at parse time, so at most one animation matches a given
				// frame.
				if((animationFrame >= animation.startTime) && (animationFrame <= animation.endTime)) {
					// The animation overwrites copies of the default position and rotation
					framePosition = position.clone();
					frameRotation = rotation.clone();
					animation.apply(animationFrame, framePosition, frameRotation);
				}
			}
		}
		// Position the model appropriately
		if(framePosition[0] != 0 || framePosition[1] != 0 || framePosition[2] != 0) {
			GL11.glTranslatef(framePosition[0], framePosition[1], framePosition[2]);
		}
		// The fixed-function pipeline applies the last-specified transform to vertices first, so
		// geometry is rotated about X, then Y, then Z.
		if(frameRotation[2] != 0) {
			GL11.glRotatef(frameRotation[2], 0, 0, 1);
		}
		if(frameRotation[1] != 0) {
			GL11.glRotatef(frameRotation[1], 0, 1, 0);
		}
		if(frameRotation[0] != 0) {
			GL11.glRotatef(frameRotation[0], 1, 0, 0);
		}
		// Finally, render the geometry of the component
		componentGroup.render();
		GL11.glPopMatrix();
	}

}
