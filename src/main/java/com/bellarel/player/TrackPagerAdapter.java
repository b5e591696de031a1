/*
 * Supplies the dialog's ViewPager with one page per entry in trackTypeOrder. Each position maps to
 * a track type, which selects the fragment from trackFragments and the tab title from
 * getTrackTypeName.
 */
package com.bellarel.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

final class TrackPagerAdapter extends FragmentPagerAdapter {

    final TrackSelectionDialog dialog;

    public TrackPagerAdapter(TrackSelectionDialog trackSelectionDialog, FragmentManager fragmentManager) {
        // With this behavior, only the visible page's fragment reaches the resumed state. The
        // others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        dialog = trackSelectionDialog;
    }

    @Override
    public int getCount() {
        return dialog.trackTypeOrder.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position indexes trackTypeOrder, not trackFragments. Index 1 might be audio when video
        // is the only other type present.
        return dialog.trackFragments.get(dialog.trackTypeOrder.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TrackSelectionDialog.getTrackTypeName(dialog.getResources(),
                dialog.trackTypeOrder.get(position));
    }
}
