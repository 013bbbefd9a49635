package com.zalviren.socio.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/**
 * Starts the app the way a user meets it: runs {@link LaunchApp#launch} under Robolectric, its host
 * here. Arguments: the actions file ("-" or none for standard input) and the screenshot folder.
 */
public class RunApp {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("actions", args[0]);
        if (args.length > 1) System.setProperty("screenshots", args[1]);
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        result.getFailures().forEach(f -> {
            System.out.println(f.getTestHeader() + ": " + f.getMessage());
            System.out.println(f.getTrace());
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
