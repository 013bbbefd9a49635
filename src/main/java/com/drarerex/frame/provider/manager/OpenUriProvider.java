/*
 * Opens links and URIs from the app, choosing among a plain view intent, a styled custom tab, an
 * in-app web page or player for video, and a hosted document viewer for files. The URL path
 * classifies a link off the main thread, first by extension in the string and then by the content
 * type its connection reports, and back on the main thread turns that class into a URI and a
 * screen. Static methods take an explicit context. An instance holds a context and one prebuilt
 * custom tab intent and passes them to the static methods. When a launch fails, the code falls
 * back to a generic view intent, and then to a snackbar or toast.
 */
package com.drarerex.frame.provider.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog;
import com.drarerex.frame.view.helper.FrameExoPlayerSimpleActivity;
import com.drarerex.frame.view.helper.FrameWebViewSimpleActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OpenUriProvider {
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTP = "http";
    public static final String TAG = "OpenUriProvider";
    protected static final String ARG_TINT = "tint";
    /**
     * The document URL is URL-encoded and appended after this prefix in onSuccess, so the viewer
     * receives it as its url query value.
     */
    protected static final String DOC_VIEWER_PRE_URL = "https://docs.google.com/viewerng/viewer?url=";
    /**
     * Charset name handed to URLEncoder by encodeText.
     */
    public static final String ENCODE_CHAR_SET = StandardCharsets.UTF_8.name();
    private final Context appContext;
    /**
     * Built once per instance and reused by openUrl(String), so changes made to its intent persist
     * between calls, including the package that openCustomTabWithFallback leaves set after a
     * successful launch.
     */
    private final CustomTabsIntent customTabsIntent;

    public OpenUriProvider(Context context) {
        super();
        this.appContext = context;
        this.customTabsIntent = initCustomTabsIntent(initCustomTabsIntentBuilder());
    }

    public static void openActionView(Context context, String uriStr) {
        openActionView(context, Uri.parse(uriStr));
    }

    public static void openActionVideoView(Context context, String uriStr) {
        openActionVideoView(context, Uri.parse(uriStr));
    }

    public static void openActionView(Context context, Uri uri) {
        Logger.d(TAG, "openActionView() called with: context = [" + context + "], uri = [" + uri + "]");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            Logger.e(TAG, "openActionView: ", throwable);
            // strip the word "application" from the message
            String text = ResourceHelper.getStringById(R.string.cant_find_client, "application");
            // Both replacements include a space, so the word is removed wherever it sits without
            // leaving a double space.
            String newText = text.replace("application ", "").replace(" application", "");
            final DialogManager dialogManager = FrameApp.getInstance().getDialogManager();
            // Uses the app's snackbar when a dialog manager exists, otherwise a short toast on the
            // given context.
            if (dialogManager != null) {
                dialogManager.showSnackbar(newText);
            } else {
                Toast.makeText(context, newText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openUrl(Context context, String url) {
        // Builds a fresh custom tab intent on every call, unlike the instance openUrl, which
        // reuses one.
        CustomTabsIntent customTabsIntent = initCustomTabsIntent(initCustomTabsIntentBuilder());
        openUrl(context, customTabsIntent, url);
    }

    public static void openActionVideoView(Context context, Uri uri) {
        String url = uri.toString();
        // Any string containing http, including https URLs, plays through a web page whose body is
        // a video tag built from the URL; other schemes go to the native player.
        if (url.contains(HTTP)) {
            new FrameWebViewSimpleActivity.Builder()
                    .willOverrideOrientation(false)
                    .isFullScreen(true)
                    .bodyData(ResourceHelper.getStringById(R.string.video_tag, url))
                    .cssData(ResourceHelper.getStringById(R.string.video_css))
                    .start(context);
        } else {
            new FrameExoPlayerSimpleActivity.Builder()
                    .videoUri(uri)
                    .start(context);
        }
    }

    /**
     * Wraps the custom tab launch as the callback, so the shared classification flow below decides
     * the final URI before the tab opens.
     */
    private static void openUrl(final Context context, final CustomTabsIntent customTabsIntent, String url) {
        openUrl(context, url, new OnAsyncSetter<Uri>() {
            @Override
            public void onObjectResult(Uri uri) {
                openCustomTabWithFallback(customTabsIntent, context, uri);
            }
        });
    }

    public static void openUrl(Context context, String parsedContent, OnAsyncSetter<Uri> openActionSetter) {
        final FrameProgressDialog progressDialog = FrameApp.getInstance().getDialogManager().createProgressDialog();
        // The callable runs on a new thread and its result is delivered on the main thread, so the
        // network lookup never blocks the UI.
        Single.fromCallable(() -> {
            Logger.d(TAG, "openUrl: singleFromCallable called");
            String result;
            if (parsedContent.contains(".pdf") || parsedContent.contains(".doc")
                    || parsedContent.contains(".xls") || parsedContent.contains(".txt")) {
                result = "document";
            } else if (TextUtilsFrame.isNotEmpty(parsedContent)) {
                try {
                    URL url = new URL(parsedContent);
                    // getContentType makes the connection to read response headers, which is why
                    // this step must stay on the background thread.
                    URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    String contentType = urlConnection.getContentType();
                    if (urlConnection instanceof HttpURLConnection) {
                        ((HttpURLConnection) urlConnection).disconnect();
                    }
                    if (TextUtilsFrame.isNotEmpty(contentType)) {
                        // Only PDF, Office Open XML and plain text types become documents; any
                        // type containing video becomes video; everything else opens as given.
                        if (contentType.contains("application/pdf") || contentType.contains("application/vnd.openxmlformats")
                                || contentType.contains("text/plain")) {
                            result = "document";
                        } else if (contentType.contains("video")) {
                            result = "video";
                        } else {
                            result = "other";
                        }
                    } else {
                        result = "other";
                    }
                } catch (Exception e) {
                    result = "other";
                    Logger.e(TAG, "openUrl: ", e);
                }
            } else {
                result = "other";
            }
            return result;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        Uri uri;
                        if ("document".equals(result)) {
                            String uriStr = DOC_VIEWER_PRE_URL + encodeText(parsedContent);
                            uri = Uri.parse(uriStr);
                        } else {
                            uri = Uri.parse(parsedContent);
                        }
                        Logger.d(TAG, "onSuccess() called with: resultContentType = [" + result + "] uri: " + uri.toString());
                        // The dialog is dismissed before any activity is launched, on every
                        // success path.
                        progressDialog.dismiss();

                        // Video goes to the in-app video screens and skips the caller's callback.
                        if ("video".equals(result)) {
                            OpenUriProvider.openActionVideoView(context, uri);
                        } else {
                            try {
                                openActionSetter.onObjectResult(uri);
                            } catch (IllegalStateException | ActivityNotFoundException ex) {
                                BreadcrumbHelper.w(TAG, "openUrl launchUrl error", ex);
                                OpenUriProvider.openActionView(context, parsedContent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BreadcrumbHelper.w(TAG, "onError: openUrl ", e);
                        // Reached only if the callable itself throws; the dialog closes and
                        // nothing is opened.
                        progressDialog.dismiss();
                    }
                });
    }

    public static <F, S> String addQueriesToUrl(String baseUrl, @Nullable LinkedHashMap<F, S> queriesMap) {
        String newUrl = baseUrl;
        if (queriesMap != null) {
            StringBuilder stringBuilder = new StringBuilder(baseUrl);
            Set<Map.Entry<F, S>> entrySet = queriesMap.entrySet();

            for (Map.Entry<F, S> entry : entrySet) {
                String queryName = encodeText(entry.getKey().toString());
                String queryValue = encodeText(entry.getValue().toString());
                // A pair is skipped when either part encodes to an empty string.
                if (TextUtilsFrame.isNotEmpty(queryName) && TextUtilsFrame.isNotEmpty(queryValue)) {
                    // The check covers the whole built string, so a base that already has a query
                    // gets "&" before its first added pair.
                    if (!stringBuilder.toString().contains("?")) {
                        stringBuilder.append("?").append(queryName).append("=").append(queryValue);
                    } else {
                        stringBuilder.append("&").append(queryName).append("=").append(queryValue);
                    }
                }
            }
            newUrl = stringBuilder.toString();
        }
        return newUrl;
    }

    /**
     * Returns uri only when some activity can handle a view intent for it; otherwise returns
     * defaultUrl.
     */
    public static String checkUri(String uri, String defaultUrl) {
        return isUriAvailable(uri) ? uri : defaultUrl;
    }

    /**
     * Null or empty input gives an empty string, and so does an encoding failure.
     */
    public static String encodeText(@Nullable String text) {
        String result = "";
        if (TextUtilsFrame.isNotEmpty(text)) {
            try {
                result = URLEncoder.encode(text, ENCODE_CHAR_SET);
            } catch (UnsupportedEncodingException e) {
                Logger.e(TAG, "encodeText: ", e);
            }
        }
        return result;
    }

    private static CustomTabsIntent initCustomTabsIntent(CustomTabsIntent.Builder builder) {
        CustomTabsIntent customTabsIntent = builder.build();
        // NEW_TASK allows launching from a context that is not an Activity, such as the stored
        // instance context.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.intent.putExtra(ARG_TINT, true);
        return customTabsIntent;
    }

    private static CustomTabsIntent.Builder initCustomTabsIntentBuilder() {
        return new CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ResourceHelper.getColorIntById(R.color.color_primary))
                        .setSecondaryToolbarColor(ResourceHelper.getColorIntById(R.color.color_primary))
                        .build())
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                .setCloseButtonIcon(ResourceHelper.getBitmap(R.drawable.ic_arrow_back))
                .setShowTitle(true);
    }

    public static boolean isUriAvailable(String uri) {
        final PackageManager packageManager = FrameApp.getInstance().getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Null means no installed activity resolves the view intent.
        return packageManager.resolveActivity(intent, 0) != null;
    }

    private static void openCustomTabWithFallback(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        try {
            // The first attempt pins the tab to one browser package. If that launch throws, the
            // package is cleared and any handler is used. An exception from the second launch
            // propagates to openUrl's catch.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(context, uri);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            customTabsIntent.intent.setPackage(null);
            customTabsIntent.launchUrl(context, uri);
        }
    }

    /**
     * Builds a geo query. Coordinates "1.5", "2.5" with name "Cafe A" give
     * "geo:0,0?q=1.5,2.5(Cafe%20A)". A name alone gives "geo:0,0?q=Cafe%20A", and all nulls give
     * "geo:0,0?q=". If either coordinate is null, only the name is used.
     */
    public static void openGoogleMaps(final Context context, @Nullable String lat, @Nullable String lng, @Nullable String name) {
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("geo:0,0?q=");
        if (lat != null && lng != null) {
            uriBuilder.append(lat).append(",").append(lng);
            if (name != null) {
                uriBuilder.append("(").append(Uri.encode(name)).append(")");
            }
        } else {
            uriBuilder.append(name != null ? Uri.encode(name) : "");
        }
        Uri gmmIntentUri = Uri.parse(uriBuilder.toString());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Pinned to the maps app package. If that app cannot start, openActionView retries with
        // any handler and shows the not-found message when none exists.
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(mapIntent);
        } catch (Throwable e) {
            Logger.e(TAG, "openGoogleMaps: ", e);
            openActionView(context, gmmIntentUri);
        }
    }

    /**
     * Uses the context stored at construction.
     */
    public void openActionVideoView(String uriStr) {
        final Context context = appContext;
        openActionVideoView(context, uriStr);
    }

    /**
     * Reuses the instance's prebuilt custom tab intent instead of building a new one.
     */
    public void openUrl(String url) {
        openUrl(appContext, customTabsIntent, url);
    }
}
