package com.selnofen.wearmcmod;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnofen.wearmcmod.model.Model;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;

public class ThreadDownloadPlayerData extends Thread {

    private String username;
    private PlayerData playerData;

    public ThreadDownloadPlayerData(String username, PlayerData playerData) {
        this.username = username;
        this.playerData = playerData;
    }

    @Override
    public void run() {
        try {
            // Passing true makes a non-200 reply for the list end the thread quietly with no
            // models added.
            String modelsJsonString = downloadJsonUrlAsString("http://models.example/api/user/" + username + "/models", true);
            if (modelsJsonString == null) {
                return;
            }

            // The reply must be an object holding a "models" array whose entries each carry
            // "model" and "texture" strings.
            JsonArray jsonModels = (new JsonParser()).parse(modelsJsonString).getAsJsonObject().getAsJsonArray("models");

            for (JsonElement element : jsonModels) {
                JsonObject modelObject = element.getAsJsonObject();

                String modelUrl = modelObject.get("model").getAsString();
                String textureUrl = modelObject.get("texture").getAsString();

                // An exception from any entry leaves the loop, so later entries are skipped, and
                // run reports only the username.
                createModel(modelUrl, textureUrl);
            }

        } catch (Exception e) {
            System.err.println("SelnoFen: Failed to download player data: " + username);
        }
    }

    private void createModel(String modelUrl, String textureUrl) throws Exception {
        // Passing false makes a non-200 reply throw here.
        String modelJson = downloadJsonUrlAsString(modelUrl, false);
        BufferedImage texture = ImageIO.read(new URL(textureUrl));

        Model model = new Model(modelJson, texture);

        if (model.isValid) {
            // Models are added from this thread while rendering reads the same player data.
            playerData.addModel(model);
        }
    }

    private String downloadJsonUrlAsString(String jsonUrl, boolean ignoreError) throws Exception {
        URL url = new URL(jsonUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        if (conn.getResponseCode() != 200) {
            if (ignoreError) {
                return null;
            }
            throw new Exception("Unexpected status code: " + conn.getResponseCode());
        }

        InputStream input = conn.getInputStream();
        String json = IOUtils.toString(input, "UTF-8");

        // Clean up
        input.close();
        conn.disconnect();

        return json;
    }
}
