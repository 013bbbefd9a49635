/*
 * Loads every compiled top-level class whose name ends in Binding from the two databinding
 * packages under target/classes, calls its static inflate factory with an inflater from a
 * Robolectric-built AppCompatActivity, and checks that the binding has a root. An exception thrown
 * inside inflate is added to a failure list instead of stopping the loop, so one run reports every
 * broken layout. At the end the test requires that at least 239 bindings were found and that the
 * failure list is empty.
 */
package com.zalviren.carbon.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every checked-in ViewBinding (the app's and the framework's) inflates its layout on a
 * themed activity context, with each view its bind() looks up present and of the right type.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsInflateTest {

    /**
     * Each package name is turned into a directory path under target/classes, so compiled output
     * for both must be there when the test runs.
     */
    private static final String[] PACKAGES = {"com.zalviren.carbon.databinding", "com.drarerex.frame.databinding"};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // setup() takes the activity through create, start and resume, so the inflater built from
        // it carries the activity's AppCompat theme.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String pkg : PACKAGES) {
            File dir = new File("target/classes/" + pkg.replace('.', '/'));
            String[] names = dir.list();
            assertNotNull("no compiled bindings in " + dir, names);
            for (String file : names) {
                // Skips classes whose names do not end in Binding and nested classes, whose file
                // names contain $; for example ItemBinding.class passes and ItemBinding$1.class
                // does not.
                if (!file.endsWith("Binding.class") || file.contains("$")) continue;
                // Drops the six characters of ".class" to get the class name to load.
                Class<?> cls = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
                count++;
                try {
                    ViewBinding binding;
                    try {
                        // The first argument to invoke is null because inflate is static.
                        binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    } catch (NoSuchMethodException merge) {
                        // a <merge> layout inflates into its parent
                        binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
                                .invoke(null, inflater, new android.widget.FrameLayout(activity));
                    }
                    assertNotNull(binding.getRoot());
                } catch (InvocationTargetException e) {
                    // Only InvocationTargetException, which wraps an exception thrown inside
                    // inflate, is collected. A failed cast or a null root is not caught and ends
                    // the test at once.
                    failures.add(cls.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        // Sets a lower bound on how many bindings were found, so a directory listing that comes up
        // short fails instead of passing after few checks.
        assertTrue("only " + count + " bindings found", count >= 239);
        assertEquals("bindings that failed to inflate:\n" + String.join("\n", failures), 0, failures.size());
    }
}
