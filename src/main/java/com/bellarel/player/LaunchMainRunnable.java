/*
 * This is the last step of the splash chain. It reuses the splash activity's own intent, retargets
 * it at MainActivity, starts it and finishes the splash.
 */
package com.bellarel.player;

class LaunchMainRunnable implements Runnable {

    final SplashFinishTask finishTask;

    LaunchMainRunnable(SplashFinishTask finishTask) {
        this.finishTask = finishTask;
    }

    @Override
    public void run() {
        finishTask.animationRunnable.splashTask.activity.intent.setClass(finishTask.animationRunnable.splashTask.activity.getApplicationContext(), MainActivity.class);
        finishTask.animationRunnable.splashTask.activity.startActivity(finishTask.animationRunnable.splashTask.activity.intent);
        // Finishing the splash means the back button from MainActivity does not return to it.
        finishTask.animationRunnable.splashTask.activity.finish();
    }
}
