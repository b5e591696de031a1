package com.bellarel.player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** Dialog for selecting tracks, with one tab per track type. */
@OptIn(markerClass = UnstableApi.class)
public final class TrackSelectionDialog extends DialogFragment {

    public static final ImmutableList<Integer> TRACK_TYPES =
            ImmutableList.of(
                    C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT);

    /** The resource id of the dialog title. */
    private int title;
    /** The callback to use when a track selection is made. */
    private DialogInterface.OnClickListener clickListener;
    /** The callback to use when the dialog is dismissed. */
    private DialogInterface.OnDismissListener dismissListener;

    /** Map from track type to fragment in the dialog. */
    final SparseArray<TrackSelectionFragment> trackFragments;
    /** List of track types ordered by the ranking of the corresponding tab. */
    final ArrayList<Integer> trackTypeOrder;

    public TrackSelectionDialog() {
        trackFragments = new SparseArray<>();
        trackTypeOrder = new ArrayList<>();
        setRetainInstance(true);
    }

    /**
     * Creates an instance.
     *
     * @param titleId The string resource id of the dialog title.
     * @param tracks The {@link Tracks} to display.
     * @param trackSelectionParameters The {@link TrackSelectionParameters} to configure the dialog.
     * @param allowAdaptiveSelections Whether adaptive selections are allowed.
     * @param allowMultipleOverrides Whether tracks from multiple track groups are allowed to be
     *     selected.
     * @param onTracksSelectedCallback Callback that will be passed the selected {@link
     *     TrackSelectionParameters} when the OK button is clicked.
     * @param onDismissListener Dialog dismiss listener.
     * @return The created instance.
     */
    public static TrackSelectionDialog createForTracks(
            int titleId,
            Tracks tracks,
            TrackSelectionParameters trackSelectionParameters,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides,
            TrackSelectionCallback onTracksSelectedCallback,
            DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
        trackSelectionDialog.initTracks(
                tracks,
                trackSelectionParameters,
                titleId,
                allowAdaptiveSelections,
                allowMultipleOverrides,
                (dialogInterface, which) -> {
                    TrackSelectionParameters.Builder builder = trackSelectionParameters.buildUpon();
                    for (int i = 0; i < TRACK_TYPES.size(); i++) {
                        @C.TrackType int trackType = TRACK_TYPES.get(i);
                        builder.setTrackTypeDisabled(trackType,
                                trackSelectionDialog.isTrackTypeDisabled(trackType));
                        builder.clearOverridesOfType(trackType);
                        for (TrackSelectionOverride override : trackSelectionDialog.getOverrides(trackType).values()) {
                            builder.addOverride(override);
                        }
                    }
                    onTracksSelectedCallback.onTracksSelected(builder.build());
                },
                onDismissListener);
        return trackSelectionDialog;
    }

    /**
     * Creates an instance for a {@link Player}.
     *
     * @param player The {@link Player} whose tracks are to be displayed.
     * @param onDismissListener Dialog dismiss listener.
     * @return The created instance.
     */
    public static TrackSelectionDialog createForPlayer(
            Player player, DialogInterface.OnDismissListener onDismissListener) {
        return createForTracks(
                R.string.selectTracks,
                player.getCurrentTracks(),
                player.getTrackSelectionParameters(),
                /* allowAdaptiveSelections= */ true,
                /* allowMultipleOverrides= */ false,
                player::setTrackSelectionParameters,
                onDismissListener);
    }

    private void initTracks(
            Tracks tracks,
            TrackSelectionParameters trackSelectionParameters,
            int titleId,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides,
            DialogInterface.OnClickListener onClickListener,
            DialogInterface.OnDismissListener onDismissListener) {
        this.title = titleId;
        this.clickListener = onClickListener;
        this.dismissListener = onDismissListener;
        for (int i = 0; i < TRACK_TYPES.size(); i++) {
            @C.TrackType int trackType = TRACK_TYPES.get(i);
            ArrayList<Tracks.Group> trackTypeGroups = new ArrayList<>();
            for (Tracks.Group trackGroup : tracks.getGroups()) {
                if (trackGroup.getType() == trackType) {
                    trackTypeGroups.add(trackGroup);
                }
            }
            if (!trackTypeGroups.isEmpty()) {
                TrackSelectionFragment trackSelectionFragment = new TrackSelectionFragment();
                trackSelectionFragment.setup(
                        trackTypeGroups,
                        trackSelectionParameters.disabledTrackTypes.contains(trackType),
                        trackSelectionParameters.overrides,
                        allowAdaptiveSelections,
                        allowMultipleOverrides);

                trackFragments.put(trackType, trackSelectionFragment);
                trackTypeOrder.add(trackType);
            }
        }
    }

    static String getTrackTypeName(Resources resources, @C.TrackType int trackType) {
        return resources.getString(
                switch (trackType) {
                    case C.TRACK_TYPE_VIDEO -> R.string.exo_track_selection_title_video;
                    case C.TRACK_TYPE_AUDIO -> R.string.exo_track_selection_title_audio;
                    case C.TRACK_TYPE_TEXT -> R.string.exo_track_selection_title_text;
                    default -> throw new IllegalArgumentException();
                });
    }

    /** Returns whether the given track type is disabled. */
    public boolean isTrackTypeDisabled(@C.TrackType int trackType) {
        TrackSelectionFragment trackSelectionFragment = trackFragments.get(trackType);
        return trackSelectionFragment != null && trackSelectionFragment.disabled;
    }

    /** Returns the selection overrides for the given track type. */
    public Map<TrackGroup, TrackSelectionOverride> getOverrides(@C.TrackType int trackType) {
        TrackSelectionFragment trackSelectionFragment = trackFragments.get(trackType);
        return trackSelectionFragment == null
                ? Collections.emptyMap()
                : trackSelectionFragment.overrides;
    }

    // DialogFragment lifecycle.

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog =
                new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);

        dialog.setTitle(title);
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
        TabLayout tabLayout = dialogView.findViewById(R.id.exo_track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.id.exo_track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        Button okButton = dialogView.findViewById(R.id.ok_button);

        viewPager.setAdapter(new TrackPagerAdapter(this, getChildFragmentManager()));

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(trackFragments.size() > 1 ? View.VISIBLE : View.GONE);

        cancelButton.setOnClickListener(view -> {
            dismiss();
        });
        okButton.setOnClickListener(view -> {
            clickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            dismiss();
        });
        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        dismissListener.onDismiss(dialogInterface);
    }
}
