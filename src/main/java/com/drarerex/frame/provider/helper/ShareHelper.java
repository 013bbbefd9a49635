/*
 * Launches system chooser and calendar-editor intents from app data. A file share turns a path
 * into a FileProvider content URI and wraps it with ShareCompat to get a typed send intent. It
 * then hands that intent to a private fan-out, which builds one package-targeted copy per
 * resolving activity, skips packages matching the exclusion substring, and grants read access on
 * the chooser. Text sharing follows the same fan-out for plain-text senders. Calendar export
 * builds an event-editing intent and, when starting it fails, falls back to a snackbar through the
 * app's dialog manager or to a toast.
 */
package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    private static final String TAG = "ShareHelper";

    private ShareHelper() {
    }

    public static void share(Activity activityContext, String path) {
        // The file must sit under a directory the FileProvider is configured to expose, or
        // getUriForFile throws before any chooser appears.
        Uri uri = getFileUri(activityContext, path);
        share(activityContext, getIntentBuilderForFile(activityContext, uri).getIntent());
    }

    public static void shareText(String path) {
        // Uses the application instance as context, so shareText adds FLAG_ACTIVITY_NEW_TASK
        // before starting the chooser.
        shareText(FrameApp.getInstance(), path);
    }


    public static void exportToCalendar(final Activity context, final String title, final String location, final String timezone,
                                        final long startTime, final long endTime, final String email,
                                        final int availability, final boolean allDay) {
        // Passes an empty description, which createCalendarIntent treats as absent and leaves off
        // the intent.
        exportToCalendar(context, title, "", location, timezone, startTime, endTime, email, availability, allDay);
    }

    public static void exportToCalendar(final Activity context, final String title, final String description, final @Nullable String location,
                                        final @Nullable String timezone, final long startTime, final long endTime, final String email,
                                        final int availability, final boolean allDay) {
        try {
            context.startActivity(createCalendarIntent(title, description, location, timezone, startTime, endTime, email, availability, allDay));
        } catch (Exception e) {
            // Any failure to start the editor, such as no installed app handling the intent, lands
            // here and is shown to the user instead of propagating.
            Logger.e(TAG, "exportToCalendar: ", e);
            String noClientMessage = ResourceHelper.getStringById(R.string.cant_find_client, "application");
            // The resource is filled with the word application, and that word is then removed
            // together with its neighbouring space, covering both the mid-sentence and
            // end-of-sentence positions, so the message reads without naming a client type.
            noClientMessage = noClientMessage.replace("application ", "").replace(" application", "");

            final DialogManager dialogManager = FrameApp.getInstance().getDialogManager();
            // The dialog manager can be null, so a short toast on the calling activity serves as
            // the fallback.
            if(dialogManager != null) {
                dialogManager.showSnackbar(noClientMessage);
            } else {
                Toast.makeText(context, noClientMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void shareText(final Context context, final String text) {
        shareText(context, text, true);
    }

    public static void shareText(final Context context, final String text, final boolean excludeFacebook) {
        // Targets are found by asking the package manager which activities accept a plain-text
        // send, and each one gets its own intent carrying the text and pinned to its package.
        List<Intent> targetedShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;

            // With excludeFacebook set, packages whose name contains the excluded substring are
            // left out of the chooser.
            if (excludeFacebook && packageName.contains("facebook")) continue;

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setPackage(packageName);
            targetedShareIntents.add(intent);
        }
        // The first targeted intent is removed to become the chooser's main intent, so it is not
        // listed twice among the initial intents; for example, three matches give one main intent
        // and two extra entries. With no targets, the generic send intent is used with the text
        // attached.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.isEmpty()
                ? shareIntent.putExtra(Intent.EXTRA_TEXT, text) : targetedShareIntents.remove(0), "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        // Starting an activity from a non-activity context, such as the application instance,
        // needs a new task.
        if (!(context instanceof Activity)) chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    private static Intent createCalendarIntent(final String title,
                                               final String description,
                                               final @Nullable String location,
                                               final @Nullable String timezone,
                                               final long startTime,
                                               final long endTime,
                                               final String email,
                                               final int availability,
                                               final boolean allDay) {
        // Begin and end times go into the extras as given, and CalendarContract reads them as
        // milliseconds since the epoch.
        Intent intent = new Intent(Intent.ACTION_EDIT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.AVAILABILITY, availability)
                .putExtra(Intent.EXTRA_EMAIL, email)
                .putExtra(CalendarContract.Events.ALL_DAY, allDay);

        // Optional fields are added only when they are non-blank after trimming, so the calendar
        // app keeps its own defaults for null or blank values.
        if (TextUtilsFrame.isNotEmptyTrimmed(description))
            intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        if (TextUtilsFrame.isNotEmptyTrimmed(location))
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        if (TextUtilsFrame.isNotEmptyTrimmed(timezone))
            intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, timezone);

        return intent;
    }

    private static Uri getFileUri(Activity context, String path) {
        File imagePath = new File(path);
        // The authority must match the provider declared for this package with the file_provider
        // suffix.
        return FileProvider.getUriForFile(context, context.getApplicationContext()
                        .getPackageName() + ".file_provider",
                imagePath);
    }

    private static ShareCompat.IntentBuilder getIntentBuilderForFile(Activity context, String path) {
        return getIntentBuilderForFile(context, getFileUri(context, path));
    }

    private static ShareCompat.IntentBuilder getIntentBuilderForFile(Activity context, Uri uri) {
        // The MIME type comes from the content resolver, which for a FileProvider URI derives it
        // from the file extension.
        return ShareCompat.IntentBuilder
                .from(context)
                .setType(context.getContentResolver().getType(uri))
                .setStream(uri);
    }

    private static void share(Activity context, Intent intent) {
        share(context, intent, true);
    }

    private static void share(Activity context, Intent intent, final boolean excludeFacebook) {
        List<Intent> targetedShareIntents = new ArrayList<>();
        // The intent is copied for the query and for every target, so the caller's intent stays
        // untouched for use as the fallback when nothing resolves.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(new Intent(intent), 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;

            if (excludeFacebook && packageName.contains("facebook")) continue;

            Intent shareIntent = new Intent(intent);
            shareIntent.setPackage(packageName);
            targetedShareIntents.add(shareIntent);
        }
        // As in shareText, the first target becomes the main intent and the rest become initial
        // intents.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.isEmpty() ? intent : targetedShareIntents.remove(0), "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        // Read permission on the chooser lets the receiving app open the content URI even though
        // the file sits in private storage.
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooserIntent);
    }

    public static void shareImageWithText(Activity context, String msg, Bitmap bitmapObject) {
        FileOutputStream fout;
        try {
            File cachePath = new File(context.getCacheDir(), "images");
            if (!cachePath.exists()) {
                boolean isCreated = cachePath.mkdirs();
                // The mkdirs result is only logged; if creation failed, opening the stream throws,
                // and the catch below handles it.
                Logger.d(TAG, "shareImageWithText: isCreated: " + isCreated);
            }

            // Every call writes to the same images/image.png in the cache directory, overwriting
            // the previous image.
            String path = cachePath + "/image.png";
            fout = new FileOutputStream(path);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmapObject.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.close();

            share(context, getIntentBuilderForFile(context, path).setText(msg).getIntent());

        } catch (IOException e) {
            // On a write failure the error is only logged, and no share is started.
            Logger.e(TAG, "shareImageWithText: ", e);
        }
    }
}
