package com.zalviren.socio.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plays the device's part for {@link RunApp}: launches the manifest's launcher intent, follows the
 * activities the app starts, performs the user's actions one per line, and after each prints the
 * current activity and its visible texts and saves a PNG of the screen. Not a test of its own (the
 * name doesn't end in Test); RunApp runs its one method.
 *
 * Actions: {@code tap <text or id>}, {@code type <id> <text>}, {@code back}, {@code wait [ms]},
 * {@code tab <index>}; '#' starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private File shots;
    private int step;

    @Test
    public void launch() throws Exception {
        if (System.getenv("SHOW_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        shots = new File(System.getProperty("screenshots", "target/screenshots"));
        shots.mkdirs();
        Application app = ApplicationProvider.getApplicationContext();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);
        report("launch", stack.get(0).get());
        settle(3000);
        report("start");
        String actions = System.getProperty("actions", "");
        Reader source = actions.isEmpty() || actions.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(actions);
        try (BufferedReader in = new BufferedReader(source)) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.replaceAll("#.*", "").trim();
                if (line.isEmpty()) continue;
                try {
                    perform(line);
                } catch (RuntimeException e) {
                    System.out.println("! " + line + ": " + e);
                }
                settle(1500);
                report(line);
            }
        }
    }

    private void perform(String line) {
        String[] parts = line.split("\\s+", 3);
        String verb = parts[0].toLowerCase(Locale.ROOT);
        View root = current().getWindow().getDecorView();
        switch (verb) {
            case "tap": {
                View v = find(root, line.substring(line.indexOf(' ') + 1).trim());
                if (v == null) throw new IllegalArgumentException("no view");
                if (!v.performClick()) {
                    View p = (View) v.getParent();
                    while (p != null && !p.isClickable() && p.getParent() instanceof View) p = (View) p.getParent();
                    if (p != null) p.performClick();
                }
                break;
            }
            case "type": {
                View v = find(root, parts[1]);
                if (!(v instanceof EditText)) throw new IllegalArgumentException("no field " + parts[1]);
                v.requestFocus();
                ((EditText) v).setText(parts.length > 2 ? parts[2] : "");
                break;
            }
            case "back":
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                settle(parts.length > 1 ? Long.parseLong(parts[1]) : 3000);
                break;
            case "tab": {
                int index = Integer.parseInt(parts[1]);
                BottomNavigationView nav = first(root, BottomNavigationView.class);
                if (nav != null) {
                    nav.setSelectedItemId(nav.getMenu().getItem(index).getItemId());
                } else {
                    ViewPager pager = first(root, ViewPager.class);
                    if (pager == null) throw new IllegalArgumentException("no tabs");
                    pager.setCurrentItem(index);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("unknown action");
        }
    }

    private Activity current() {
        while (!stack.isEmpty()) {
            Activity a = stack.get(stack.size() - 1).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
            stack.remove(stack.size() - 1);
        }
        throw new IllegalStateException("no activity left");
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, and starts the activities the app asks for, until the time is up. */
    private void settle(long millis) {
        Application app = ApplicationProvider.getApplicationContext();
        long end = SystemClock.uptimeMillis() + millis;
        long wallEnd = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    grantRequestedPermissions(app);
                } else {
                    System.out.println("  (outside the app: " + next + ")");
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < wallEnd || SystemClock.uptimeMillis() < end);
    }

    /** The user allows what the app asks for in the system's permission dialog. */
    private void grantRequestedPermissions(Application app) {
        Activity a = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) return;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        System.out.println("  (permissions allowed: " + String.join(", ", request.requestedPermissions) + ")");
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void report(String label) throws Exception {
        report(label, current());
    }

    private void report(String label, Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("== " + (++step) + " " + label + " -> " + a.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String t : texts) System.out.println("   " + t);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            for (String t : dialogTexts) System.out.println("   dialog: " + t);
        }
        if (System.getenv("SHOW_TREE") != null) dump(root, "   ");
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File f = new File(shots, String.format(Locale.ROOT, "%02d-%s.png", step, a.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   [" + f.getPath() + "]");
        }
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            String id = v.getId() != View.NO_ID ? " #" + name(v) : "";
            if (t != null && t.length() > 0) out.add("\"" + t + "\"" + id);
            else if (h != null && h.length() > 0) out.add("(" + h + ")" + id);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + (v.getId() != View.NO_ID ? " #" + name(v) : "")
                + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    /** The visible view whose text (or content description) is {@code key}, or whose id name is. */
    private static View find(View v, String key) { return com.zalviren.socio.testing.ViewTree.find(v, key); }

    private static <T extends View> T first(View v, Class<T> type) { return com.zalviren.socio.testing.ViewTree.first(v, type); }
}
