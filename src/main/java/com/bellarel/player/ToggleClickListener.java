/*
 * Toggles the header between the search input and the title, using the activity's progress value
 * as a flag. At 0 it shows the title, sets the title icon and counts up to 1. Any other value
 * shows the search input, sets the search icon and counts down, so repeated clicks alternate
 * between 0 and 1.
 */
package com.bellarel.player;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final MainActivity activity;
    ToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View _view) {
        if (activity.progress == 0d) {
            activity.searchInput.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.clearIcon.setImageResource(R.drawable.title_icon);
            activity.progress++;
        } else {
            activity.searchInput.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.GONE);
            activity.clearIcon.setImageResource(R.drawable.search_icon);
            activity.progress--;
        }
    }
}
