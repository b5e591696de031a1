/*
 * Handles any uncaught exception. It opens DebugActivity with the stack trace, broadcasts the same
 * trace through LogBroadcaster, then ends the process.
 */
package com.bellarel.player;

import android.content.Intent;
import android.util.Log;

import unnamed.StringDecoder;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    final ApplicationLoader application;

    CrashHandler(ApplicationLoader application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        final Intent intent = new Intent(application.getApplicationContext(), DebugActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity outside an activity context.
        // CLEAR_TASK removes the crashed task's activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecoder.decode(""), Log.getStackTraceString(exception));
        application.startActivity(intent);
        LogBroadcaster.sendLogLine(Log.getStackTraceString(exception));
        // The process is killed only after startActivity and the broadcast have been issued.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
