/*
 * A timer step that passes control to LaunchMainRunnable on the UI thread. It reaches the
 * SplashActivity through the runnable that scheduled it.
 */
package com.bellarel.player;

import java.util.TimerTask;

class SplashFinishTask extends TimerTask {

    final SplashAnimationRunnable animationRunnable;

    SplashFinishTask(SplashAnimationRunnable animationRunnable) {
        super();
        this.animationRunnable = animationRunnable;
    }

    @Override
    public void run() {
        animationRunnable.splashTask.activity.runOnUiThread(new LaunchMainRunnable(this));
    }
}
