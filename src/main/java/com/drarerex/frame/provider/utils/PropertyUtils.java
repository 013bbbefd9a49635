package com.drarerex.frame.provider.utils;

import android.content.Context;

import com.drarerex.frame.provider.helper.Logger;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads values from a properties file in the app's assets.
 */
public class PropertyUtils {

    private static final String TAG = "PropertyUtils";

    private PropertyUtils() {
    }

    /**
     * @return the value, or null when the file or the key is missing
     */
    public static String getValueForKey(Context context, String fileName, String key) {
        final Properties properties = new Properties();
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            properties.load(inputStream);
        } catch (Exception e) {
            Logger.e(TAG, "getValueForKey: fileName: " + fileName + " key: " + key, e);
            return null;
        }
        return properties.getProperty(key);
    }
}
