/*
 * Runs on the UI thread after SplashDelayTask fires. It starts four animators on the activity's
 * fields, then schedules SplashFinishTask on the activity's timer.
 */
package com.bellarel.player;

import unnamed.StringDecoder;

class SplashAnimationRunnable implements Runnable {

    final SplashDelayTask splashTask;

    SplashAnimationRunnable(SplashDelayTask splashTask) {
        this.splashTask = splashTask;
    }

    @Override
    public void run() {
        // Two animators act on splashLayout. Each runs from 1 to 30 over 1200 ms, on a property
        // named by a decoded string.
        splashTask.activity.fadeInAnimator.setTarget(splashTask.activity.splashLayout);
        splashTask.activity.fadeInAnimator.setPropertyName(StringDecoder.decode(""));
        splashTask.activity.fadeInAnimator.setFloatValues(1f, 30f);
        splashTask.activity.fadeInAnimator.setDuration(1200);
        splashTask.activity.fadeInAnimator.start();
        splashTask.activity.slideAnimator.setTarget(splashTask.activity.splashLayout);
        splashTask.activity.slideAnimator.setPropertyName(StringDecoder.decode(""));
        splashTask.activity.slideAnimator.setFloatValues(1f, 30f);
        splashTask.activity.slideAnimator.setDuration(1200);
        splashTask.activity.slideAnimator.start();
        // Two animators act on logoImage. Each runs from 1 to 0 over 400 ms.
        splashTask.activity.scaleAnimator.setTarget(splashTask.activity.logoImage);
        splashTask.activity.scaleAnimator.setPropertyName(StringDecoder.decode(""));
        splashTask.activity.scaleAnimator.setFloatValues(1f, 0f);
        splashTask.activity.scaleAnimator.setDuration(400);
        splashTask.activity.scaleAnimator.start();
        splashTask.activity.pulseAnimator.setTarget(splashTask.activity.logoImage);
        splashTask.activity.pulseAnimator.setPropertyName(StringDecoder.decode(""));
        splashTask.activity.pulseAnimator.setFloatValues(1f, 0f);
        splashTask.activity.pulseAnimator.setDuration(400);
        splashTask.activity.pulseAnimator.start();
        // The launch is scheduled 500 ms after the animations start. The 400 ms logo animations
        // have ended by then, but the 1200 ms layout animations are still running.
        splashTask.activity.delayTask = new SplashFinishTask(this);
        splashTask.activity.timer.schedule(splashTask.activity.delayTask, 500L);
    }
}
