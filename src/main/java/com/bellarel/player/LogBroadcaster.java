/*
 * Relays log output as broadcasts. start launches a LogReaderThread, and the reader thread sets
 * and clears the shared running flag. sendLogLine sends each line with the package name, using
 * ApplicationLoader.appContext.
 */
package com.bellarel.player;

import android.content.Context;
import android.content.Intent;

import unnamed.StringDecoder;

public class LogBroadcaster {

    private static Thread readerThread = new LogReaderThread();
    /**
     * The flag is volatile because the reader thread writes it and other threads read it.
     */
    static volatile boolean running = false;

    public static void start() {
        if (running) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // A Thread can be started only once. After it has run or is running, a new instance
        // replaces it.
        if (readerThread.getState() != Thread.State.NEW) {
            readerThread = new LogReaderThread();
        }
        readerThread.start();
    }

    public static void sendLogLine(String line) {
        Context context = ApplicationLoader.appContext;
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), line);
        intent.putExtra(StringDecoder.decode(""), context.getPackageName());
        context.sendBroadcast(intent);
    }

    static void setRunning(boolean running) {
        LogBroadcaster.running = running;
    }
}
