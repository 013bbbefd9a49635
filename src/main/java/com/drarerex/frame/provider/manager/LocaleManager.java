/*
 * Resolves, saves and applies the app's UI language. The chosen language is a tag from
 * R.array.language_key_list, stored in default SharedPreferences under appLanguage. When nothing
 * is stored, the first key matching the device's language code is used, or else en-US. setLocale
 * and setNewLocale turn that tag into a Locale, make it the JVM default and return a context whose
 * configuration uses it; setNewLocale also saves the tag first and pushes the configuration to the
 * application. The key array and R.array.language_name_list are read as parallel lists and
 * converted by index.
 */
package com.drarerex.frame.provider.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.ArrayRes;
import androidx.preference.PreferenceManager;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.Locale;

public class LocaleManager {

    private static final String STAG = LocaleManager.class.getSimpleName();

    /**
     * SharedPreferences key under which the selected language tag is stored.
     */
    protected static final String LANGUAGE_KEY = "appLanguage";

    protected static final String REGEX_MATCH_LEAST_ONE = ".+";
    protected static final String DEFAULT_ENGLISH_LANGUAGE = "en-US";
    /**
     * Matches either a hyphen or an underscore, so "en-US" and "en_US" both split into a language
     * part and a country part.
     */
    protected static final String REGEX_LANGUAGE_COUNTRY_SEPARATOR = "[-_]";

    /**
     * Finds the name's index in the visible-name array and returns the key at that index, so both
     * arrays must keep the same order. A name not in the array gives index 0, so the first key is
     * returned.
     */
    public static String getLanguageKey(String languageVisibleName) {
        return getLanguageKey(getPositionOfVisibleName(languageVisibleName));
    }

    public static String getVisibleName(String languageKey) {
        return getVisibleName(getPositionOfKey(languageKey));
    }

    /**
     * Positions at or beyond the key array length fall back to "en-US".
     */
    public static String getLanguageKey(int languagePosition) {
        String[] languageKeys = getLanguageKeyArray();
        if (languagePosition < languageKeys.length) {
            return languageKeys[languagePosition];
        }

        return Locale.US.toLanguageTag();
    }

    /**
     * Out-of-range positions give an empty string rather than a default name.
     */
    public static String getVisibleName(int languagePosition) {
        String[] languageVisibleNameArray = getLanguageVisibleNameArray();
        if (languagePosition < languageVisibleNameArray.length) {
            return languageVisibleNameArray[languagePosition];
        }

        return "";
    }

    public static void clearLanguagePref(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        //reset to the system language if available, otherwise to US English
        String newLanguage = getDefaultLanguageAccordingDevice(context);
        // commit writes synchronously, so a later getLanguage in the same flow already reads the
        // new value.
        prefs.edit().putString(LANGUAGE_KEY, newLanguage).commit();
    }

    public static Locale getAppLocale(Context context) {
        String languageKey = getLanguage(context);
        return getLocaleFromString(languageKey);
    }

    private static String getDefaultLanguageAccordingDevice(Context context) {
        //get system language if available otherwise take US English as default but not save to preference
        String deviceLanguage = getDeviceLanguage(context);
        String[] languageKeyArray = context.getResources().getStringArray(getLanguageKeyArrayResourceId());
        // Only the device's language code, such as "fr", is compared, so the first key whose
        // language part is fr, such as "fr-FR", wins; array order decides between several matches.
        for (String key : languageKeyArray) {
            if (isLanguageTagMatch(key, deviceLanguage)) {
                return key;
            }
        }
        return Locale.US.toLanguageTag();
    }

    public static String getDeviceLanguage(Context context) {
        return getLocale(context.getResources()).getLanguage();
    }

    /**
     * Get the current language
     */
    public static String getLanguage(Context context) {
        //get saved language
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // The default argument is evaluated before the lookup, so the key array is scanned on
        // every call even when a value is stored.
        return prefs.getString(LANGUAGE_KEY, getDefaultLanguageAccordingDevice(context));
    }

    public static String[] getLanguageKeyArray() {
        return ResourceHelper.getStringArrayById(getLanguageKeyArrayResourceId());
    }

    @ArrayRes
    private static int getLanguageKeyArrayResourceId() {
        return R.array.language_key_list;
    }

    public static String[] getLanguageVisibleNameArray() {
        return ResourceHelper.getStringArrayById(getLanguageVisibleNameArrayResourceId());
    }

    @ArrayRes
    private static int getLanguageVisibleNameArrayResourceId() {
        return R.array.language_name_list;
    }

    /**
     * Get the primary locale of the given resources
     */
    public static Locale getLocale(Resources resources) {
        // Only the first entry of the configuration's locale list is used.
        return resources.getConfiguration().getLocales().get(0);
    }

    /**
     * Only the first two parts of the split are used: "en-US" and "en_US" give Locale("en", "US"),
     * and "fr" gives Locale("fr"). For "zh-Hant-TW", the second part "Hant" becomes the country.
     */
    public static Locale getLocaleFromString(String language) {
        Locale targetLocale;
        String[] split = language.split(REGEX_LANGUAGE_COUNTRY_SEPARATOR);
        if (split.length > 1) {
            targetLocale = new Locale(split[0], split[1]);
        } else {
            targetLocale = new Locale(language);
        }
        return targetLocale;
    }

    /**
     * Set or update language
     */
    private static Context updateResources(Context context, String language) {
        return updateResources(context, language, false);
    }

    /**
     * Locale.setDefault changes the default for the whole process, not just this context. The
     * Configuration is copied so the resources' own configuration object is not edited in place.
     * The layout direction follows the locale, so right-to-left languages mirror layouts.
     */
    private static Context updateResources(Context context, String language, boolean isNewLocale) {

        Locale targetLocale = getLocaleFromString(language);

        Locale.setDefault(targetLocale);

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(targetLocale);
        config.setLayoutDirection(targetLocale);

        // For a newly chosen language the application's resources are also updated in place, so
        // strings looked up through the application context switch at once.
        if (isNewLocale) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                Resources appRes = appContext.getResources();
                appRes.updateConfiguration(config, appRes.getDisplayMetrics());
            }
        }

        // createConfigurationContext leaves the given context unchanged; only the returned context
        // carries the new locale, so callers must use the return value.
        Context newContextFromBase = context.createConfigurationContext(config);
        Context appContextFromBase = newContextFromBase.getApplicationContext();
        if (appContextFromBase != null) {
            appContextFromBase.createConfigurationContext(config);
            // Calling onConfigurationChanged on the Application passes the new configuration to
            // its override and to its registered component callbacks.
            if (isNewLocale && appContextFromBase instanceof Application) {
                ((Application) appContextFromBase).onConfigurationChanged(config);
            }
        }
        return newContextFromBase;
    }

    /**
     * Linear search with exact, case-sensitive equality that returns the first match. An absent
     * key returns 0, which callers cannot tell apart from a match at index 0.
     */
    private static int getPosition(String key, @ArrayRes int arrayResourceId) {
        int position = 0;
        String[] stringArray = ResourceHelper.getStringArrayById(arrayResourceId);
        int length = stringArray.length;
        for (int i = 0; i < length; i++) {
            if (stringArray[i].equals(key)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public static int getPositionOfKey(String key) {
        return getPosition(key, getLanguageKeyArrayResourceId());
    }

    public static int getPositionOfVisibleName(String visibleName) {
        return getPosition(visibleName, getLanguageVisibleNameArrayResourceId());
    }

    /**
     * Defers the check until subscription and runs it on the subscribing thread, since no
     * scheduler is set here.
     */
    public static Single<Boolean> isChangeLanguageNeeded(Context context) {
        return Single.create(emitter -> emitter.onSuccess(isChangeLanguageNeededSync(context)));
    }

    /**
     * Returns true only when the stored language does not match the device language code and that
     * code matches at least one supported key.
     */
    public static boolean isChangeLanguageNeededSync(Context context) {
        //check system language
        String deviceLanguage = getDeviceLanguage(context);
        // Example: with stored "en-US", device code "fr" and a key "fr-FR", the result is true. If
        // no key matches fr, there is no supported language to switch to, so the result is false.
        String language = getLanguage(context);

        if (!isLanguageTagMatch(language, deviceLanguage)) {
            String[] languageKeyList = context.getResources().getStringArray(getLanguageKeyArrayResourceId());
            for (String key : languageKeyList) {
                if (isLanguageTagMatch(key, deviceLanguage)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Two tags that both have a country part are compared as whole strings. A country-less tag
     * matches a tagged one when the tagged one starts with it, then - or _, then at least one
     * character. Examples: ("fr-FR", "fr") is true, ("fr", "fr") is true, and ("en-US", "en_US")
     * is false because both have countries and the strings differ.
     */
    private static boolean isLanguageTagMatch(String languageTagOne, String languageTagTwo) {
        final String pattern = REGEX_LANGUAGE_COUNTRY_SEPARATOR;
        String[] langTagOnes = languageTagOne.split(pattern);
        String[] langTagTwos = languageTagTwo.split(pattern);

        boolean oneHasCountry = langTagOnes.length > 1;
        boolean twoHasCountry = langTagTwos.length > 1;

        if (oneHasCountry && twoHasCountry) {
            return languageTagOne.equals(languageTagTwo);
        } else if (oneHasCountry) {
            return languageTagOne.matches(languageTagTwo + "[-_]" + REGEX_MATCH_LEAST_ONE);
        } else if (twoHasCountry) {
            return languageTagTwo.matches(languageTagOne + "[-_]" + REGEX_MATCH_LEAST_ONE);
        } else {
            return languageTagOne.equals(languageTagTwo);
        }
    }

    /**
     * Synchronous commit puts the stored value in place before the resources are updated.
     */
    private static void persistLanguage(Context context, String language) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(LANGUAGE_KEY, language).commit();
    }

    /**
     * Reapplies the stored or device-derived language without saving it and without touching the
     * application's resources.
     */
    public static Context setLocale(Context context) {
        //get saved language
        return updateResources(context, getLanguage(context));
    }

    /**
     * Saving comes first so that getLanguage, and with it later setLocale calls, return this
     * language.
     */
    public static Context setNewLocale(Context context, String language) {
        Logger.d(STAG, "setNewLocale() called with: context = [" + context + "], languageKey = [" + language + "]");
        persistLanguage(context, language);
        return updateResources(context, language, true);
    }
}
