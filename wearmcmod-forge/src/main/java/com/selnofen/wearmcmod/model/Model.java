/*
 * Parses a model from a JSON string and its texture image, then draws it. The constructor reads
 * the model type and the hidden parts, checks the image against the declared texture size, and
 * builds each component group, reusing instances from the shared ComponentGroup.cachedGroups map
 * when a uuid repeats. It then wraps each entry of model > components in a ModelComponent tied to
 * the named group. Any parsing failure is caught and sets isValid false instead of propagating.
 * render prepares the texture on first use and draws every component at one frame index, taken
 * from a global counter modulo animationDuration.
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

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

// A model built out of positioned components and animations defined in a JSON file.
public class Model {

	// Body parts a model can be attached to, or can hide
	public static enum Type {
		/**
		 * setModelType accepts only the first six values as a model type; the armour and
		 * outer-layer values can appear only in hides.
		 */
		HEAD, TORSO, LEFTARM, RIGHTARM, LEFTLEG, RIGHTLEG,
		ARMOR_HELMET, ARMOR_CHESTPLATE, ARMOR_LEGGINGS, ARMOR_BOOTS,
		OUTERLAYER_HEAD, OUTERLAYER_TORSO, OUTERLAYER_LEFTARM, OUTERLAYER_RIGHTARM,
		OUTERLAYER_LEFTLEG, OUTERLAYER_RIGHTLEG,
	}

	/**
	 * Holds the padded copy of the supplied image, and its width and height are passed to every
	 * newly built ComponentGroup.
	 */
	private BufferedImage texture;
	private ResourceLocation rl;
	public boolean isValid = true;
	public Type type;
	public Type hides[] = new Type[0];
	private ArrayList<ModelComponent> modelComponents = new ArrayList<ModelComponent>();
	/**
	 * Every frame index used in render lies between 0 and animationDuration-1. With the default of
	 * 1, only frame 0 exists and every animation is rejected, because Animation needs an endTime
	 * above startTime but no greater than 0.
	 */
	private int animationDuration = 1; // The duration of the whole model animation
	
	public Model(String modeljson, BufferedImage downloadedTexture) {
		try {
			JsonObject model = new JsonParser().parse(modeljson).getAsJsonObject();
			JsonHelper.verifyFieldExists(model, "modelType", null);
			setModelType(model.get("modelType").getAsString());
			processHides(model);
			JsonHelper.verifyFieldExists(model, "textureSize", null);
			int[] textureSize = JsonHelper.getIntArrayFromString(model, "textureSize", 2);
			// The image must match the declared size exactly, so a declared 64*32 with a 64*64
			// image fails here.
			if(downloadedTexture.getWidth() != textureSize[0] || downloadedTexture.getHeight() != textureSize[1]) {
				throw new SelnoFenInvalidModelException("Model JSON file states the texture size as "+textureSize[0]+"*"+textureSize[1]+", but the texture supplied has size "+
						downloadedTexture.getWidth()+"*"+downloadedTexture.getHeight());
			}
			// Padding happens before the groups are parsed, so the groups receive the padded
			// dimensions rather than the declared ones.
			texture = TextureHelper.powerOfTwoPaddedImage(downloadedTexture);
			JsonHelper.verifyFieldExists(model, "componentGroups", null);
			JsonArray jsonComponentGroups = model.getAsJsonArray("componentGroups");
			// Parse the component groups
			HashMap<String, ComponentGroup> componentGroups = new HashMap<String, ComponentGroup>();
			for(JsonElement jsonComponentGroupEl: jsonComponentGroups) {
				JsonObject jsonComponentGroup = jsonComponentGroupEl.getAsJsonObject();
				JsonHelper.verifyFieldExists(jsonComponentGroup, "name", "componentGroups > name");
				String componentGroupName = jsonComponentGroup.get("name").getAsString();
				UUID componentGroupUUID;
				// A shared uuid lets several models reuse one cached group; the first model to
				// load it builds it with its own texture size, and later models get that instance
				// whatever their own definition says.
				if(jsonComponentGroup.has("uuid")) {
					// This component group is possibly used in multiple models. Load if needed, and keep in
					// a static map ready.
					componentGroupUUID = UUID.fromString(jsonComponentGroup.get("uuid").getAsString());
				} else {
					// Without a uuid, a fresh random key means the group is newly built, yet it is
					// still stored in the shared cache.
					componentGroupUUID = UUID.randomUUID();
				}
				ComponentGroup componentGroup;
				if(!ComponentGroup.cachedGroups.containsKey(componentGroupUUID)) {
					componentGroup = new ComponentGroup(jsonComponentGroup, texture.getWidth(), texture.getHeight());
					ComponentGroup.cachedGroups.put(componentGroupUUID, componentGroup);
				} else {
					componentGroup = ComponentGroup.cachedGroups.get(componentGroupUUID);
				}
				// A repeated name replaces the earlier group in this local map.
				componentGroups.put(componentGroupName, componentGroup);
			}
			// Model components
			JsonHelper.verifyFieldExists(model, "model", null);
			JsonObject mainModel = model.get("model").getAsJsonObject();
			if(mainModel.has("animationDuration")) {
				animationDuration = mainModel.get("animationDuration").getAsInt();
				if(animationDuration < 1) {
					throw new SelnoFenInvalidModelException("Animation duration must be more than 0");
				}
			}
			JsonHelper.verifyFieldExists(mainModel, "components", "model > components");
			JsonArray jsonModelComponents = mainModel.getAsJsonArray("components");
			for(JsonElement jsonModelComponentEl: jsonModelComponents) {
				JsonObject jsonModelComponent = jsonModelComponentEl.getAsJsonObject();
				JsonHelper.verifyFieldExists(jsonModelComponent, "name", "model > components > name");
				String componentGroupUsed = jsonModelComponent.get("name").getAsString();
				// Components refer to groups by name, so the groups must be parsed first; one
				// unknown name fails the whole model.
				if(!componentGroups.containsKey(componentGroupUsed)) {
					throw new SelnoFenInvalidModelException("Model uses component group named '"+componentGroupUsed+"', but no such group exists");
				}
				modelComponents.add(new ModelComponent(componentGroups.get(componentGroupUsed), jsonModelComponent, animationDuration));
			}
		} catch (Exception e) {
			isValid = false;
			System.err.println("Could not parse model JSON: " +e.getMessage());
			if(!(e instanceof SelnoFenInvalidModelException)) {
				e.printStackTrace();
			}
		}
	}
	
	private void setModelType(String type) throws SelnoFenInvalidModelException {
		try {
			// Locale.ENGLISH keeps case conversion independent of the system locale, so "head"
			// becomes HEAD.
			String typeUpper = type.toUpperCase(Locale.ENGLISH);
			// Armour and outer layer types can't be used as the model type
			if(typeUpper.startsWith("ARMOR_") || typeUpper.startsWith("OUTERLAYER_")) {
				// The bare Exception only jumps to the catch below, which turns it, an unknown
				// name from valueOf, or a null string into one SelnoFenInvalidModelException.
				throw new Exception();
			}
			this.type = Type.valueOf(typeUpper);
		} catch (Exception e) {
			throw new SelnoFenInvalidModelException("Invalid model type: "+type);
		}
	}
	
	private void processHides(JsonObject model) throws SelnoFenInvalidModelException {
		if(model.has("hides")) {
			String typesCommaSeperated = model.get("hides").getAsString();
			// An empty string keeps the empty default array, as does a missing hides field.
			if(typesCommaSeperated.equals("")) {
				return;
			}
			// For example, "head, torso" gives [HEAD, TORSO] after trim. split drops a trailing
			// comma, but an empty middle item fails valueOf, and duplicates are kept.
			String[] types = typesCommaSeperated.split(",");
			hides = new Type[types.length];
			for(int i=0;i<types.length;i++) {
				try {
					hides[i] = Type.valueOf(types[i].trim().toUpperCase(Locale.ENGLISH));
				} catch (Exception e) {
					throw new SelnoFenInvalidModelException("Invalid hide type: "+types[i]);
				}
			}
		}
	}

	public void render() {
		// The texture is created only once; later calls reuse rl.
		if(rl == null) {
			DynamicTexture dt = new DynamicTexture(texture);
			rl = Minecraft.func_71410_x().func_110434_K().func_110578_a(UUID.randomUUID().toString(), dt);
		}
		Minecraft.func_71410_x().field_71446_o.func_110577_a(rl);
		for(ModelComponent component : modelComponents) {
			// Every component gets the same frame index; a counter of 1234 with animationDuration
			// 100 gives frame 34.
			component.render(Minecraft.func_71386_F() % animationDuration);
		}
	}

}
