/*
 * Sets up process-wide state when the application starts: a shared application context, a
 * main-thread handler, a default crash handler and the log broadcaster.
 */
package com.bellarel.player;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class ApplicationLoader extends Application {
	@SuppressLint("StaticFieldLeak")
	public static volatile Context appContext;
	public static volatile Handler mainHandler;
	private static ApplicationLoader instance;

	@Override
	public void onCreate() {
		instance = this;
		try {
			appContext = getApplicationContext();
		} catch (Throwable ignore) {}
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		LogBroadcaster.start();
		super.onCreate();
		// Retries the lookup if the guarded call above left the context null, because the handler
		// below needs it.
		if (appContext == null) appContext = getApplicationContext();
		mainHandler = new Handler(appContext.getMainLooper());
	}
}
