/*
 * Parses a model's JSON together with its downloaded texture and renders the result. The
 * constructor checks the model type, hidden types and texture size, pads the texture, builds or
 * reuses component groups by UUID, then builds ModelComponents that pick those groups by name. Any
 * exception along the way is caught there, logged, and clears isValid. render uploads the texture
 * on first use, binds it and passes each component the current animation frame.
 */
package com.selnofen.wearmcmod.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnofen.wearmcmod.TextureHelper;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import unnamed.bao;
import unnamed.bpq;
import unnamed.bqx;

public class Model {
	/**
	 * Only the six body-part values may be a model's type; every value may appear in hides.
	 */
	public static enum Type {
		HEAD, TORSO, LEFTARM, RIGHTARM, LEFTLEG, RIGHTLEG, ARMOR_HELMET, ARMOR_CHESTPLATE, ARMOR_LEGGINGS, ARMOR_BOOTS, OUTERLAYER_HEAD, OUTERLAYER_TORSO, OUTERLAYER_LEFTARM, OUTERLAYER_RIGHTARM, OUTERLAYER_LEFTLEG, OUTERLAYER_RIGHTLEG
	};
	
	/**
	 * False after any parse failure, in which case later fields may be unset.
	 */
	public boolean isValid = true;
	
	public Type type;
	public Type[] hides = new Type[0];
	private ArrayList<ModelComponent> modelComponents = new ArrayList<ModelComponent>();
	private int animationDuration = 1;
	private BufferedImage texture;
	private bqx textureLocation;

	public Model(String modelJson, BufferedImage downloadedTexture) {
		try {
			JsonObject jsonObject = new JsonParser().parse(modelJson).getAsJsonObject();
			JsonHelper.verifyFieldExists(jsonObject, "modelType", null);
			setModelType(jsonObject.get("modelType").getAsString());

			processHides(jsonObject);

			JsonHelper.verifyFieldExists(jsonObject, "textureSize", null);
			int[] textureSize = JsonHelper.getIntArrayFromString(jsonObject, "textureSize", 2);

			// Compared with the unpadded image, so a textureSize of 64 by 32 needs a downloaded
			// image of exactly 64 by 32 pixels.
			if (downloadedTexture.getWidth() != textureSize[0] || downloadedTexture.getHeight() != textureSize[1]) {
				throw new SelnoFenInvalidModelException(
						"Model JSON file states the texture size as " + textureSize[0] + "*" + textureSize[1]
								+ ", but the texture supplied has size " + downloadedTexture.getWidth() + "*"
								+ downloadedTexture.getHeight());
			}

			// Pad the texture to power-of-two dimensions
			texture = TextureHelper.powerOfTwoPaddedImage(downloadedTexture);

			JsonHelper.verifyFieldExists(jsonObject, "componentGroups", null);
			JsonArray jsonComponentGroups = jsonObject.getAsJsonArray("componentGroups");
			HashMap<String, ComponentGroup> componentGroups = new HashMap<String, ComponentGroup>();
			
			for (JsonElement element : jsonComponentGroups) {
				JsonObject componentGroupObject = element.getAsJsonObject();
				JsonHelper.verifyFieldExists(componentGroupObject, "name", "componentGroups > name");
				String componentGroupName = componentGroupObject.get("name").getAsString();
				
				UUID componentGroupUUID;
				// A given uuid lets models share one parsed group: if it is already cached, this
				// group's JSON is not read again. Without one, a random UUID adds a new cache
				// entry each time. A malformed uuid throws, which marks the model invalid.
				if (componentGroupObject.has("uuid")) {
					componentGroupUUID = UUID.fromString(componentGroupObject.get("uuid").getAsString());
				} else {
					componentGroupUUID = UUID.randomUUID();
				}
				
				ComponentGroup componentGroup;
				if (!ComponentGroup.cachedGroups.containsKey(componentGroupUUID)) {
					// Groups receive the padded texture's size, not the downloaded one's.
					componentGroup = new ComponentGroup(componentGroupObject, texture.getWidth(), texture.getHeight());
					ComponentGroup.cachedGroups.put(componentGroupUUID, componentGroup);
				} else {
					componentGroup = ComponentGroup.cachedGroups.get(componentGroupUUID);
				}

				// A repeated name replaces the earlier group in this map.
				componentGroups.put(componentGroupName, componentGroup);
			}

			JsonHelper.verifyFieldExists(jsonObject, "model", null);
			JsonObject modelObject = jsonObject.get("model").getAsJsonObject();
			
			if (modelObject.has("animationDuration")) {
				animationDuration = modelObject.get("animationDuration").getAsInt();
				// Durations below 1 are rejected, which also keeps the modulo in render from
				// dividing by zero.
				if (animationDuration < 1) {
					throw new SelnoFenInvalidModelException("Animation duration must be more than 0");
				}
			}
	
			JsonHelper.verifyFieldExists(modelObject, "components", "model > components");
			JsonArray jsonModelComponents = modelObject.getAsJsonArray("components");

			for (JsonElement element : jsonModelComponents) {
				JsonObject modelComponentObject = element.getAsJsonObject();
				JsonHelper.verifyFieldExists(modelComponentObject, "name", "model > components > name");
				String componentGroupUsed = modelComponentObject.get("name").getAsString();
				if (!componentGroups.containsKey(componentGroupUsed)) {
					throw new SelnoFenInvalidModelException("Model uses component group named '" + componentGroupUsed + "', but no such group exists");
				}
				modelComponents.add(new ModelComponent(componentGroups.get(componentGroupUsed), modelComponentObject, animationDuration));
			}
		} catch (Exception e) {
			isValid = false;
			System.err.println("Could not parse model JSON: " + e.getMessage());
			// Expected validation errors print only their message; anything else also prints a
			// stack trace.
			if (!(e instanceof SelnoFenInvalidModelException)) {
				e.printStackTrace();
			}
		}
	}

	private void setModelType(String modelType) throws SelnoFenInvalidModelException {
		try {
			// For example "head" becomes HEAD, while "armor_helmet" or an unknown name is
			// rejected; the thrown Exception is caught below and reported with the original
			// string.
			String upper = modelType.toUpperCase(Locale.ENGLISH);
			if (upper.startsWith("ARMOR_") || upper.startsWith("OUTERLAYER_")) {
				// Armor and outer layer types can't be used as model types
				throw new Exception();
			}
			type = Type.valueOf(upper);
		} catch (Exception e) {
			throw new SelnoFenInvalidModelException("Invalid model type: " + modelType);
		}
	}

	private void processHides(JsonObject jsonObject) throws SelnoFenInvalidModelException {
		if (jsonObject.has("hides")) {
			String hidesString = jsonObject.get("hides").getAsString();
			if (hidesString.equals("")) {
				//No hides? That's fine.
				return;
			}
			// For "head, torso" this gives HEAD and TORSO. split drops a trailing comma, but an
			// empty entry as in "head,,torso" fails valueOf and makes the model invalid.
			String[] splitHides = hidesString.split(",");
			hides = new Type[splitHides.length];
			for (int i = 0; i < splitHides.length; i++) {
				try {
					hides[i] = Type.valueOf(splitHides[i].trim().toUpperCase(Locale.ENGLISH));
				} catch (Exception e) {
					throw new SelnoFenInvalidModelException("Invalid hide type: " + splitHides[i]);
				}
			}
		}
	}

	public void render() {
		// The texture is registered once, on first render, under a random UUID name and reused
		// after that.
		if (textureLocation == null) {
			bpq dynamicTexture = new bpq(texture);
			textureLocation = bao.B().P().a(UUID.randomUUID().toString(), dynamicTexture);
		}
		bao.B().P().a(textureLocation);

		for (ModelComponent component : modelComponents) {
			// The frame is bao.K() modulo animationDuration. With a duration of 10 and a value of
			// 25 it is 5, and the default duration of 1 always gives 0.
			component.render(bao.K() % animationDuration);
		}
	}

}
