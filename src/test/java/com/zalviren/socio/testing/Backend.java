package com.zalviren.socio.testing;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Properties;

/**
 * Starts the backend stand-in (stubs/backend/server.py) at the host and port the app's
 * url.properties names, once per test run, unless one is already listening there.
 */
public final class Backend {

    private static final URL BASE_URL = baseUrl();
    private static Process process;

    private Backend() {
    }

    public static synchronized void ensureRunning() {
        if (isListening()) return;
        try {
            File root = new File(System.getProperty("user.dir"));
            process = new ProcessBuilder("python3", "stubs/backend/server.py", "--host", BASE_URL.getHost(), "--port", String.valueOf(BASE_URL.getPort()))
                    .directory(root)
                    .redirectErrorStream(true)
                    .redirectOutput(new File(root, "target/backend.log"))
                    .start();
            // Destroys the child process when the JVM exits so it does not outlive the test run.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Polls at most 200 times with 50 ms sleeps, about 10 seconds plus each probe's
            // connect timeout.
            for (int i = 0; i < 200 && !isListening(); i++) Thread.sleep(50);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        // A server that never bound fails here rather than at the first request a test makes.
        if (!isListening()) throw new IllegalStateException("backend stand-in did not start");
    }

    private static boolean isListening() {
        try (Socket s = new Socket()) {
            // A refused connection or the 200 ms timeout both throw IOException and count as not
            // listening.
            s.connect(new InetSocketAddress(BASE_URL.getHost(), BASE_URL.getPort()), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static URL baseUrl() {
        Properties p = new Properties();
        try (Reader r = new FileReader(new File(System.getProperty("user.dir"), "src/main/assets/url.properties"))) {
            p.load(r);
            return new URL(p.getProperty("base_url"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
