/*
 * A logging facade whose level methods all end in one private log method. That method records a
 * breadcrumb through BreadcrumbHelper only when leaveBreadcrumb is true. Overloads without the
 * flag pass true, while the variants ending in S pass false. The throwable, when given, is passed
 * along to the breadcrumb.
 */
package com.drarerex.frame.provider.helper;

import androidx.annotation.NonNull;

public class Logger {
    /**
     * The level values that each public method family passes down to log.
     */
    public enum LogType {
        DEBUG,
        INFO,
        VERBOSE,
        WARNING,
        ERROR,
        WTF
    }

    public static void d(String tag, String message) {
        d(tag, message, true);
    }

    public static void dS(String tag, String message) {
        d(tag, message, false);
    }

    /**
     * Debug, info and verbose go through the four-argument log, which supplies a null throwable.
     */
    public static void d(@NonNull String tag, @NonNull String message, boolean leaveBreadcrumb) {
        log(tag, message, LogType.DEBUG, leaveBreadcrumb);
    }

    public static void e(String tag, String message) {
        e(tag, message, true);
    }

    public static void eS(String tag, String message) {
        e(tag, message, false);
    }

    public static void e(@NonNull String tag, @NonNull String message, boolean leaveBreadcrumb) {
        e(tag, message, leaveBreadcrumb, null);
    }

    public static void eS(String tag, String message, Throwable e) {
        e(tag, message, false, e);
    }

    public static void i(String tag, String message) {
        i(tag, message, true);
    }

    public static void iS(String tag, String message) {
        i(tag, message, false);
    }

    public static void i(@NonNull String tag, @NonNull String message, boolean leaveBreadcrumb) {
        log(tag, message, LogType.INFO, leaveBreadcrumb);
    }

    private static void log(@NonNull String tag, @NonNull String message, LogType logType,
                            boolean leaveBreadcrumb) {
        log(tag, message, logType, leaveBreadcrumb, null);
    }

    /**
     * Entry point for callers that choose the level at run time; it always leaves a breadcrumb.
     */
    public static void log(@NonNull String tag, @NonNull String message, LogType logType,
                           Throwable throwable) {
        log(tag, message, logType, true, throwable);
    }

    private static void log(@NonNull String tag, @NonNull String message, LogType logType,
                            boolean leaveBreadcrumb, Throwable e) {
        // The breadcrumb is the only output, so when the flag is false the call has no effect.
        if (leaveBreadcrumb) {
            BreadcrumbHelper.leaveBreadcrumb(tag, message, e);
        }
    }

    public static void v(String tag, String message) {
        v(tag, message, true);
    }

    public static void vS(String tag, String message) {
        v(tag, message, false);
    }

    public static void v(@NonNull String tag, @NonNull String message, boolean leaveBreadcrumb) {
        log(tag, message, LogType.VERBOSE, leaveBreadcrumb);
    }

    public static void w(String tag, String message) {
        w(tag, message, true);
    }

    public static void wS(String tag, String message) {
        w(tag, message, false);
    }

    public static void w(@NonNull String tag, @NonNull String message, boolean leaveBreadcrumb) {
        w(tag, message, leaveBreadcrumb, null);
    }

    public static void wS(String tag, String message, Throwable e) {
        w(tag, message, false, e);
    }

    public static void wtf(String tag, String message) {
        wtf(tag, message, true);
    }

    public static void wtfS(String tag, String message) {
        wtf(tag, message, false);
    }

    public static void wtf(@NonNull String tag, @NonNull String message, boolean leaveBreadcrumb) {
        wtf(tag, message, leaveBreadcrumb, null);
    }

    public static void wtfS(String tag, String message, Throwable e) {
        wtf(tag, message, false, e);
    }

    public static void e(@NonNull String tag, @NonNull String message, Throwable e) {
        e(tag, message, true, e);
    }

    /**
     * Same as the public log overload, but with the breadcrumb turned off.
     */
    public static void logS(String tag, String message, LogType logType, Throwable throwable) {
        log(tag, message, logType, false, throwable);
    }

    /**
     * Error, warning and wtf each end in a five-argument overload that keeps the throwable.
     */
    public static void e(@NonNull String tag, @NonNull String message, boolean leaveBreadcrumb, Throwable e) {
        log(tag, message, LogType.ERROR, leaveBreadcrumb, e);
    }

    public static void w(@NonNull String tag, @NonNull String message, Throwable e) {
        w(tag, message, true, e);
    }

    public static void w(@NonNull String tag, @NonNull String message, boolean leaveBreadcrumb, Throwable e) {
        log(tag, message, LogType.WARNING, leaveBreadcrumb, e);
    }

    public static void wtf(@NonNull String tag, @NonNull String message, Throwable e) {
        wtf(tag, message, true, e);
    }

    public static void wtf(@NonNull String tag, @NonNull String message, boolean leaveBreadcrumb, Throwable e) {
        log(tag, message, LogType.WTF, leaveBreadcrumb, e);
    }
}
