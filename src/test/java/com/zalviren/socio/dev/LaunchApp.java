/*
 * Drives the app from a script of user actions inside Robolectric and prints what the screen shows
 * after each one. launch() installs a crash handler on the main thread, builds the Device first
 * because Finger and SystemDelivery both wrap it, then starts the package's launch intent. It then
 * reads one action per line. For each line, perform() turns the first word into a call on the
 * Finger, the SystemDelivery or the Device, and the run waits for the device to settle. report()
 * then numbers the step, names what is in front, lists each window's texts and saves a screenshot.
 */
package com.zalviren.socio.dev;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Locale;

/**
 * Plays the device's part for {@link RunApp}: launches the manifest's launcher intent, plays the
 * system around the app ({@link Device}), performs the user's actions one per line with a finger
 * on the window in front ({@link Finger}), and after each prints the activity in front with the
 * texts visible on screen (and those of an open dialog or popup) and saves a PNG of the screen.
 * Not a test of its own (the name doesn't end in Test); RunApp runs its one method.
 *
 * Actions (README "Start the app"); '#' starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PhonePendingIntent.class)
public class LaunchApp {

    private Device device;
    private Finger finger;
    private SystemDelivery system;
    private File shots;
    /**
     * Counts reports from 1 (the launch report), and numbers both the printed "==" lines and the
     * screenshot files, e.g. step 3 in a LoginActivity gives "03-LoginActivity.png".
     */
    private int step;

    @Test
    public void launch() throws Exception {
        // Any value of SHOW_LOG, even an empty one, sends Android log output to standard output.
        if (System.getenv("SHOW_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        shots = new File(System.getProperty("screenshots", "target/screenshots"));
        shots.mkdirs();
        Thread main = Thread.currentThread();
        // A crash on the main thread goes to Device.crashed first, then on to the default handler
        // if one is set.
        main.setUncaughtExceptionHandler((t, e) -> {
            Device.crashed(e);
            Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
            if (platform != null) platform.uncaughtException(t, e);
        });
        device = new Device();
        device.installApps();
        finger = new Finger(device);
        system = new SystemDelivery(device);
        // The same launch intent a home screen would use, taken from the package manager for the
        // app's own package.
        Intent launcher = device.app.getPackageManager().getLaunchIntentForPackage(device.app.getPackageName());
        device.startFromSystem(launcher);
        report("launch");
        device.settle(3000);
        report("start");
        String actions = System.getProperty("actions", "");
        // RunApp sets this property from its first argument; an empty value or "-" means standard
        // input.
        Reader source = actions.isEmpty() || actions.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(actions);
        try (BufferedReader in = new BufferedReader(source)) {
            for (String line; (line = in.readLine()) != null; ) {
                // Everything from the first '#' is dropped, so an argument can't contain '#', e.g.
                // "tap Save # confirm" becomes "tap Save".
                line = line.replaceAll("#.*", "").trim();
                if (line.isEmpty()) continue;
                try {
                    perform(line);
                } catch (IllegalArgumentException e) {
                    System.out.println("! " + line + ": " + e.getMessage());
                } catch (RuntimeException | Error e) {
                    // Any other failure is recorded as a crash rather than ending the loop; the
                    // settle and report below still run.
                    Device.crashed(e);
                }
                device.settle(1500);
                report(line);
            }
        }
    }

    private void perform(String line) {
        // Splits at the first run of spaces only, so the verb is matched case-insensitively while
        // the rest keeps its spaces.
        String[] parts = line.split("\\s+", 2);
        String verb = parts[0].toLowerCase(Locale.ROOT);
        String rest = parts.length > 1 ? parts[1].trim() : "";
        switch (verb) {
            case "tap":
                finger.tap(rest, false);
                break;
            case "type": {
                // The first word names the field and the remainder is the text, e.g. "type email a
                // b" types "a b" into email; a lone field gets "".
                String[] field = rest.split("\\s+", 2);
                finger.type(field[0], field.length > 1 ? field[1] : "");
                break;
            }
            case "back":
                finger.back();
                break;
            case "wait":
                // A bare "wait" settles for the same 3000 used after launch.
                device.settle(rest.isEmpty() ? 3000 : Long.parseLong(rest));
                break;
            case "tab":
                // A missing or non-numeric tab index throws NumberFormatException and is reported
                // as a bad line.
                finger.tab(Integer.parseInt(rest));
                break;
            case "menu":
                finger.menu(rest);
                break;
            case "longpress":
                finger.tap(rest, true);
                break;
            case "enter":
                finger.enter(rest);
                break;
            case "scroll":
                // scroll and swipe both go to scrollTo and differ only in its flag.
                finger.scrollTo(rest, false);
                break;
            case "swipe":
                finger.scrollTo(rest, true);
                break;
            case "slide":
                finger.slide(rest);
                break;
            case "push":
                system.push(rest);
                break;
            case "token":
                system.token(rest);
                break;
            case "notification":
                system.tapNotification(rest);
                break;
            case "alarm":
                system.alarms(rest);
                break;
            case "boot":
                system.boot();
                break;
            case "open":
                system.open(rest);
                break;
            case "google":
                system.google(rest);
                break;
            case "voice":
                system.voice(rest);
                break;
            case "page":
                system.pageFinished(rest);
                break;
            case "js":
                system.script(rest);
                break;
            case "shake":
                system.shake();
                break;
            case "allow":
                system.allowOverlay();
                break;
            case "gallery":
                system.gallery();
                break;
            case "camera":
                system.camera();
                break;
            case "offline":
            case "online":
                // Both verbs share one call, and only "online" passes true.
                system.network(verb.equals("online"));
                break;
            default:
                throw new IllegalArgumentException("unknown action");
        }
    }

    /**
     * Each call advances step, even when no screenshot follows.
     */
    private void report(String label) throws Exception {
        step++;
        // An app other than this one in front is reported by its label, with no screenshot.
        Device.Entry outside = device.outsideInFront();
        if (outside != null) {
            System.out.println("== " + step + " " + label + " -> (another app) " + outside.label);
            return;
        }
        Activity a;
        try {
            a = device.current();
        } catch (IllegalArgumentException e) {
            System.out.println("== " + step + " " + label + " -> (" + e.getMessage() + ")");
            return;
        }
        System.out.println("== " + step + " " + label + " -> " + a.getClass().getName());
        // Drawn first, as the display does: a pager's smooth scroll moves only when its window draws.
        File f = new File(shots, String.format(Locale.ROOT, "%02d-%s.png", step, a.getClass().getSimpleName()));
        Screen.screenshot(a, f);
        // Windows come bottom first, so dialog and popup texts follow the activity's own.
        for (View w : Screen.windows(a)) {
            String kind = Screen.kind(w, a);
            List<String> texts = Screen.texts(w);
            // an overlay drawn over other apps shows nothing when its views are gone
            if (!kind.isEmpty() && !kind.equals("overlay") && texts.isEmpty()) System.out.println("   " + kind + " (no text)");
            for (String t : texts) System.out.println("   " + (kind.isEmpty() ? "" : kind + ": ") + t);
            // Any value of SHOW_TREE also dumps every view of each window.
            if (System.getenv("SHOW_TREE") != null) Screen.dump(w, "   ");
        }
        // screenshot() writes nothing while the decor view has no size, so the path is printed
        // only for a file that exists.
        if (f.exists()) System.out.println("   [" + f.getPath() + "]");
    }
}
