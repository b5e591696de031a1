/*
 * Edits the selection for one track type inside TrackSelectionDialog. setup must run before
 * onCreateView supplies the groups and the starting state. The dialog later reads disabled and
 * overrides, which the TrackSelectionView listener keeps current.
 */
package com.bellarel.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.ui.TrackSelectionView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Fragment to select tracks for a specific track type. */
public final class TrackSelectionFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {

    /**
     * These hold the latest user choice. TrackSelectionDialog reads them directly when OK is
     * pressed.
     */
    boolean disabled;
    Map<TrackGroup, TrackSelectionOverride> overrides;

    private List<Tracks.Group> trackGroups;
    private boolean allowAdaptive;
    private boolean allowMultiple;

    public TrackSelectionFragment() {
        // The instance is retained across configuration changes. Without that, the fields set by
        // setup would be lost when the fragment is recreated.
        setRetainInstance(true);
    }

    /** Configures the fragment. */
    public void setup(List<Tracks.Group> trackGroups, boolean disabled,
                      Map<TrackGroup, TrackSelectionOverride> overrides,
                      boolean allowAdaptiveSelections, boolean allowMultipleOverrides) {
        this.trackGroups = trackGroups;
        this.disabled = disabled;
        this.allowAdaptive = allowAdaptiveSelections;
        this.allowMultiple = allowMultipleOverrides;
        // Only overrides that apply to these groups are kept, and at most one unless multiple are
        // allowed. The copy into a HashMap keeps the caller's map from being changed.
        this.overrides = new HashMap<>(TrackSelectionView.filterOverrides(overrides, trackGroups,
                allowMultipleOverrides));
    }

    // Fragment lifecycle.

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.exo_track_selection_dialog_list, container, false);
        TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
        // Shows an option that turns the whole track type off, which maps to the disabled flag.
        trackSelectionView.setShowDisableOption(true);
        trackSelectionView.setAllowMultipleOverrides(allowMultiple);
        trackSelectionView.setAllowAdaptiveSelections(allowAdaptive);
        // The null argument leaves track ordering to the view's default.
        trackSelectionView.init(trackGroups, disabled, overrides, null, this);
        return rootView;
    }

    @Override
    public void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
        // The map passed in replaces the stored one instead of being merged into it.
        disabled = isDisabled;
        this.overrides = overrides;
    }
}
