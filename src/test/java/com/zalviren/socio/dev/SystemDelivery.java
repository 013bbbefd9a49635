package com.zalviren.socio.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.speech.RecognizerIntent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the system and the hosts around the app deliver to it, each doing only what they would do:
 * Firebase's push to the app's messaging service, a tap on a tray notification, the alarm manager,
 * a reboot, a link opened elsewhere, Google's sign-in screen, a spoken search, a WebView's page
 * load and its page's script calling the app, a shake, the network coming and going, and the
 * Settings, gallery and camera screens the app opens. None of them calls the app's presenters or
 * interactors.
 */
final class SystemDelivery {

    private final Device device;
    private final Context app;

    SystemDelivery(Device device) {
        this.device = device;
        this.app = device.app;
    }

    /**
     * A push as Google Play services hands it to the app's FirebaseMessagingService: the message's
     * data pairs as extras, with the notification part under gcm.notification.* as FCM sends it.
     */
    void push(String pairs) {
        Bundle extras = new Bundle();
        if (pairs.isEmpty()) throw new IllegalArgumentException("push takes key=value pairs");
        for (String pair : pairs.split("\\s+(?=[\\w.\\-]+=)")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) throw new IllegalArgumentException("push takes key=value pairs");
            extras.putString(pair.substring(0, eq), pair.substring(eq + 1).trim());
            if (pair.startsWith("gcm.notification.")) extras.putString("gcm.n.e", "1");
        }
        extras.putString("google.message_id", "0:" + System.nanoTime());
        extras.putString("from", "socio");
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtras(extras));
    }

    /** Google Play services hands the app's messaging service a new FCM registration token. */
    void token(String token) {
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
    }

    private void deliver(Intent intent) {
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (services.isEmpty()) throw new IllegalArgumentException("the app has no messaging service");
        ServiceController<? extends Service> service;
        try {
            service = Robolectric.buildService(Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class), intent).create();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The library handles the message on its own worker thread, not the main one.
        Thread worker = new Thread(() -> ((FirebaseMessagingService) service.get()).handleIntent(intent), "Firebase-Messaging-Intent-Handle");
        worker.setUncaughtExceptionHandler((t, e) -> System.out.println("  (the messaging service failed: " + e + ")"));
        worker.start();
        while (worker.isAlive()) device.step();
        service.destroy();
    }

    /** The user pulls down the tray and taps the newest notification (or the newest showing that text). */
    void tapNotification(String key) {
        StatusBarNotification chosen = null;
        for (StatusBarNotification n : device.tray.values()) {
            Notification notification = n.getNotification();
            if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) continue;
            if (key.isEmpty() || Device.notificationText(notification).toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) chosen = n;
        }
        if (chosen == null) throw new IllegalArgumentException("no notification" + (key.isEmpty() ? "" : " showing " + key) + " in the tray");
        Notification n = chosen.getNotification();
        System.out.println("  (tapped notification: " + Device.notificationText(n) + ")");
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(chosen.getTag(), chosen.getId());
        }
        if (n.contentIntent == null) return;
        try {
            n.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalArgumentException("its intent was cancelled");
        }
    }

    /** The alarm manager fires the alarms that are due (or due within the given minutes: the user waited that long). */
    void alarms(String minutes) {
        long ahead = minutes.isEmpty() ? 0 : Long.parseLong(minutes) * 60_000;
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(manager);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadow.getScheduledAlarms();
        if (alarms.isEmpty()) System.out.println("  (no alarm is set)");
        SimpleDateFormat clock = new SimpleDateFormat("yyyy-MM-dd HH:mm z", Locale.ROOT);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            long now = wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
            String when = wallClock ? clock.format(new Date(alarm.getTriggerAtMs())) : "in " + (alarm.getTriggerAtMs() - now) / 1000 + " s";
            if (alarm.getTriggerAtMs() > now + ahead) {
                System.out.println("  (alarm not due yet: " + when + ")");
                continue;
            }
            System.out.println("  (alarm fires, set for " + when + (alarm.operation != null ? ": " + Device.describe(shadowOf(alarm.operation).getSavedIntent()) : "") + ")");
            shadow.fireAlarm(alarm);
            device.step();
        }
    }

    /** The phone restarts: alarms and tray notifications are gone, and BOOT_COMPLETED goes to the app's receivers. */
    void boot() {
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if (alarm.operation != null) manager.cancel(alarm.operation);
        }
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(new Intent(boot).setPackage(app.getPackageName()), 0)) {
            ComponentName c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            if (app.getPackageManager().getComponentEnabledSetting(c) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || (app.getPackageManager().getComponentEnabledSetting(c) == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && !r.activityInfo.enabled)) {
                System.out.println("  (" + c.getShortClassName() + " is disabled: it gets no BOOT_COMPLETED)");
                continue;
            }
            System.out.println("  (BOOT_COMPLETED to " + c.getShortClassName() + ")");
            try {
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(c.getClassName()).getDeclaredConstructor().newInstance();
                receiver.onReceive(app, new Intent(boot).setComponent(c));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A link opened elsewhere (browser, mail, another app): the app's activity whose filter takes it opens, as the system routes it. */
    void open(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        for (ResolveInfo r : app.getPackageManager().queryIntentActivities(view, 0)) {
            if (r.activityInfo != null && app.getPackageName().equals(r.activityInfo.packageName)) {
                view.setComponent(new ComponentName(r.activityInfo.packageName, r.activityInfo.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                device.startFromSystem(view);
                return;
            }
        }
        throw new IllegalArgumentException("no activity of the app takes " + url + " (a browser would open it)");
    }

    /** Google's sign-in screen answers the app: the account chosen ("email [full name]"), or "cancel". */
    void google(String answer) {
        Device.Entry screen = device.outsideInFront();
        if (screen == null || !Device.isGoogleSignIn(screen.outside)) {
            throw new IllegalArgumentException("Google's sign-in screen is not open");
        }
        if (answer.equalsIgnoreCase("cancel")) {
            device.returnFromOutside(screen, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
            return;
        }
        String[] words = answer.split("\\s+", 2);
        String email = words[0];
        String name = words.length > 1 ? words[1] : email.substring(0, email.indexOf('@'));
        String id = "1" + String.format(Locale.ROOT, "%020d", Math.abs((long) email.toLowerCase(Locale.ROOT).hashCode()));
        long now = System.currentTimeMillis() / 1000;
        String token;
        try {
            token = jwt(new JSONObject().put("alg", "none").put("typ", "JWT"))
                    + "." + jwt(new JSONObject().put("iss", "https://accounts.google.com").put("sub", id).put("email", email)
                    .put("email_verified", true).put("name", name).put("iat", now).put("exp", now + 3600)) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String[] parts = name.split("\\s+", 2);
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, token, email, name, parts[0], parts.length > 1 ? parts[1] : null,
                null, now + 3600, id, new HashSet<>(Arrays.asList(new Scope("email"), new Scope("profile"), new Scope("openid"))));
        Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        device.returnFromOutside(screen, Activity.RESULT_OK, data);
    }

    private static String jwt(JSONObject part) {
        return Base64.encodeToString(part.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * A spoken search: the speech recognizer the app opened answers with the words (and sends its
     * results intent), or, without one, the query arrives as ACTION_SEARCH at the activity the
     * manifest names as searchable.
     */
    void voice(String query) {
        Device.Entry screen = device.outsideInFront();
        if (screen != null && screen.outside.getAction() != null && screen.outside.getAction().startsWith("android.speech.action.")) {
            ArrayList<String> results = new ArrayList<>(List.of(query));
            PendingIntent then = screen.outside.getParcelableExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT);
            device.returnFromOutside(screen, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
            if (then != null) {
                Bundle extra = screen.outside.getBundleExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT_BUNDLE);
                Intent fill = new Intent().putExtra(SearchManager.QUERY, query).putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results);
                if (extra != null) fill.putExtras(extra);
                try {
                    then.send(app, 0, fill);
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalArgumentException("the results intent was cancelled");
                }
            }
            return;
        }
        for (ResolveInfo r : app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
            if (r.activityInfo.metaData != null && r.activityInfo.metaData.containsKey("android.app.searchable")) {
                device.startFromSystem(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)
                        .setComponent(new ComponentName(r.activityInfo.packageName, r.activityInfo.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
        throw new IllegalArgumentException("the manifest names no searchable activity");
    }

    /**
     * The WebView the screen in front holds: the one shown, else the last one laid out in it at no
     * size (its page loads and its script runs all the same, as on a phone).
     */
    private WebView webView() {
        View top = Screen.top(device.current());
        WebView web = null;
        for (View v : Screen.shownViews(top)) if (v instanceof WebView) web = (WebView) v;
        return web != null ? web : lastWebView(top);
    }

    private static WebView lastWebView(View v) {
        if (v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow()) return null;
        WebView found = v instanceof WebView ? (WebView) v : null;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView inner = lastWebView(g.getChildAt(i));
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    /** The WebView on screen finishes loading its page (or first goes to the given url, asking the app whether to take it). */
    void pageFinished(String url) {
        WebView web = webView();
        if (web == null) throw new IllegalArgumentException("no WebView on screen");
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        android.webkit.WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        if (!url.isEmpty()) {
            if (client != null && client.shouldOverrideUrlLoading(web, request(url))) {
                System.out.println("  (the app took " + url + ")");
                return;
            }
            web.loadUrl(url);
            if (client != null) client.onPageStarted(web, url, null);
        }
        String page = shadowOf(web).getLastLoadedUrl();
        System.out.println("  (page finished: " + page + ")");
        if (chrome != null) chrome.onProgressChanged(web, 100);
        if (client != null) client.onPageFinished(web, page);
    }

    /**
     * The page's own script calls the app, as it does on the user's tap in the page (a map region):
     * the method of that name on the JavaScript interface the app registered with the WebView,
     * with the arguments (one parameter takes the whole rest), on the WebView's JavaBridge thread.
     */
    void script(String call) {
        WebView web = webView();
        if (web == null) throw new IllegalArgumentException("no WebView on screen");
        String[] words = call.split("\\s+", 2);
        Map<String, Object> interfaces = org.robolectric.util.ReflectionHelpers.getField(shadowOf(web), "javascriptInterfaces");
        for (Map.Entry<String, Object> named : interfaces.entrySet()) {
            for (java.lang.reflect.Method m : named.getValue().getClass().getMethods()) {
                if (!m.getName().equals(words[0]) || !m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) continue;
                String rest = words.length > 1 ? words[1].trim() : "";
                Class<?>[] types = m.getParameterTypes();
                String[] texts = types.length == 1 ? new String[]{rest} : rest.isEmpty() ? new String[0] : rest.split("\\s+");
                if (texts.length != types.length) continue;
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) args[i] = jsValue(texts[i], types[i]);
                m.setAccessible(true);
                System.out.println("  (the page calls " + named.getKey() + "." + m.getName() + "(" + String.join(", ", texts) + "))");
                Thread bridge = new Thread(() -> {
                    try {
                        m.invoke(named.getValue(), args);
                    } catch (ReflectiveOperationException e) {
                        // the WebView reports the Java exception to the page's script; the app goes on
                        System.out.println("  (the app's " + m.getName() + " threw: " + (e.getCause() != null ? e.getCause() : e) + ")");
                    }
                }, "JavaBridge");
                bridge.start();
                while (bridge.isAlive()) device.step();
                return;
            }
        }
        throw new IllegalArgumentException("the WebView's JavaScript interfaces " + interfaces.keySet() + " have no method " + words[0]
                + " taking " + (words.length > 1 ? "those arguments" : "no argument"));
    }

    /** A value of the page's script as the WebView hands it to a Java parameter of that type. */
    private static Object jsValue(String text, Class<?> type) {
        try {
            if (type == long.class || type == Long.class) return (long) Double.parseDouble(text);
            if (type == int.class || type == Integer.class) return (int) Double.parseDouble(text);
            if (type == double.class || type == Double.class) return Double.parseDouble(text);
            if (type == float.class || type == Float.class) return Float.parseFloat(text);
            if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(text + " is not a number");
        }
        return text;
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /**
     * The user shakes the phone: its accelerometer reports, to the listeners the app registered for
     * it, what a shake reads: gravity, then a few swings of about 6 g from side to side, then rest.
     */
    void shake() {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        boolean heard = false;
        for (SensorEventListener l : shadowOf(manager).getListeners()) heard |= shadowOf(manager).hasListener(l, accelerometer);
        System.out.println(heard ? "  (the phone is shaken)" : "  (the phone is shaken; the app listens to no accelerometer now)");
        float g = SensorManager.GRAVITY_EARTH;
        for (float side : new float[]{0, 6, -6, 6, -6, 0}) {
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{side * g, 0, g}).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), accelerometer);
            // readings come at the rate the app asked for (SENSOR_DELAY_UI: about every 60 ms)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
            device.step();
        }
    }

    /**
     * In Settings' "Display over other apps" screen the app opened, the user turns the app's switch
     * on (the system's app-op that Settings.canDrawOverlays reads); 'back' returns to the app.
     */
    void allowOverlay() {
        Device.Entry screen = device.outsideInFront();
        if (screen == null || !android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(screen.outside.getAction())) {
            throw new IllegalArgumentException("Settings' \"Display over other apps\" screen is not open");
        }
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        System.out.println("  (Settings: display over other apps is allowed for the app)");
    }

    /** In the gallery the app opened (GET_CONTENT or PICK), the user picks the picture it holds: its file's Uri goes back to the app. */
    void gallery() {
        Device.Entry screen = device.outsideInFront();
        if (screen == null || !(Intent.ACTION_GET_CONTENT.equals(screen.outside.getAction()) || Intent.ACTION_PICK.equals(screen.outside.getAction()))) {
            throw new IllegalArgumentException("no gallery is open");
        }
        File picture = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "IMG_0001.jpg");
        if (!picture.exists()) {
            picture.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(picture)) {
                scene(640, 480).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.out.println("  (the gallery hands back " + picture.getName() + ")");
        device.returnFromOutside(screen, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The camera the app opened takes a photo: written where the app asked (EXTRA_OUTPUT), else handed back as its small preview. */
    void camera() {
        Device.Entry screen = device.outsideInFront();
        if (screen == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(screen.outside.getAction())) throw new IllegalArgumentException("no camera is open");
        Uri output = screen.outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        System.out.println("  (the camera takes a photo" + (output != null ? " into " + output : "") + ")");
        if (output == null) {
            device.returnFromOutside(screen, Activity.RESULT_OK, new Intent().putExtra("data", scene(160, 120)));
            return;
        }
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            scene(1280, 960).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        device.returnFromOutside(screen, Activity.RESULT_OK, null);
    }

    /** What the camera sees, and the gallery's picture: sky, a sun and green ground. */
    private static Bitmap scene(int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(135, 190, 235));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(250, 210, 60));
        c.drawCircle(width * 0.75f, height * 0.3f, height * 0.12f, p);
        p.setColor(Color.rgb(70, 150, 70));
        c.drawRect(0, height * 0.65f, width, height, p);
        return b;
    }

    /** The phone loses its network, or gets it back: the active network and the callbacks the app registered follow. */
    void network(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            shadowOf(cm).setDefaultNetworkActive(true);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        } else {
            shadowOf(cm).setDefaultNetworkActive(false);
        }
    }
}
