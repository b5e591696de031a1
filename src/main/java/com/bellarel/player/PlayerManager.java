/*
 * Owns an ExoPlayer bound to a PlayerView together with its custom control buttons, a hidden title
 * bar, fullscreen and picture-in-picture switching, and an interstitial ad requested each time the
 * player is initialised. Callers set the user agent and header values before calling playWithDrm
 * or playClearKey, because each play builds its HTTP data source from those fields at that moment.
 * The ad and control listeners read and write shared package-private fields: player,
 * primaryContainer, secondaryContainer, interstitialAd and dialogVisible. The activity forwards
 * its lifecycle calls to onPause, onResume, onStop and onDestroy.
 */
package com.bellarel.player;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Rational;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerManager {
   private String userAgent;

    /**
     * Optional header values. buildRequestHeaders adds each one only when it is non-null. They are
     * read at each play call, so changing one later does not affect a stream already set up.
     */
    private String firstHeaderValue;
  private String secondHeaderValue;
   private String thirdHeaderValue;
    PlayerView playerView;
    /**
     * Set to true by ShowDialogClickListener while its track dialog is open, and set back to false
     * by the dialog's callback.
     */
    boolean dialogVisible;
    ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    Context context;

    private  TextView titleView;
 /**
  * Both containers stay null until switchLayouts runs. The ad callbacks and onResume dereference
  * them, so switchLayouts must run before an ad result or a resume with a live player arrives.
  */
 LinearLayout primaryContainer;
    LinearLayout secondaryContainer;
    private TrackSelectionParameters trackParams;
     /**
      * Set by InterstitialLoadCallback when an ad loads, and cleared once the ad is shown or the
      * load fails.
      */
     InterstitialAd interstitialAd;
    private PictureInPictureParams.Builder pipParamsBuilder;
    /**
     * Saved by enterFullscreen so exitFullscreen can put the player view back at the same index
     * with the same layout params and restore the earlier system UI flags. A non-null
     * fullscreenView marks fullscreen as active.
     */
    private View fullscreenView;
    private ViewGroup parentView;
    private int childIndex;
    private ViewGroup.LayoutParams savedLayoutParams;
    private int savedSystemUiVisibility;
    private DefaultRenderersFactory renderersFactory;
    private Bundle savedState;
    /**
     * The context must be an Activity, because setKeepScreenOn, the ad load and the control
     * listeners all cast it. context and playerView are assigned first because setKeepScreenOn and
     * initPlayer read them.
     */
    public PlayerManager(Context context, PlayerView playerView) {
        this.dialogVisible = false;

        this.context = context;
        this.playerView = playerView;

        setKeepScreenOn(true);

        // A default user agent; calling setUserAgent again before a play replaces it for that
        // play.
        this.setUserAgent(unnamed.a.a(""));
        this.initPlayer();
    }

    private int resolveContentType(Uri uri) {
        return inferContentType(uri.toString());
    }

    /**
     * Chooses the media source factory from the content type Util.inferContentType derives from
     * the URI. For example, a path ending in .mpd maps to DASH, .m3u8 maps to HLS, and anything
     * unrecognised maps to progressive. RTSP and any other type show a toast and throw
     * IllegalArgumentException back to the caller.
     */
    private MediaSource createMediaSource(MediaItem mediaItem, DefaultDataSource.Factory dataSourceFactory) {
        int type = this.resolveContentType(mediaItem.localConfiguration.uri);
        switch(type) {
            case C.CONTENT_TYPE_DASH:
                return (new DashMediaSource.Factory(dataSourceFactory)).createMediaSource(mediaItem);
            case C.CONTENT_TYPE_SS:
                return (new SsMediaSource.Factory(dataSourceFactory)).createMediaSource(mediaItem);
            case C.CONTENT_TYPE_HLS:
                return (new HlsMediaSource.Factory(dataSourceFactory)).createMediaSource(mediaItem);
            case C.CONTENT_TYPE_RTSP:
            default:
                AndroidUtils.showToast(unnamed.a.a("") + type);
                throw new IllegalArgumentException(unnamed.a.a("") + type);
            case C.CONTENT_TYPE_OTHER:
                return (new ProgressiveMediaSource.Factory(dataSourceFactory)).createMediaSource(mediaItem);
        }
    }

    /**
     * Matches the lowercased scheme name against three names, switching on its hash first and
     * confirming with equals, so a colliding hash still needs an exact match. A null name throws
     * at toLowerCase, and any name matching none of the three falls back to Widevine.
     */
    private UUID parseUuid(String drmSchemeName) {

        String str = drmSchemeName.toLowerCase();

        switch (str.hashCode()) {
            case 790309106:
                if (str.equals(unnamed.a.a(""))) {
                    return C.CLEARKEY_UUID;
                }
                break;
            case -1400551171:
                if (str.equals(unnamed.a.a(""))) {
                    return C.WIDEVINE_UUID;
                }
                break;
            case -1860423953:
                if (str.equals(unnamed.a.a(""))) {
                    return C.PLAYREADY_UUID;
                }
                break;
        }

        // fallback
        return C.WIDEVINE_UUID;
    }
    /**
     * Packs two hex digits into each byte, high digit first, so "1aff" gives {0x1a, (byte) 0xff}.
     * An odd length throws StringIndexOutOfBoundsException on the last pair. A non-hex character
     * gives Character.digit -1, which is folded into the byte without an error.
     */
    private byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) +
                    Character.digit(hex.charAt(i + 1), 16));
        }

        return data;
    }

    private int inferContentType(String fileName) {
        return Util.inferContentType(fileName);
    }

    private void initPlayer() {

        // A stored ad is shown before a fresh one is requested. The request answers asynchronously
        // through InterstitialLoadCallback, which prepares and plays the player created further
        // down.
        if (interstitialAd != null) {
            interstitialAd.show((Activity) context);
        }
        loadInterstitialAd();
        try {
            // Any exception while reading the saved bundle, such as a missing one, falls back to
            // default track parameters.
            trackParams = TrackSelectionParameters.fromBundle(this.savedState.getBundle(unnamed.a.a("")));
        } catch (Exception e) {
            // ignoring saved state
            trackParams = new TrackSelectionParameters.Builder(context).build();
        }
        this.trackSelector = new DefaultTrackSelector(context);
        // Decoder fallback lets the player try another decoder when the first one fails to
        // initialise; playClearKey builds the same factory again.
        this.renderersFactory = new DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .forceEnableMediaCodecAsynchronousQueueing();
        trackParams = new TrackSelectionParameters.Builder(context).build();
        player = new ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
        playerView.setPlayer(player);
        playerView.setRepeatToggleModes(Player.REPEAT_MODE_ALL);
        playerView.setShowSubtitleButton(true);
        bindFullscreenListener();
         // The title bar built next goes into the player view's content frame and starts GONE. The
         // later VERTICAL call overrides HORIZONTAL, so the back button and the title stack
         // vertically.
         FrameLayout contentFrame = playerView.findViewById(R.id.exo_content_frame);


        // Title Bar Container
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundResource(R.color.view_background);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleBar.setLayoutParams(barParams);
        titleBar.setPadding(AndroidUtils.dpToPx(20), AndroidUtils.dpToPx(20), AndroidUtils.dpToPx(20), AndroidUtils.dpToPx(20));
        titleBar.setVisibility(View.GONE);
        titleBar.setOrientation(LinearLayout.VERTICAL);

        contentFrame.addView(titleBar);

        // Back Button
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(
                AndroidUtils.dpToPx(80), AndroidUtils.dpToPx(80));
        int sidePadding = AndroidUtils.dpToPx(10);
        ImageView back = new ImageView(context);
        back.setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
        back.setImageResource(R.drawable.ic_back);
        titleBar.addView(back, backParams);
        // This back arrow finishes the hosting activity, whereas the R.id.back button below
        // launches another activity instead.
        back.setOnClickListener(new FinishClickListener(this));

        // Title TextView

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                AndroidUtils.dpToPx(35));


         // The title is limited to one line, cut with an ellipsis at the end, and also starts
         // hidden.
         titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(AndroidUtils.dpToPx(12), 0, AndroidUtils.dpToPx(12), 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setVisibility(View.GONE);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // align to center vertically
        titleBar.addView(titleView, titleParams);



        // Audio track button
        ImageButton audioTrack = playerView.findViewById(R.id.exo_audio_track);
        audioTrack.setImageResource(R.drawable.exo_styled_controls_audiotrack);
        audioTrack.setOnClickListener(new ShowDialogClickListener(this));

        // Back Button
        ImageButton back2 = playerView.findViewById(R.id.back);
        back2.setImageResource(R.drawable.ic_back2);
        back2.setOnClickListener(new StartActivityClickListener(this));

        // PiP Button
        ImageButton pip = playerView.findViewById(R.id.exo_pip_mode);
        pip.setImageResource(R.drawable.ic_pip);
        pip.setOnClickListener(new PipClickListener(this));
        // PictureInPictureParams exists only from API 26, so below that the button is hidden and
        // pipParamsBuilder stays null; enterPip repeats the same version check for that reason.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipParamsBuilder = new PictureInPictureParams.Builder();
        } else {
            // Hide PiP button on unsupported devices
            pip.setVisibility(View.GONE);
        }
        ImageButton muteToggle = playerView.findViewById(R.id.exo_mute);
        // The starting icon is the one MuteToggleListener sets when unmuting, which matches its
        // initial unmuted state.
        muteToggle.setImageResource(R.drawable.ic_volume_off_24);
        muteToggle.setOnClickListener(new MuteToggleListener(this, muteToggle));

        // Resize mode button
        ImageButton aspect = playerView.findViewById(R.id.exo_aspect_ratio);
        aspect.setImageResource(R.drawable.ic_scale);
        aspect.setOnClickListener(new ResizeModeClickListener(this));



    }
    /**
     * isInPictureInPictureMode exists only from API 24; older versions report false.
     */
    private boolean isInPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ((Activity)context).isInPictureInPictureMode();
        }
        return false;
    }

    private void bindFullscreenListener() {
        playerView.setFullscreenButtonClickListener(new FullscreenClickListener(this));
    }


    /**
     * Builds a fresh HTTP factory from the current user agent and headers on each call, and uses a
     * fixed agent string when userAgent is null. DefaultDataSource wraps it so that non-HTTP URIs,
     * such as files or assets, still resolve through the context.
     */
    private DefaultDataSource.Factory buildDataSourceFactory() {
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent != null ? userAgent : unnamed.a.a(""))
                .setDefaultRequestProperties(buildRequestHeaders());

        return new DefaultDataSource.Factory(context, httpFactory);
    }

    /**
     * Only non-null values are added, so with no setter called the map is empty and no extra
     * headers are sent.
     */
    private Map<String, String> buildRequestHeaders() {
        Map<String, String> headers = new HashMap<>();

        if (firstHeaderValue != null) headers.put(unnamed.a.a(""), firstHeaderValue);
        if (secondHeaderValue != null) headers.put(unnamed.a.a(""), secondHeaderValue);
        if (thirdHeaderValue != null) headers.put(unnamed.a.a(""), thirdHeaderValue);

        return headers;
    }
    /**
     * The load is asynchronous. It needs the context as an Activity, and its result goes to a new
     * InterstitialLoadCallback bound to this manager.
     */
    private void loadInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        InterstitialAd.load(
                (Activity) context,
                unnamed.a.a(""),
                adRequest,
                new InterstitialLoadCallback(this)
        );
    }
    /**
     * Clears keep-screen-on before releasing and then nulls player. A second call therefore does
     * nothing, and setMuted, onPause, onResume and onStop skip their work afterwards.
     */
    private void releasePlayer() {
        if (player != null) {
            setKeepScreenOn(false);
            player.release();
            player = null;
        }
    }
    /**
     * Requests a fixed 16:9 window. Below API 26 nothing happens, which matches the hidden button
     * and the null builder there.
     */
    public void enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Rational aspectRatio = new Rational(16, 9);
            pipParamsBuilder.setAspectRatio(aspectRatio);
          ((Activity)context).enterPictureInPictureMode(pipParamsBuilder.build());
        }
    }

    /**
     * Hides the primary container and shows the secondary one in the given activity. Both ids must
     * exist in that activity's layout, or setVisibility throws on a null view. The ad callbacks
     * reverse this once the ad is finished.
     */
    public void switchLayouts(Activity act){
        primaryContainer = act.findViewById(R.id.primary_container);
        primaryContainer.setVisibility(View.GONE);
        secondaryContainer = act.findViewById(R.id.secondary_container);
        secondaryContainer.setVisibility(View.VISIBLE);
    }
    /**
     * Acts as a toggle: calling it while already fullscreen restores the normal layout instead.
     * Otherwise it moves the given view, full size, into the decor view and hides the status and
     * navigation bars.
     */
    public void enterFullscreen(View videoView) {
        if (fullscreenView != null) {
            exitFullscreen(); // Already in fullscreen
            return;
        }
        fullscreenView = videoView;
        Window window = ((Activity)context).getWindow();
        savedSystemUiVisibility = window.getDecorView().getSystemUiVisibility();

        FrameLayout decorView = (FrameLayout) ((Activity)context).getWindow().getDecorView();
        parentView = (ViewGroup) playerView.getParent();
        childIndex = parentView.indexOfChild(playerView);
        // Parent, index and layout params must be read before the view is removed. The removal
        // must also come before addView, because addView throws for a view that still has a
        // parent.
        savedLayoutParams = playerView.getLayoutParams();
        // Remove the player view from its current parent
        parentView.removeView(playerView);
        // Add to decor (full-screen overlay)
        decorView.addView(fullscreenView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Hide system UI
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        // Force landscape
        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setUserAgent(String defaultString) {
        this.userAgent = defaultString;
    }

    /**
     * Builds a MediaItem carrying the DRM scheme and license URL, plus a media source chosen by
     * file type, and hands them to the existing player. An unsupported type throws before the
     * player is touched.
     */
    public void playWithDrm(String videoUrl, String licenseUrl, String drmSchemeName) {
        Uri videoUri = Uri.parse(videoUrl);
        DefaultDataSource.Factory dataSourceFactory = this.buildDataSourceFactory();
        UUID drmSchemeUuid = this.parseUuid(drmSchemeName);
        MediaItem.DrmConfiguration drmConfig = (new MediaItem.DrmConfiguration.Builder(drmSchemeUuid))
                .setLicenseUri(licenseUrl).build();
        MediaItem mediaItem = (new MediaItem.Builder()).setUri(videoUri).setDrmConfiguration(drmConfig).build();
        MediaSource mediaSource = this.createMediaSource(mediaItem, dataSourceFactory);

        this.player.setMediaSource(mediaSource);
        // stop leaves the player idle, and play then only sets playWhenReady, so output starts
        // once prepare is called, which the ad callbacks and onResume do.
        player.stop();
        player.play();

    }
    /**
     * Toggles FLAG_KEEP_SCREEN_ON on the activity window; the constructor turns it on and
     * releasePlayer turns it off.
     */
    public void setKeepScreenOn(boolean value) {
        if (value) {
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Does nothing unless fullscreen is active. The player view goes back to its recorded index
     * with its saved layout params, the saved system UI flags return, and the orientation is set
     * to portrait. Clearing fullscreenView lets the next enterFullscreen start fresh.
     */
    public void exitFullscreen() {
        if (fullscreenView != null) {
            FrameLayout decorView = (FrameLayout) ((Activity)context).getWindow().getDecorView();
            decorView.removeView(fullscreenView);

            if (parentView != null) {
                parentView.addView(playerView, childIndex, savedLayoutParams);
            }

            fullscreenView = null;
            ((Activity)context).getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setFirstHeaderValue(String extra) {
        this.firstHeaderValue = extra;
    }

    /**
     * Plays a stream whose ClearKey key is given inline as two hex parts split from clearKey.
     * Unless clearKey contains one string and neither of two others, the call does nothing. Fewer
     * than two parts after the split throws ArrayIndexOutOfBoundsException. A video URL containing
     * a given string is cut down to the piece before it.
     */
    public void playClearKey(String videoUrl, String clearKey, String drmSchemeName) {
        if (clearKey.contains(unnamed.a.a("")) && !clearKey.contains(unnamed.a.a("")) && !clearKey.contains(unnamed.a.a(""))) {
            if (videoUrl.contains(unnamed.a.a(""))) {
                String[] parts = videoUrl.split(unnamed.a.a(""));
                videoUrl = parts[0];
            }

            String[] keyParts = clearKey.split(unnamed.a.a(""));
            String keyIdHex = keyParts[0];
            String keyHex = keyParts[1];

            // Both parts become URL-safe Base64 without padding or wrapping; for example, hex
            // "0102" gives bytes {1, 2}, which encode to "AQI".
            String base64Key = Base64.encodeToString(this.hexToBytes(keyHex), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String base64KeyId = Base64.encodeToString(this.hexToBytes(keyIdHex), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String clearKeyJson = unnamed.a.a("") + base64Key + unnamed.a.a("") + base64KeyId + unnamed.a.a("");


            MediaItem mediaItem = (new MediaItem.Builder()).setUri(videoUrl).setMimeType(unnamed.a.a("")).build();
            // LocalMediaDrmCallback answers every key request with this JSON, so the keys come
            // from the caller instead of a license server.
            LocalMediaDrmCallback drmCallback = new LocalMediaDrmCallback(clearKeyJson.getBytes());
            DefaultDrmSessionManager drmSessionManager = (new DefaultDrmSessionManager.Builder())
                    .setPlayClearSamplesWithoutKeys(true).setMultiSession(false)
                    .setKeyRequestParameters(new HashMap<>())
                    .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .build(drmCallback);
           DefaultDataSource.Factory dataSourceFactory = this.buildDataSourceFactory();
            DefaultMediaSourceFactory mediaSourceFactory = (new DefaultMediaSourceFactory(dataSourceFactory))
                    .setDrmSessionManagerProvider(item -> drmSessionManager);

            this.renderersFactory = new DefaultRenderersFactory(context)
                    .setEnableDecoderFallback(true)
                    .forceEnableMediaCodecAsynchronousQueueing() ;

            // The media source factory carrying the ClearKey session manager is set on a new
            // builder, so the old player is released and replaced. Every use of the player in
            // these files goes through this field, so each one reaches the new instance.
            this.player.release();
            this.player = new ExoPlayer.Builder(context,this.renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .setSeekForwardIncrementMs(10000L)
                    .setSeekBackIncrementMs(10000L)
                    .build();
            this.player.setTrackSelectionParameters(trackParams);
            this.playerView.setPlayer(this.player);
            this.player.setMediaItem(mediaItem);
            // As in playWithDrm, the player is left idle until prepare is called, and play only
            // marks it to start once ready.
            player.stop();
            this.player.play();

        }

    }

    /**
     * Has no effect after releasePlayer has set player to null.
     */
    public void setMuted(boolean mute) {
        if (player != null) {
            player.setVolume(mute ? 0f : 1f); // 0 = mute, 1 = unmute
        }
    }
    protected void onStart() {
    }

    public void setSecondHeaderValue(String value) {
        this.secondHeaderValue = value;
    }

    /**
     * A pause that arrives in picture-in-picture mode is ignored so the small window keeps
     * playing; otherwise playback pauses and the media stays loaded.
     */
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPipMode()) {
            // App is still visible in PiP
            return;
        }
        if (this.player != null ) {
            this.player.pause();
        }
    }
    public void setThirdHeaderValue(String value) {
        this.thirdHeaderValue = value;
    }

    /**
     * Prepares again only while the primary container is showing. Otherwise play just sets
     * playWhenReady and waits for an ad callback to prepare. primaryContainer must already be set
     * by switchLayouts.
     */
    protected void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPipMode()) {
            // App is still visible in PiP
            return;
        }
        if (this.player != null ) {
            if (this.primaryContainer.getVisibility() == View.VISIBLE) {
                this.player.prepare(); // onStop stopped it; before the ad's answer the player waits for it
            }
            this.player.setPlayWhenReady(true); // allow auto play when ready


            this.player.play();
        }
    }

    /**
     * stop keeps the media item but returns the player to idle, which is why onResume prepares
     * again.
     */
    protected void onStop() {
        if (this.player != null) {
            this.player.stop();
        }
    }

    /**
     * Releases the player, so the later lifecycle calls find it null and skip their work.
     */
    protected void onDestroy() {
        this.releasePlayer();
    }
}
