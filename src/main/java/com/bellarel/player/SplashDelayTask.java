/*
 * The first timer step of the splash. It hands off to SplashAnimationRunnable on the UI thread,
 * because animators and views must be used there.
 */
package com.bellarel.player;

import java.util.TimerTask;

class SplashDelayTask extends TimerTask {

    final SplashActivity activity;

    SplashDelayTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new SplashAnimationRunnable(this));
    }
}
