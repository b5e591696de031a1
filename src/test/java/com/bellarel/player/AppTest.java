/*
 * Robolectric tests that boot the application and follow its entry points: the launcher intent
 * through the splash to the list, the privacy screen's links and up button, the crash handler's
 * path to the debug screen, and the log reader's broadcast. Creating the application installs the
 * crash handler, the main handler and the log reader before any test body runs, so the tests read
 * that state rather than build it. The crash and log tests share the application's recorded
 * broadcasts through broadcasts() and poll them, because the log reader broadcasts from its own
 * thread.
 */
package com.bellarel.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Launch, privacy screen, crash report and log broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Returns every intent the application has broadcast so far, as Robolectric records them, so a
     * test can take the count before an action and compare it after.
     */
    static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void launcherIntentStartsTheAppAndTheSplashOpensTheList() throws Exception {
        // The intent comes from the manifest's launcher entry, so this checks the manifest wiring
        // rather than a hand-built intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Both are set while Robolectric creates the application, before this test body runs.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertNotNull(ApplicationLoader.mainHandler);

        // the splash's extras are checked against a hidden marker that every title holds: it animates on
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Polls for up to 5 s (100 rounds of 50 ms), idling the main looper each round, because
        // the splash starts the list only after its animation has run; next stays null until then.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(splash.scaleAnimator.getTarget() == splash.logoImage);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The list is built from the very intent the splash started, and a fresh test has no saved
        // entries, so the empty layout shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void privacyScreenGoesBackAndItsFourLinksOpenTheBrowser() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Each click starts one activity, and getNextStartedActivity consumes started intents in
        // order, so each round sees the intent of its own link.
        int[] links = {R.id.policyLink1, R.id.policyLink2, R.id.policyLink3, R.id.policyLink4};
        for (int link : links) {
            activity.findViewById(link).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Uri.parse(""), opened.getData());  // the addresses are hidden strings
        }
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's up arrow has no id here, so it is found by type among the toolbar's
        // children and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();  // up
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uncaughtExceptionOpensTheDebugScreenWithItsTraceAndBroadcastsIt() throws Exception {
        // Waiting first puts the reader's broadcast into the count taken next, so the +1 checked
        // below counts only the crash report.
        for (int i = 0; i < 100 && broadcasts().isEmpty(); i++) {
            Thread.sleep(20);  // the log reader's own broadcast, first
        }
        int before = broadcasts().size();
        // Every permission passes, but System.exit becomes a SecurityException, so the handler's
        // exit call ends only the failing thread; the finally block restores the old manager for
        // later tests.
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {  // the handler ends the process: keep this JVM
            @Override public void checkPermission(Permission permission) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // The exception escapes a plain thread and so reaches CrashHandler, the default
            // handler installed at start-up; join waits until the handler has finished.
            Thread failing = new Thread(() -> {
                throw new IllegalStateException("player broke");
            });
            failing.start();
            failing.join();
        } finally {
            System.setSecurityManager(none);
        }
        // The handler starts DebugActivity with the stack trace text as an extra, and that text
        // carries the exception's class and message.
        Intent debug = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), debug.getComponent().getClassName());
        assertTrue(debug.getStringExtra("").contains("IllegalStateException: player broke"));
        assertEquals(before + 1, broadcasts().size());

        // The debug screen built from the same intent goes straight on to the list.
        DebugActivity screen = Robolectric.buildActivity(DebugActivity.class, debug).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logReaderBroadcastsItsFailureWithThePackageAndRefusesASecondStart() throws Exception {
        // Touching the application makes sure it, and the log reader it starts, exist before the
        // polling begins.
        RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && broadcasts().isEmpty(); i++) {
            Thread.sleep(20);
        }
        // the command is a hidden string: running "" fails, and that failure is broadcast
        Intent line = broadcasts().get(0);
        assertEquals("", line.getAction());
        // the line and the package name go under hidden keys (both ""): the package name stands
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), line.getStringExtra(""));
        // The flag is still set after the command failed, and a second start throws
        // IllegalStateException, so one reader per process is what this pins down.
        assertTrue(LogBroadcaster.running);
        assertThrows(IllegalStateException.class, LogBroadcaster::start);
    }
}
