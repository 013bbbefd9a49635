/*
 * Converts a Uri to a string, passing it through java.net.URL when it parses as one and otherwise
 * logging a breadcrumb and returning the Uri's own string.
 */
package com.drarerex.frame.provider.helper;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

public class UriHelper {
    private static final String STAG = "UriHelper";

    private UriHelper() {
    }

    public static String getUrlFromOnlineUri(Uri uri) {
        try {
            return new URL(uri.toString()).toString();
        } catch (MalformedURLException e) {
            BreadcrumbHelper.w(STAG, "getUrlFromOnlineUri: ", e);
        }

        return uri.toString();
    }
}
