package com.drarerex.frame.provider.helper;

import android.content.pm.PackageManager;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.manager.LocaleManager;

@SuppressWarnings("unused")
public class AppInfoHelper {

    /**
     * Gets language.
     *
     * @return the language
     */
    public static String getLanguage() {
        return LocaleManager.getLanguage(FrameApp.getInstance());
    }

    /**
     * Gets play store link.
     *
     * @return the play store link
     */
    public static String getPlayStoreLink() {
        // The string resource is formatted with the package name as its argument.
        return ResourceHelper.getStringById(R.string.play_store_details_url_link,
                ResourceHelper.getPackageName());
    }

    /**
     * Gets version code.
     *
     * @return the version code
     */
    public static int getVersionCode() {
        // A missing package falls back to a fixed code instead of throwing.
        try {
            return ResourceHelper.getContext().getPackageManager()
                    .getPackageInfo(ResourceHelper.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 960;
        }
    }

    /**
     * Gets version name.
     *
     * @return the version name
     */
    public static String getVersionName() {
        // Same fallback rule as getVersionCode, with a fixed name string.
        try {
            return ResourceHelper.getContext().getPackageManager()
                    .getPackageInfo(ResourceHelper.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "47.0.0";
        }
    }

    /**
     * Is default orientation portrait boolean.
     *
     * @return the boolean
     */
    public static boolean isDefaultOrientationPortrait() {
        // Read from resources, so the value follows the resource qualifiers of the current device
        // configuration.
        return ResourceHelper.getBooleanById(R.bool.is_default_portrait);
    }

    /**
     * Is phone boolean.
     *
     * @return the boolean
     */
    public static boolean isPhone() {
        return ResourceHelper.getBooleanById(R.bool.is_phone);
    }
}
