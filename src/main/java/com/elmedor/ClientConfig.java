/*
 * Client settings from the config's "client" section.
 */
package com.elmedor;

import com.elmedor.mf.MfJson;
import com.elmedor.mf.MfLobbyService;
import com.google.gson.JsonObject;

public class ClientConfig {
    private static final ClientConfig instance = new ClientConfig();

    public static ClientConfig getInstance() {
        return instance;
    }

    /**
     * Looked up on every call, so both settings follow whatever the lobby service holds for the
     * "client" section at that moment.
     */
    private JsonObject client() {
        return MfLobbyService.getInstance().section("client");
    }

    public boolean isSessionSummaryEnabled() {
        return MfJson.getBoolean(client(), "session-summary", false);
    }

    /**
     * Passes "sn.responsible-gaming" as the default when the section gives no string for the key.
     */
    public String responsibleGamingScreen() {
        return MfJson.getString(client(), "responsible-gaming-screen", "sn.responsible-gaming");
    }
}
