/*
 * The lobby and client configuration that the server would send, read from the bundled
 * assets/lobby-config.json. load parses it once at start; every other config reader takes its
 * section from here, and a missing section or key gives the caller's default.
 */
package com.elmedor.mf;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MfLobbyService {
    private static final MfLobbyService instance = new MfLobbyService();

    private JsonObject config = new JsonObject();

    public static MfLobbyService getInstance() {
        return instance;
    }

    public void load(Context context) {
        try (InputStreamReader reader = new InputStreamReader(
                context.getAssets().open("lobby-config.json"), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("lobby-config.json can't be read", e);
        }
    }

    public JsonObject section(String name) {
        return MfJson.getObject(config, name);
    }

    public JsonArray list(String name) {
        JsonElement value = config.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    public JsonObject getTransformedObject(String section, String key) {
        return MfJson.getObject(section(section), key);
    }

    public List<String> getButtonsPriority() {
        List<String> names = new ArrayList<>();
        for (JsonElement name : list("buttons-priority")) {
            names.add(name.getAsString());
        }
        return names;
    }

    public float tableSwipeThreshold() {
        return MfJson.getFloat(section("table-swipe"), "threshold", 0.5F);
    }

    public float tableSwipeVelocityThreshold() {
        return MfJson.getFloat(section("table-swipe"), "velocity-threshold", 1000F);
    }

    /**
     * The burger button's left (or top) margin in dp for a game type; 0 when not configured.
     */
    public float fetchBurgerMenuCfgPositionFor(boolean left, MfGameTypes type) {
        return MfJson.getFloat(getTransformedObject("burger-menu", type.getLobbyName()), left ? "left" : "top", 0F);
    }
}
