package com.zalviren.socio.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The device around the app: the task's activities with their lifecycle as the system drives it
 * (the one beneath pauses and stops, a finished one is destroyed and the one beneath resumes with
 * its result, launch modes and intent flags), the other apps installed on the phone that outside
 * intents go to, the services the app starts, the permission dialog (the user allows), and what
 * the system shows: toasts, snackbars and tray notifications, printed as they appear, and the
 * speech engine (what the app has it speak is printed).
 */
final class Device {

    /** One entry of the task: an activity of the app, or another app's screen in front of it. */
    static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent outside;
        final String label;
        Entry caller;
        Intent request;
        int requestCode = -1;
        boolean resumed;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller) {
            this.controller = controller;
            this.outside = null;
            this.label = null;
        }

        Entry(Intent outside, String label) {
            this.controller = null;
            this.outside = outside;
            this.label = label;
        }

        Activity activity() {
            return controller.get();
        }
    }

    final Application app = ApplicationProvider.getApplicationContext();
    private final List<Entry> task = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private Activity someActivity;
    /** The activities the app's manifest declares (a library's own screens, like Google's sign-in hub, are not the app's here). */
    private final java.util.Set<String> manifestActivities = new java.util.HashSet<>();
    private int startId;
    private int toastsSeen;
    private final Map<View, Boolean> snackbarsSeen = new WeakHashMap<>();
    /** The text-to-speech the app made last, and how much of what it spoke was printed. */
    private TextToSpeech tts;
    private int spokenSeen;
    /** Tray notifications by key, oldest first. */
    final Map<String, StatusBarNotification> tray = new LinkedHashMap<>();

    /** Apps a phone comes with, that the app's outside intents go to: package, label, what they open. */
    void installApps() {
        try {
            for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                manifestActivities.add(a.name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The phone's accelerometer (a shake moves it).
        shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        // The user allowed the app "Alarms & reminders" (exact alarms), as Android 12 and 13 do on install.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        install("com.android.chrome", "Chrome", filter(Intent.ACTION_VIEW, "http", "https"));
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(new ComponentName("com.android.chrome", "CustomTabsService"));
        shadowOf(app.getPackageManager()).addIntentFilterForService(new ComponentName("com.android.chrome", "CustomTabsService"),
                new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        install("com.google.android.gm", "Gmail", filter(Intent.ACTION_SENDTO, "mailto"), filter(Intent.ACTION_VIEW, "mailto"), type(Intent.ACTION_SEND, "*/*"),
                type(Intent.ACTION_SEND_MULTIPLE, "*/*"));
        install("com.google.android.dialer", "Phone", filter(Intent.ACTION_DIAL, "tel"), filter(Intent.ACTION_DIAL),
                filter(Intent.ACTION_VIEW, "tel"));
        install("com.google.android.apps.messaging", "Messages", type(Intent.ACTION_SEND, "text/plain"),
                type(Intent.ACTION_SEND, "image/*"), filter(Intent.ACTION_SENDTO, "sms", "smsto"));
        install("com.google.android.calendar", "Calendar", type(Intent.ACTION_INSERT, "vnd.android.cursor.dir/event"),
                type(Intent.ACTION_EDIT, "vnd.android.cursor.item/event"), type(Intent.ACTION_EDIT, "vnd.android.cursor.dir/event"),
                type(Intent.ACTION_INSERT, "vnd.android.cursor.item/event"), calendarEvents(Intent.ACTION_EDIT), calendarEvents(Intent.ACTION_INSERT));
        install("com.google.android.contacts", "Contacts", type(Intent.ACTION_INSERT_OR_EDIT, "vnd.android.cursor.item/contact"),
                type(Intent.ACTION_INSERT, "vnd.android.cursor.dir/contact"));
        install("com.google.android.apps.maps", "Maps", filter(Intent.ACTION_VIEW, "geo"));
        install("com.android.vending", "Play Store", filter(Intent.ACTION_VIEW, "market"));
        install("com.android.settings", "Settings", filter(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package"),
                filter(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        IntentFilter photos = type(Intent.ACTION_GET_CONTENT, "image/*");
        photos.addCategory(Intent.CATEGORY_OPENABLE);
        install("com.google.android.apps.photos", "Photos", photos, type(Intent.ACTION_PICK, "image/*"));
        install("com.android.camera", "Camera", filter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE));
    }

    private void install(String pkg, String label, IntentFilter... filters) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = label;
        for (IntentFilter f : filters) shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, f);
    }

    private static IntentFilter filter(String action, String... schemes) {
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addCategory(Intent.CATEGORY_BROWSABLE);
        for (String s : schemes) f.addDataScheme(s);
        return f;
    }

    /** The calendar's events by their content URI (a phone's calendar provider gives it the event type). */
    private static IntentFilter calendarEvents(String action) {
        IntentFilter f = filter(action, "content");
        f.addDataAuthority("com.android.calendar", null);
        return f;
    }

    private static IntentFilter type(String action, String mime) {
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            f.addDataType(mime);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalArgumentException(e);
        }
        return f;
    }

    // ---------------------------------------------------------------- the task

    /** The app's activity in front (or under another app's screen), not finishing. */
    Activity current() {
        for (int i = task.size() - 1; i >= 0; i--) {
            Entry e = task.get(i);
            if (e.controller != null && !e.activity().isFinishing() && !e.activity().isDestroyed()) return e.activity();
        }
        throw new IllegalArgumentException("no activity of the app is open");
    }

    /** Another app's screen in front of the app, or null. */
    Entry outsideInFront() {
        Entry top = top();
        return top != null && top.controller == null ? top : null;
    }

    private Entry top() {
        return task.isEmpty() ? null : task.get(task.size() - 1);
    }

    private Entry entryOf(Activity a) {
        for (Entry e : task) if (e.controller != null && e.activity() == a) return e;
        return null;
    }

    /** Starts an intent as the system does for a start from outside the app (launcher, notification, link). */
    void startFromSystem(Intent intent) {
        route(intent, -1, null);
    }

    /** Sends an app's intent where the system sends it: an activity of the app, another app, or the permission dialog. */
    private void route(Intent intent, int requestCode, Entry caller) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            grantRequestedPermissions();
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            if (r != null && r.activityInfo != null && app.getPackageName().equals(r.activityInfo.packageName)) {
                component = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            }
        }
        if (component != null && component.getPackageName().equals(app.getPackageName()) && declared(component) && !isGoogleSignIn(intent)) {
            Intent explicit = new Intent(intent).setComponent(component);
            launch(explicit.getComponent().equals(intent.getComponent()) ? intent : explicit, requestCode, caller);
        } else {
            leave(intent, requestCode, caller);
        }
    }

    private boolean declared(ComponentName c) {
        return manifestActivities.contains(c.getClassName());
    }

    private void launch(Intent intent, int requestCode, Entry caller) {
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int flags = intent.getFlags();
        String cls = intent.getComponent().getClassName();
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())
                && (flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) == Intent.FLAG_ACTIVITY_NEW_TASK
                && task.stream().anyMatch(e -> e.controller != null && !e.activity().isFinishing())) {
            // the launcher intent finds the app's task: the task comes to the front as it was, no activity starts; the
            // other apps' screens in front of it go behind it (one the app waits on answers it with no result)
            System.out.println("  (the app's task comes to the front)");
            while (outsideInFront() != null) returnFromOutside(outsideInFront(), Activity.RESULT_CANCELED, null);
            return;
        }
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!task.isEmpty()) remove(task.get(task.size() - 1));
        } else {
            Entry existing = null;
            for (int i = task.size() - 1; i >= 0 && existing == null; i--) {
                Entry e = task.get(i);
                if (e.controller != null && e.activity().getClass().getName().equals(cls) && !e.activity().isFinishing()) existing = e;
            }
            boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
            boolean clearTop = singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            if (existing != null && clearTop) {
                while (top() != existing) remove(top());
                if (!singleTask && !singleTop) {
                    remove(existing);
                } else {
                    bringBack(existing, intent);
                    return;
                }
            } else if (existing != null && existing == top() && singleTop) {
                bringBack(existing, intent);
                return;
            } else if (existing != null && (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                Entry below = top();
                task.remove(existing);
                pause(below);
                task.add(existing);
                bringBack(existing, intent);
                stop(below);
                return;
            }
        }
        Entry below = top();
        pause(below);
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent);
            Entry e = new Entry(c);
            e.caller = requestCode >= 0 ? caller : null;
            e.request = intent;
            e.requestCode = requestCode;
            task.add(e);
            c.setup();
            e.resumed = true;
            if (someActivity == null) someActivity = c.get();
            if (!translucent(c.get())) stop(below);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** An activity of the task comes to the front again with a new intent (singleTop, singleTask, CLEAR_TOP, REORDER_TO_FRONT). */
    private void bringBack(Entry e, Intent intent) {
        pause(e);
        if (e.stopped) {
            e.controller.restart();
            e.stopped = false;
        }
        e.controller.newIntent(intent);
        e.controller.resume().topActivityResumed(true);
        e.resumed = true;
    }

    private static boolean translucent(Activity a) {
        TypedArray t = a.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return t.getBoolean(0, false) || t.getBoolean(1, false);
        } finally {
            t.recycle();
        }
    }

    private static void pause(Entry e) {
        if (e == null || e.controller == null || !e.resumed) return;
        e.controller.topActivityResumed(false).pause();
        e.resumed = false;
    }

    private static void stop(Entry e) {
        if (e == null || e.controller == null || e.stopped) return;
        pause(e);
        e.controller.stop();
        e.stopped = true;
    }

    /** Takes an entry out of the task: an activity is paused, stopped and destroyed. */
    private void remove(Entry e) {
        task.remove(e);
        if (e.controller == null || e.activity().isDestroyed()) return;
        stop(e);
        e.controller.destroy();
    }

    /** The one now in front resumes (restarted if it was stopped), after taking the result meant for it. */
    private void resumeTop(Entry from, int resultCode, Intent data) {
        Entry top = top();
        Entry caller = from != null && from.requestCode >= 0 ? from.caller : null;
        if (top == null || top.controller == null) {
            if (caller != null && task.contains(caller)) deliver(caller, from, resultCode, data);
            return;
        }
        if (top.stopped) {
            top.controller.restart();
            top.stopped = false;
        }
        if (caller != null && task.contains(caller)) deliver(caller, from, resultCode, data);
        if (!top.resumed && !top.activity().isFinishing()) {
            top.controller.resume().topActivityResumed(true);
            top.resumed = true;
        }
    }

    private static void deliver(Entry caller, Entry from, int resultCode, Intent data) {
        System.out.println("  (result " + (resultCode == Activity.RESULT_OK ? "OK" : resultCode == Activity.RESULT_CANCELED ? "CANCELED" : resultCode)
                + " to " + caller.activity().getClass().getSimpleName() + (data != null && data.getExtras() != null ? " " + new ArrayList<>(data.getExtras().keySet()) : "") + ")");
        shadowOf(caller.activity()).receiveResult(from.request, resultCode, data);
    }

    /** Activities that finished are destroyed; the one beneath resumes with their result. */
    private void reapFinished() {
        for (int i = task.size() - 1; i >= 0; i--) {
            if (i >= task.size()) continue;
            Entry e = task.get(i);
            if (e.controller == null || !e.activity().isFinishing() || e.activity().isDestroyed()) continue;
            boolean wasTop = e == top();
            ShadowActivity shadow = shadowOf(e.activity());
            pause(e);
            task.remove(e);
            if (wasTop) {
                resumeTop(e, shadow.getResultCode(), shadow.getResultIntent());
            } else if (e.requestCode >= 0 && e.caller != null && task.contains(e.caller)) {
                deliver(e.caller, e, shadow.getResultCode(), shadow.getResultIntent());
            }
            stop(e);
            e.controller.destroy();
        }
    }

    // ---------------------------------------------------------------- other apps

    /** An intent leaves the app: the app that handles it comes to the front (printed with its data). */
    private void leave(Intent intent, int requestCode, Entry caller) {
        String label = handler(intent);
        System.out.println("  (leaves the app: " + describe(intent) + " -> " + label + ")");
        Entry e = new Entry(intent, label);
        e.caller = caller;
        e.request = intent;
        e.requestCode = requestCode;
        Entry below = top();
        pause(below);
        task.add(e);
        boolean sheet = Intent.ACTION_CHOOSER.equals(intent.getAction());
        if (!sheet) stop(below);
    }

    /** The user comes back from another app (its back key, or the other app answering with a result). */
    void returnFromOutside(Entry e, int resultCode, Intent data) {
        task.remove(e);
        resumeTop(e, resultCode, data);
    }

    private String handler(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            List<String> apps = new ArrayList<>();
            if (target != null) apps.add(handler(target));
            Parcelable[] initial = intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
            if (initial != null) for (Parcelable p : initial) apps.add(handler((Intent) p));
            return "the share sheet offering " + String.join(", ", apps);
        }
        if (isGoogleSignIn(intent)) {
            return "Google's sign-in screen (answer with: google <email> [name], or google cancel)";
        }
        ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
        if (r == null || r.activityInfo == null) return "no app on the phone opens it";
        CharSequence label = r.activityInfo.nonLocalizedLabel != null ? r.activityInfo.nonLocalizedLabel : r.activityInfo.packageName;
        return label.toString();
    }

    /** Google's sign-in screen: the library's hub activity, drawn by Google Play services on a phone. */
    static boolean isGoogleSignIn(Intent intent) {
        return intent.getComponent() != null
                && intent.getComponent().getClassName().equals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
    }

    static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(intent.getAction() != null ? intent.getAction().replace("android.intent.action.", "") : "");
        if (intent.getData() != null) s.append(' ').append(intent.getData());
        if (intent.getType() != null) s.append(" type=").append(intent.getType());
        if (intent.getPackage() != null) s.append(" package=").append(intent.getPackage());
        if (intent.getComponent() != null) s.append(" component=").append(intent.getComponent().getClassName());
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object v = intent.getExtras().get(key);
                if (v instanceof Intent) {
                    s.append(' ').append(key.replace("android.intent.extra.", "")).append("=[").append(describe((Intent) v)).append(']');
                } else if (v instanceof CharSequence || v instanceof Number || v instanceof Boolean || v instanceof String[]) {
                    s.append(' ').append(key.replace("android.intent.extra.", "")).append('=')
                            .append(v instanceof String[] ? String.join(",", (String[]) v) : v);
                }
            }
        }
        return s.toString().trim();
    }

    // ---------------------------------------------------------------- running

    /** Runs the device for a while: the main looper, the activities and services the app starts, what the system shows. */
    void settle(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        long wallEnd = System.currentTimeMillis() + millis;
        do {
            step();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < wallEnd || SystemClock.uptimeMillis() < end);
    }

    void step() {
        Runnable[] parts = {() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)),
                this::reapFinished, this::startRequested, this::runServices, this::watch, this::speech};
        for (Runnable part : parts) {
            try {
                part.run();
            } catch (RuntimeException | Error e) {
                crashed(e);
            }
        }
    }

    /**
     * An exception thrown on the main thread: on a phone the app's process would die here (and its
     * crash handler restart it); this host keeps the process, so it is printed and the device goes on.
     */
    static void crashed(Throwable e) {
        StackTraceElement at = null;
        for (Throwable t = e; t != null && at == null; t = t.getCause()) {
            for (StackTraceElement f : t.getStackTrace()) {
                if (f.getClassName().startsWith("com.zalviren.carbon") || f.getClassName().startsWith("com.drarerex")) {
                    at = f;
                    break;
                }
            }
        }
        System.out.println("  (THE APP CRASHED on the main thread: " + e + (at != null ? " at " + at : "") + ")");
    }

    /** The activities the app asked for since the last step, in the order it asked. */
    private void startRequested() {
        if (someActivity == null) return;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(someActivity).getNextStartedActivityForResult()) != null) started.add(next);
        shadowOf(app).clearNextStartedActivities();
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) {
            Entry caller = null;
            try {
                caller = entryOf(current());
            } catch (IllegalArgumentException ignored) {
                // started from a service or the tray with no activity open
            }
            route(s.intent, s.requestCode, caller);
        }
    }

    /** Services the app starts are created and given the start; those stopped are destroyed. */
    private void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ComponentName c = intent.getComponent();
            if (c == null || !c.getPackageName().equals(app.getPackageName())) continue;
            try {
                ServiceController<? extends Service> s = services.get(c.getClassName());
                if (s == null) {
                    s = Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), intent).create();
                    services.put(c.getClassName(), s);
                    System.out.println("  (service started: " + c.getShortClassName() + ")");
                }
                s.withIntent(intent).startCommand(0, ++startId);
            } catch (ClassNotFoundException | RuntimeException e) {
                System.out.println("  (service " + c.getShortClassName() + " failed: " + e + ")");
            }
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            if (intent.getComponent() != null) stopService(intent.getComponent().getClassName());
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) stopService(name);
        }
    }

    private void stopService(String name) {
        ServiceController<? extends Service> s = services.remove(name);
        if (s != null) {
            s.destroy();
            System.out.println("  (service stopped: " + name.substring(name.lastIndexOf('.') + 1) + ")");
        }
    }

    /** The user allows what the app asks for in the system's permission dialog. */
    private void grantRequestedPermissions() {
        Activity a = current();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) return;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        System.out.println("  (permissions allowed: " + String.join(", ", request.requestedPermissions) + ")");
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    // ---------------------------------------------------------------- what the system shows

    private void watch() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        while (toastsSeen < toasts.size()) {
            Toast t = toasts.get(toastsSeen++);
            Object text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            if (text == null && t.getView() != null) text = String.join(" ", Screen.texts(t.getView()));
            System.out.println("  (toast: " + text + ")");
        }
        try {
            for (View w : Screen.windows(current())) {
                for (View v : Screen.shownViews(w)) {
                    if (v instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout && !snackbarsSeen.containsKey(v)) {
                        snackbarsSeen.put(v, Boolean.TRUE);
                        System.out.println("  (snackbar: " + String.join(" ", Screen.texts(v)) + ")");
                    }
                }
            }
        } catch (IllegalArgumentException ignored) {
            // no activity open
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, StatusBarNotification> now = new LinkedHashMap<>();
        for (StatusBarNotification n : shadowOf(nm).getActiveNotifications()) now.put(n.getTag() + "/" + n.getId(), n);
        tray.keySet().retainAll(now.keySet());
        for (Map.Entry<String, StatusBarNotification> n : now.entrySet()) {
            StatusBarNotification old = tray.get(n.getKey());
            if (old != null && old.getNotification() == n.getValue().getNotification()) continue;
            tray.remove(n.getKey());
            tray.put(n.getKey(), n.getValue());
            if ((n.getValue().getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                System.out.println("  (notification: " + notificationText(n.getValue().getNotification()) + ")");
            }
        }
    }

    /** The phone's speech engine: it tells a new TextToSpeech it is ready, and what it speaks is printed. */
    private void speech() {
        TextToSpeech last = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (last == null) return;
        ShadowTextToSpeech shadow = shadowOf(last);
        if (last != tts) {
            tts = last;
            spokenSeen = 0;
            if (shadow.getOnInitListener() != null) shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        List<String> spoken = shadow.getSpokenTextList();
        while (spokenSeen < spoken.size()) System.out.println("  (spoken: " + spoken.get(spokenSeen++).trim() + ")");
    }

    static String notificationText(Notification n) {
        CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
        return (title != null ? title : "") + (text != null ? ": " + text : "");
    }
}
