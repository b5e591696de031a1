/*
 * Closes the whole app on click. finishAffinity finishes this activity and every activity below it
 * in the task that shares its affinity.
 */
package com.bellarel.player;

import android.view.View;

class FinishAppClickListener implements View.OnClickListener {

    final MainActivity activity;

    FinishAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.finishAffinity();
    }
}
