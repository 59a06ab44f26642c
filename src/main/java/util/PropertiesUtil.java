package util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the app's settings from the asset file config.properties (server addresses, folders).
 */
public class PropertiesUtil {

    public static final String ASSET_FILE = "config.properties";

    /** The asked keys with their values; a key missing from the file maps to null. */
    public static Map<String, String> getAssetDefaultProperties(Context context, String[] keys) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(ASSET_FILE)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        Map<String, String> map = new HashMap<>();
        for (String key : keys) {
            String value = properties.getProperty(key);
            map.put(key, value == null ? null : value.trim());
        }
        return map;
    }
}
