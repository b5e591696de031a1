/*
 * Robolectric tests of the player screen. PlayerActivity.onCreate builds a PlayerManager, reached
 * as playerController, which owns the player, the PlayerView and two containers; the tests drive
 * that manager through its calls, its control views or the activity lifecycle via
 * ActivityController. Playback tests serve small DASH, HLS and Smooth Streaming manifests from
 * MockWebServer so the player loads and parses them in-process, and the response tests reuse
 * MainActivityTest.await to run the main looper while the request thread answers. The order
 * matters: the queued interstitial answer, which reports that no ad loaded, runs on the next
 * looper idle after create, and that is what starts playback and swaps the containers.
 */
package com.bellarel.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The player's jobs, on the PlayerManager that PlayerActivity creates. The interface names of the
 * network guard are hidden (every interface matches), so each player screen is also sent back to
 * the list: the player it made stays, and the jobs run on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * A static DASH manifest with one 2 s period and a single H.264 representation, which is
     * enough for the parser to produce a DashManifest.
     */
    static final String DASH = "<MPD type=\"static\" mediaPresentationDuration=\"PT2S\"><Period><AdaptationSet mimeType=\"video/mp4\">"
            + "<Representation id=\"1\" bandwidth=\"1000\" codecs=\"avc1.42c01e\"><BaseURL>v.mp4</BaseURL><SegmentBase indexRange=\"0-1\"/>"
            + "</Representation></AdaptationSet></Period></MPD>";
    /**
     * A complete two-second media playlist that ends with ENDLIST, so it parses as on-demand HLS.
     */
    static final String HLS = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2,\nv.ts\n#EXT-X-ENDLIST\n";
    /**
     * Smooth Streaming durations count 100 ns units, so 20000000 is 2 s: one video stream with one
     * quality level and one chunk of that length.
     */
    static final String SS = "<SmoothStreamingMedia MajorVersion=\"2\" MinorVersion=\"0\" Duration=\"20000000\">"
            + "<StreamIndex Type=\"video\" Chunks=\"1\" QualityLevels=\"1\" Url=\"QualityLevels({bitrate})/Fragments(video={start time})\">"
            + "<QualityLevel Index=\"0\" Bitrate=\"1000\" FourCC=\"H264\" MaxWidth=\"320\" MaxHeight=\"240\" CodecPrivateData=\"00000001\"/>"
            + "<c d=\"20000000\"/></StreamIndex></SmoothStreamingMedia>";

    /** PlayerActivity created; its interstitial answer (no ad) is still queued. */
    static ActivityController<PlayerActivity> create() {
        // Runs only onCreate; tests that need the views laid out or playback going go on with
        // start and resume.
        return Robolectric.buildActivity(PlayerActivity.class).create();
    }

    static View control(PlayerManager manager, int id) {
        // The control views live inside the PlayerView's controller layout, so they are looked up
        // there and not on the activity.
        return manager.playerView.findViewById(id);
    }

    @Test
    public void playRequestsTheAddressWithAgentAndHeadersAndPicksTheSourceByExtension() throws Exception {
        // Each case holds a request path, the body served for it and the manifest class expected;
        // the .mp4 case expects no manifest at all.
        Object[][] cases = {{"/live.mpd", DASH, DashManifest.class}, {"/live.m3u8", HLS, HlsManifest.class},
                {"/live.ism/Manifest", SS, SsManifest.class}, {"/clip.mp4", "not a video", null}};
        for (Object[] c : cases) {
            ActivityController<PlayerActivity> controller = create();
            PlayerManager manager = controller.get().playerController;
            try (MockWebServer server = new MockWebServer()) {
                server.enqueue(new MockResponse().setBody((String) c[1]));
                server.start(InetAddress.getByName("127.0.0.1"), 0);
                // Set before playWithDrm; the recorded request below shows the agent and a header
                // value travelling with the manifest request.
                manager.setUserAgent("Agent/1");
                manager.setFirstHeaderValue("one");
                manager.setSecondHeaderValue("two");
                manager.setThirdHeaderValue("three");
                // The licence address and the scheme name go into the media item's DRM
                // configuration, read back below from the current media item.
                manager.playWithDrm(server.url((String) c[0]).toString(), server.url("/licence").toString(), "clearkey");
                // Resuming lets playback begin, and that sends the manifest request; takeRequest
                // waits up to 5 s and returns null when nothing has arrived.
                controller.start().resume();
                ShadowLooper.idleMainLooper();
                RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
                assertEquals(c[0], request.getPath());
                assertEquals("Agent/1", request.getHeader("User-Agent"));
                // the three header names are hidden (all ""): the last value set stands
                assertEquals("three", request.getHeader(""));
                // the scheme names are hidden too: any name falls back to Widevine
                assertEquals(C.WIDEVINE_UUID, manager.player.getCurrentMediaItem().localConfiguration.drmConfiguration.scheme);
                if (c[2] != null) {
                    // Waits until a manifest is loaded or the player reports an error; the message
                    // includes the error, so a parse failure shows its cause.
                    MainActivityTest.await(() -> manager.player.getCurrentManifest() != null || manager.player.getPlayerError() != null);
                    assertTrue(c[0] + " " + manager.player.getPlayerError(), ((Class<?>) c[2]).isInstance(manager.player.getCurrentManifest()));
                } else {
                    // The .mp4 case is not loaded from a manifest, so the player reports none.
                    assertNull(manager.player.getCurrentManifest());
                }
            }
        }
    }

    @Test
    public void clearKeyStopsAtItsHiddenKeySeparator() {
        PlayerManager manager = create().get().playerController;
        Player before = manager.player;
        // The same player instance stays and holds no media item, so playClearKey sets up nothing
        // for this key pair.
        manager.playClearKey("http://127.0.0.1/v.mpd", "00112233445566778899aabbccddeeff:00112233445566778899aabbccddeeff", "");
        assertSame(before, manager.player);
        assertEquals(0, manager.player.getMediaItemCount());
    }

    @Test
    public void controlsToggleFullscreenPipMuteResizeAndFollowTheController() throws Exception {
        // visible() attaches the window, which the fullscreen move into the decor view and the
        // picture-in-picture check need.
        ActivityController<PlayerActivity> controller = create().start().resume().visible();
        PlayerActivity activity = controller.get();
        PlayerManager manager = activity.playerController;
        PlayerView view = manager.playerView;
        // The view's first parent is kept so the return from fullscreen can be checked against it.
        ViewGroup home = (ViewGroup) view.getParent();

        View controls = activity.findViewById(R.id.controlsLayout);
        // The controls layout follows the controller's visibility, showing and hiding with it.
        view.showController();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, controls.getVisibility());
        view.hideController();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);  // the controller hides animated
        assertEquals(View.GONE, controls.getVisibility());

        // Fullscreen moves the PlayerView into the window's decor view and asks for landscape; the
        // second click puts it back in its old parent and asks for portrait.
        control(manager, androidx.media3.ui.R.id.exo_fullscreen).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(activity.getWindow().getDecorView(), view.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        control(manager, androidx.media3.ui.R.id.exo_fullscreen).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(home, view.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        ImageButton mute = (ImageButton) control(manager, R.id.exo_mute);
        // Mute sets the volume to 0 and swaps the icon; the second click sets it back to 1 with
        // the other icon.
        mute.performClick();
        assertEquals(0f, manager.player.getVolume(), 0f);
        assertEquals(R.drawable.ic_volume_off, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertEquals(1f, manager.player.getVolume(), 0f);
        assertEquals(R.drawable.ic_volume_off_24, shadowOf(mute.getDrawable()).getCreatedFromResId());

        View resize = control(manager, R.id.exo_aspect_ratio);
        // The view starts in FIT, so five clicks step through FILL, FIXED_WIDTH, FIXED_HEIGHT and
        // ZOOM and return to FIT; each click shows exactly one toast.
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                AspectRatioFrameLayout.RESIZE_MODE_FIT};
        for (int mode : modes) {
            int toasts = ShadowToast.shownToastCount();
            resize.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(mode, view.getResizeMode());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }

        // The layout puts the custom time bar under the library's progress id.
        assertTrue(control(manager, androidx.media3.ui.R.id.exo_progress) instanceof CustomDefaultTimeBar);

        // Back starts an activity, and the test checks that intent's action.
        control(manager, R.id.back).performClick();
        assertEquals("", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).resetIsFinishing();  // the network guard finished it already
        // The close button finishes the activity.
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(activity).resetIsFinishing();
        // The title bar is found as the content frame's last child; its first child finishes the
        // activity when clicked.
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) view.findViewById(androidx.media3.ui.R.id.exo_content_frame))
                .getChildAt(((ViewGroup) view.findViewById(androidx.media3.ui.R.id.exo_content_frame)).getChildCount() - 1);
        titleBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());

        // The PiP button puts the activity into picture-in-picture, which Robolectric records.
        control(manager, R.id.exo_pip_mode).performClick();
        assertTrue(activity.isInPictureInPictureMode());
    }

    @Test
    public void trackDialogOpensFromTheButtonAndCancelDismissesIt() {
        PlayerActivity activity = create().start().resume().get();
        PlayerManager manager = activity.playerController;
        // The audio track button opens the track dialog as a DialogFragment and sets
        // dialogVisible; Cancel clears it again, so the flag follows the dialog.
        control(manager, R.id.exo_audio_track).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(manager.dialogVisible);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(manager.dialogVisible);
    }

    @Test
    public void trackDialogHasATabPerTypeAndOkAppliesTheChoice() {
        PlayerActivity activity = create().start().resume().get();
        Player player = activity.playerController.player;
        // One video group and one audio group, both handled and selected, are built by hand so the
        // dialog has a tab per type without loading a stream.
        Format video = new Format.Builder().setId("v").setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(320).setHeight(240).build();
        Format audio = new Format.Builder().setId("a").setSampleMimeType(MimeTypes.AUDIO_AAC).setChannelCount(2).build();
        Tracks tracks = new Tracks(ImmutableList.of(
                new Tracks.Group(new TrackGroup(video), false, new int[] {C.FORMAT_HANDLED}, new boolean[] {true}),
                new Tracks.Group(new TrackGroup(audio), false, new int[] {C.FORMAT_HANDLED}, new boolean[] {true})));
        // The listener hands the chosen parameters to the player when OK is pressed; the dismiss
        // listener does nothing.
        TrackSelectionDialog dialog = TrackSelectionDialog.createForTracks(R.string.selectTracks, tracks,
                player.getTrackSelectionParameters(), true, false, player::setTrackSelectionParameters, d -> { });
        dialog.show(activity.getSupportFragmentManager(), "tracks");
        ShadowLooper.idleMainLooper();
        com.google.android.material.tabs.TabLayout tabs = dialog.getDialog().findViewById(R.id.exo_track_selection_dialog_tab_layout);
        assertEquals(2, tabs.getTabCount());
        // Tabs follow the order of the groups, video first, with the label taken from resources.
        assertEquals("Video", tabs.getTabAt(0).getText().toString());

        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        ViewGroup audioList = dialog.trackFragments.get(C.TRACK_TYPE_AUDIO).getView().findViewById(R.id.exo_track_selection_view);
        ((CheckedTextView) audioList.getChildAt(0)).performClick();  // "None"
        // OK disables the audio type and leaves video enabled, as the parameters read back show.
        dialog.getDialog().findViewById(R.id.ok_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO));
        assertFalse(player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_VIDEO));
    }

    @Test
    public void noInterstitialStartsPlaybackAndSwapsTheContainers() {
        ActivityController<PlayerActivity> controller = create();
        PlayerManager manager = controller.get().playerController;
        // Until the interstitial answer runs, the secondary container shows and the primary is
        // hidden; idling delivers the no-ad answer, which swaps them and starts playback.
        assertEquals(View.GONE, manager.primaryContainer.getVisibility());
        assertEquals(View.VISIBLE, manager.secondaryContainer.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, manager.primaryContainer.getVisibility());
        assertEquals(View.GONE, manager.secondaryContainer.getVisibility());
        assertTrue(manager.player.getPlayWhenReady());
        assertFalse(manager.player.getPlaybackState() == Player.STATE_IDLE);
        assertNull(manager.interstitialAd);
    }

    @Test
    public void aLoadedInterstitialIsShownAndPlaybackStartsWhenItIsDismissed() {
        ActivityController<PlayerActivity> controller = create();
        PlayerManager manager = controller.get().playerController;
        AtomicBoolean shown = new AtomicBoolean();
        com.google.android.gms.ads.FullScreenContentCallback[] contentCallback = new com.google.android.gms.ads.FullScreenContentCallback[1];
        // A stub that records show and keeps the full-screen callback, so the test can play the
        // ad's lifecycle by hand.
        InterstitialAd ad = new InterstitialAd() {
            @Override public void show(Activity activity) { shown.set(true); }
            @Override public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback c) { contentCallback[0] = c; }
        };
        // onAdLoaded keeps the ad on the manager and shows it straight away.
        new InterstitialLoadCallback(manager).onAdLoaded(ad);
        assertTrue(shown.get());
        assertSame(ad, manager.interstitialAd);
        // Once the ad is showing, the manager drops its reference; dismissal then swaps the
        // containers and starts playback.
        contentCallback[0].onAdShowedFullScreenContent();
        assertNull(manager.interstitialAd);
        contentCallback[0].onAdDismissedFullScreenContent();
        assertEquals(View.VISIBLE, manager.primaryContainer.getVisibility());
        assertEquals(View.GONE, manager.secondaryContainer.getVisibility());
        assertTrue(manager.player.getPlayWhenReady());
    }

    /** Sends a request answered with body to callback; returns what the main looper threw while answering. */
    static RuntimeException replyTo(PlayerActivity activity, ResponseCallback callback, String body) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // Either callback sets done, so await also stops on failure; only success is passed on, so
        // the assertTrue below confirms that an answer came.
        ResponseCallback watched = new ResponseCallback() {
            @Override public void onFailure(String id, String message) { done.set(true); }
            @Override public void onSuccess(String id, String response, HashMap<String, Object> headers) {
                done.set(true);
                callback.onSuccess(id, response, headers);
            }
        };
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(body));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            new RequestParams(activity).execute(HttpClient.METHOD_GET, server.url("/list").toString(), "", watched);
            RuntimeException thrown = MainActivityTest.await(done::get);
            assertTrue(done.get());
            return thrown;
        }
    }

    @Test
    public void relatedListStopsAtItsHiddenJsonAndItsRowsOpenTheirEntry() throws Exception {
        PlayerActivity activity = create().get();
        // Nothing from this body reaches an adapter, so videoList is still without one.
        replyTo(activity, new PlaylistResponseCallback(activity), "0123456789{\"\":\"a\"},{\"\":\"b\"}xx");
        assertNull(activity.videoList.getAdapter());  // the reply's JSON brackets are hidden strings

        // Builds the playlist by hand so the adapter can be tested without a parsed reply.
        activity.playlistItems = new ArrayList<>();
        for (String entry : new String[] {"first", "second"}) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("", entry);
            activity.playlistItems.add(item);
        }
        PlayerListAdapter adapter = new PlayerListAdapter(activity, activity.playlistItems);
        // Creating and binding position 1 by hand does what RecyclerView would, so the row for
        // "second" can be clicked without a layout pass.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.videoList, 0);
        adapter.onBindViewHolder(holder, 1);
        // titles and the current entry decrypt under hidden keys: no row is highlighted
        assertTrue(holder.itemView.findViewById(R.id.item).getBackground() instanceof RoundedBackgroundDrawable);
        // The network guard already finished the activity during create; resetting makes the flag
        // checked below come from the row click.
        shadowOf(activity).resetIsFinishing();
        holder.itemView.findViewById(R.id.txtTitle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = shadowOf(activity).getNextStartedActivity();  // the network guard's
        }
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("second", next.getStringExtra(""));
        // The click starts a new player for the tapped entry and finishes the current one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void versionReplyIsParsedUpToTheHiddenNames() throws Exception {
        PlayerActivity activity = create().get();
        // The reply has the same padding as the list screen's update reply; the handler fills
        // versionItems on the player activity.
        RuntimeException stop = replyTo(activity, new JsonResponseHandler(activity), "0123456789[{\"\":\"2.0\"}]xx");
        assertEquals("2.0", activity.versionItems.get(0).get(""));
        // the version decrypts under a hidden key, and the connectivity service is asked for by a hidden name
        assertEquals("", activity.latestVersion);
        assertTrue(stop instanceof NullPointerException);
    }

    @Test
    public void consentIsRequestedAndAFormOnlyStartsAdsOnceObtained() throws Exception {
        PlayerActivity activity = create().get();
        // After one looper idle the consent information object is kept on the manager, and exactly
        // one warning has been logged under the class's tag.
        ConsentManager consent = new ConsentManager(activity);
        consent.requestConsent();
        ShadowLooper.idleMainLooper();
        assertNotNull(consent.consentInfo);
        assertEquals(1, ShadowLog.getLogsForTag("").stream().filter(l -> l.type == android.util.Log.WARN).count());

        ConsentUpdateListener update = new ConsentUpdateListener(consent);
        update.onConsentInfoUpdateSuccess();  // the service offers no form: none is loaded
        assertNull(consent.consentForm);
        // A stub form that reports dismissal with an error as soon as it is shown, so loading it
        // stores it while consent is never obtained.
        ConsentForm form = (shownOn, listener) -> listener.onConsentFormDismissed(new FormError(1, "closed"));
        new ConsentFormSuccessListener(update).onConsentFormLoadSuccess(form);
        assertSame(form, consent.consentForm);
        // adsInitialized is private, so it is read by reflection.
        Field started = ConsentManager.class.getDeclaredField("adsInitialized");
        started.setAccessible(true);
        assertFalse(((AtomicBoolean) started.get(consent)).get());  // consent not obtained
        // initializeAds sets the flag whatever the consent state, and a second call leaves it set
        // without throwing.
        consent.initializeAds();
        consent.initializeAds();
        assertTrue(((AtomicBoolean) started.get(consent)).get());
    }

    @Test
    public void lifecycleReachesThePlayerAndPictureInPictureKeepsPlaying() {
        // Pause clears playWhenReady and resume sets it again.
        ActivityController<PlayerActivity> controller = create().start().resume();
        PlayerManager manager = controller.get().playerController;
        ShadowLooper.idleMainLooper();
        assertTrue(manager.player.getPlayWhenReady());
        controller.pause();
        assertFalse(manager.player.getPlayWhenReady());
        controller.resume();
        assertTrue(manager.player.getPlayWhenReady());
        // back from the background: the player that onStop stopped is prepared again
        controller.pause().stop();
        assertEquals(Player.STATE_IDLE, manager.player.getPlaybackState());
        controller.restart().resume();
        assertFalse(manager.player.getPlaybackState() == Player.STATE_IDLE);

        // In picture-in-picture, pause leaves playback going.
        manager.enterPip();
        controller.pause();
        assertTrue(manager.player.getPlayWhenReady());

        // Stop leaves the player idle even after picture-in-picture.
        controller.stop();
        assertEquals(Player.STATE_IDLE, manager.player.getPlaybackState());
        // Destroy releases the player and clears the field, so code that reaches manager.player
        // after onDestroy meets null.
        controller.destroy();
        assertNull(manager.player);
    }
}
