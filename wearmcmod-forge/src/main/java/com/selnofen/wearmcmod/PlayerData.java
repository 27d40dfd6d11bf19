/*
 * Keeps one player's wearable models grouped by body-part Type and answers render and hide queries
 * about them. The constructor clears the groups, then starts a daemon thread that is handed this
 * object: a download thread for the username normally, or a model-development watcher while
 * ModelDev is active. addModel files each model under its own Type and marks every Type listed in
 * its hides as hidden, and reset discards all of that.
 */
package com.selnofen.wearmcmod;

import com.selnofen.wearmcmod.model.Model;
import com.selnofen.wearmcmod.model.Model.Type;
import com.selnofen.wearmcmod.model.ModelTypeGroup;
import com.selnofen.wearmcmod.model.dev.ModelDev;
import com.selnofen.wearmcmod.model.dev.ModelDevWatcher;

import java.util.concurrent.ConcurrentHashMap;

public class PlayerData {

    private ConcurrentHashMap<Type, ModelTypeGroup> modelTypeGroups;
    private boolean atLeastOneModel;

    public PlayerData(String username) {
        reset();
        if (!ModelDev.isActive()) {
            ThreadDownloadPlayerData thread = new ThreadDownloadPlayerData(username, this);
            thread.setDaemon(true);
            thread.setName("SelnoFen player data downloader: " + username);
            thread.start();
        } else {
            ModelDevWatcher thread = new ModelDevWatcher(this);
            thread.setDaemon(true);
            thread.setName("SelnoFen model development watcher");
            thread.start();
        }
    }

    public void reset() {
        // The new map is filled with one group per Type before it replaces the field, so get(type)
        // in the other methods finds a group for every Type.
        ConcurrentHashMap<Type, ModelTypeGroup> modelTypeGroups = new ConcurrentHashMap<Type, ModelTypeGroup>();
        for (Type type : Type.values()) {
            modelTypeGroups.put(type, new ModelTypeGroup());
        }
        atLeastOneModel = false;
        this.modelTypeGroups = modelTypeGroups;
    }

    public void addModel(Model model) {
        modelTypeGroups.get(model.type).addModel(model);
        atLeastOneModel = true;

        for (Type type : model.hides) {
            modelTypeGroups.get(type).hideParent = true;
        }
    }

    public boolean shouldRender(){
        return atLeastOneModel;
    }

    public boolean shouldRender(Type type){
        return modelTypeGroups.get(type).shouldRender();
    }

    public void render(Type type) {
        modelTypeGroups.get(type).render();
    }

    public boolean isHidden(Type type){
        return modelTypeGroups.get(type).hideParent;
    }
}
