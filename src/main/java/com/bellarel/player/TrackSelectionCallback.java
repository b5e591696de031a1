package com.bellarel.player;

import androidx.media3.common.TrackSelectionParameters;

/** A callback to be notified when tracks are selected. */
public interface TrackSelectionCallback {

    /** Called when tracks are selected. */
    void onTracksSelected(TrackSelectionParameters parameters);
}
