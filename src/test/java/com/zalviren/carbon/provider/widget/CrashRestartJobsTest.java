package com.zalviren.carbon.provider.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the app does with a crash, through the handler it installs when its first screen opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CrashRestartJobsTest {

    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    private SessionDriver d;

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        if (d != null) d.finish();
        CarbonApp.getInstance().getCarbonReviewManager().clearReviewInstanceSync();
    }

    /**
     * A crash on any thread is counted (the review prompt is then held back) and handed on
     * to the platform's handler that was in place when the app started.
     */
    @Test
    public void aCrashIsCountedAndHandedToThePlatformHandler() throws Exception {
        List<Object[]> platform = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler platformHandler = (t, e) -> platform.add(new Object[]{t, e});
        Thread.setDefaultUncaughtExceptionHandler(platformHandler);
        d = SessionDriver.launched();
        assertNotSame("the app installs its own handler", platformHandler, Thread.getDefaultUncaughtExceptionHandler());

        CarbonReviewManager review = CarbonApp.getInstance().getCarbonReviewManager();
        review.clearReviewInstanceSync();
        for (int i = 0; i < 40; i++) review.increaseLoginCount(); // 40 logins ask for a review
        assertTrue(review.willShowPromptSync());

        IllegalStateException crash = new IllegalStateException("boom");
        Thread worker = new Thread(() -> {
            throw crash;
        });
        worker.start();
        worker.join(10_000);

        assertEquals("the platform handler got the crash", 1, platform.size());
        assertSame(worker, platform.get(0)[0]);
        assertSame(crash, platform.get(0)[1]);
        assertFalse("after a crash no review is asked for", review.willShowPromptSync());
    }
}
