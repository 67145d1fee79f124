package mediation.sdk.internal.config;

import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the config of an ad unit from the config service: the JSON at
 * {base}/{gameId}/{adUnitId}.json, where the system property {@value #CONFIG_URL_PROPERTY} gives the
 * base address.
 */
public class AdUnitConfigLoader {
    public static final String CONFIG_URL_PROPERTY = "mediation.configUrl";

    /**
     * @throws IOException when the address is not set, the config can't be read or it is no config.
     */
    public AdUnitConfigProto.AdUnitConfig load(String gameId, String adUnitId) throws IOException {
        // The property is read on every load, so it may be set at any time before a load.
        String baseUrl = System.getProperty(CONFIG_URL_PROPERTY);
        if (baseUrl == null) {
            throw new IOException("The config service address " + CONFIG_URL_PROPERTY + " is not set.");
        }
        // One trailing slash is dropped and the ids are form-encoded: base a/b/ with game g and
        // unit u gives a/b/g/u.json, and a space in an id becomes +.
        URL url = new URL(baseUrl.replaceAll("/$", "") + "/" + URLEncoder.encode(gameId, StandardCharsets.UTF_8)
                + "/" + URLEncoder.encode(adUnitId, StandardCharsets.UTF_8) + ".json");
        // Network errors propagate as IOException unchanged; the stream is closed either way.
        try (InputStream in = url.openStream()) {
            return new AdUnitConfigProto.AdUnitConfig(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (JSONException | IllegalArgumentException e) {
            throw new IOException("Unreadable ad unit config " + url + ": " + e.getMessage(), e);
        }
    }
}
