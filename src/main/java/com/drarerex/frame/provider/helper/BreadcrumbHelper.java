package com.drarerex.frame.provider.helper;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

/**
 * Static helpers that write to Logger and send throwables to Bugsnag. Breadcrumbs are left only
 * through leaveBreadcrumb.
 */
public class BreadcrumbHelper {

    /**
     * The constant MAX_BREADCRUMB_LENGTH.
     */
    public static final int MAX_BREADCRUMB_LENGTH = 140;


    private BreadcrumbHelper() {
    }

    /**
     * Error.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void e(final String tag, final String msg) {
        e(tag, msg, null);
    }

    /**
     * Leave breadcrumb.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void leaveBreadcrumb(final String tag, final String msg) {
        leaveBreadcrumb(tag, msg, null);
    }

    /**
     * Logging
     *
     * @param tag     the tag
     * @param msg     the msg
     * @param logType the log type
     */
    private static void log(final String tag, final String msg, final Logger.LogType logType) {
        log(tag, msg, logType, null);
    }

    /**
     * Warning.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void w(final String tag, final String msg) {
        w(tag, msg, null);
    }

    /**
     * Error.
     *
     * @param tag       the tag
     * @param msg       the msg
     * @param throwable the throwable
     */
    public static void e(final String tag,
                         final String msg,
                         final Throwable throwable) {
        // shouldReport follows whether a throwable is given; without one, nothing reaches Bugsnag
        // in any case.
        e(tag, msg, throwable, throwable != null);
    }

    /**
     * Leave breadcrumb.
     *
     * @param tag       the tag
     * @param msg       the msg
     * @param throwable the throwable
     */
    public static void leaveBreadcrumb(final String tag, final String msg,
                                       final Throwable throwable) {

        // An empty message leaves no breadcrumb, even when a throwable is given. Nothing is left
        // while Bugsnag is not started (no API key configured).
        if (TextUtilsFrame.isNotEmpty(msg) && Bugsnag.isStarted()) {

            String bsg = tag + " " + msg;

            if (throwable != null) {
                String exceptionMsg = throwable.getMessage();
                if (TextUtilsFrame.isNotEmpty(exceptionMsg)) {
                    bsg += " " + exceptionMsg;
                }
            }

            // Long messages are split into chunks of MAX_BREADCRUMB_LENGTH characters.
            if (bsg.length() > MAX_BREADCRUMB_LENGTH) {
                char[] chars = bsg.toCharArray();
                int len = chars.length;
                int maxLen = MAX_BREADCRUMB_LENGTH;
                // Example: 300 characters give numberOfLogs = 2, so three breadcrumbs cover 0–140,
                // 140–280 and 280–300.
                int numberOfLogs = (len - 1) / maxLen;

                for (int i = 0; i <= numberOfLogs; i++) {
                    int start = i * maxLen;
                    int end = (i + 1) * maxLen;
                    end = Math.min(end, len);
                    String value = bsg.substring(start, end);
                    Bugsnag.leaveBreadcrumb(value);
                }
            } else {
                Bugsnag.leaveBreadcrumb(bsg);
            }
        }
    }

    /**
     * Logging
     *
     * @param tag       the tag
     * @param msg       the msg
     * @param throwable the throwable
     */
    private static void log(final String tag, final String msg,
                            final Logger.LogType logType,
                            final Throwable throwable) {
        log(tag, msg, logType, throwable, false);
    }

    /**
     * Warning.
     *
     * @param tag       the tag
     * @param msg       the msg
     * @param throwable the throwable
     */
    public static void w(final String tag, final String msg,
                         final Throwable throwable) {
        // Warnings with a throwable are always reported at WARNING severity.
        w(tag, msg, throwable, true);
    }

    /**
     * Error.
     *
     * @param tag          the tag
     * @param msg          the msg
     * @param throwable    the throwable
     * @param shouldReport the should report
     */
    public static void e(final String tag,
                         final String msg,
                         final Throwable throwable,
                         final boolean shouldReport) {
        log(tag, msg, Logger.LogType.ERROR, throwable, shouldReport);
    }

    /**
     * Debug.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void d(final String tag, final String msg) {
        // Debug and info pass no throwable, so they only log and never reach Bugsnag.
        log(tag, msg, Logger.LogType.DEBUG);
    }

    /**
     * Info.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void i(final String tag, final String msg) {
        log(tag, msg, Logger.LogType.INFO);
    }

    /**
     * Logging
     *
     * @param tag          the tag
     * @param msg          the msg
     * @param throwable    the throwable
     * @param shouldReport the should report
     */
    private static void log(final String tag, final String msg,
                            final Logger.LogType logType,
                            final Throwable throwable,
                            final boolean shouldReport) {

        // logging
        Logger.log(tag, msg, logType, throwable);

        // report exception to bugsnag
        Severity severity = Logger.LogType.ERROR == logType ? Severity.ERROR : Severity.WARNING;

        if (throwable != null && Bugsnag.isStarted()) {

            // A throwable that is not to be reported is still sent, but marked INFO. Otherwise
            // errors go as ERROR and every other log type as WARNING.
            final Severity selectedSeverity = !shouldReport ? Severity.INFO : severity;

            Bugsnag.notify(throwable, event -> {
                event.setSeverity(selectedSeverity);
                // Bugsnag drops the event when this returns false, so the app instance decides
                // whether anything is actually delivered.
                return FrameApp.getInstance().notifyBugsnagOnException();
            });
        }
    }

    /**
     * Warning.
     *
     * @param tag          the tag
     * @param msg          the msg
     * @param throwable    the throwable
     * @param shouldReport the should report
     */
    public static void w(final String tag, final String msg,
                         final Throwable throwable,
                         final boolean shouldReport) {
        log(tag, msg, Logger.LogType.WARNING, throwable, shouldReport);
    }
}
