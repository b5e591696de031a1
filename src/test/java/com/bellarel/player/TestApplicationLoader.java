/*
 * Reaches two private static fields by reflection, waits on one and nulls the other, clears the
 * running flag, and only then runs ApplicationLoader.onCreate.
 */
package com.bellarel.player;

import java.lang.reflect.Field;

/**
 * The app under each test (robolectric.properties). Each test starts the app anew, as a new
 * process would, but the JVM keeps the statics of the log reader and of the shared toast: end the
 * last test's reader and reset them first (LogBroadcaster.start makes a fresh reader thread), then
 * start as ApplicationLoader does.
 */
public class TestApplicationLoader extends ApplicationLoader {
    @Override
    public void onCreate() {
        try {
            Field reader = LogBroadcaster.class.getDeclaredField("readerThread");
            reader.setAccessible(true);
            ((Thread) reader.get(null)).join(5000);
            Field toast = AndroidUtils.class.getDeclaredField("toast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            // A renamed field or an interrupted wait fails the test here, before the app starts.
            throw new AssertionError(e);
        }
        LogBroadcaster.running = false;
        super.onCreate();
    }
}
