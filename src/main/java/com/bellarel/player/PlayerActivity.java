/*
 * Plays a single video whose settings arrive as encrypted intent extras, then loads version and
 * playlist data and asks for ad consent. onCreate binds the views and the two request/callback
 * pairs, initializes Firebase and the ads SDK, and then runs setupPlayer. setupPlayer sets the
 * window to translucent and immersive, reads the version name, creates the PlayerManager and
 * checks the network interfaces. If an interface name matches, it sends the user back to
 * MainActivity; otherwise it decrypts the extras into the user agent, header values, DRM license
 * and video URL, and picks ClearKey or DRM playback. Lifecycle callbacks forward to the
 * PlayerManager once it exists, and onStart repeats the interface check.
 */
package com.bellarel.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import java.net.NetworkInterface;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringResources;

public class PlayerActivity extends AppCompatActivity {
    private static final String logTag = StringResources.get("");
    private RequestParams versionRequest;
    private ResponseCallback versionCallback;
    private RequestParams playlistRequest;
    private ResponseCallback playlistCallback;
    public PlayerManager playerController;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private PlayerView playerView;
    private LinearLayout controlsLayout;
    private ImageView closeButton;
    RecyclerView videoList;
    /**
     * All string settings start as empty strings, so the contains checks during playback setup
     * work even when an extra is missing.
     */
    private String pageUrl = "";
    String videoUrl = "";
    private String userAgent = "";
    private String firstHeaderValue = "";
    private String thirdHeaderValue = "";
    private String drmLicense = "";
    private String drmScheme = "";
    private String secondHeaderValue = "";
    private TextView titleView;
    private String serverUrl = "";
    private HashMap<String, Object> versionParams = new HashMap<>();
    private HashMap<String, Object> playlistParams = new HashMap<>();
    private final AtomicBoolean adsStarted = new AtomicBoolean(false);
    private Context context = this;
    String latestVersion = "";
    String updateUrl = "";
    String versionName = "";
    ArrayList<HashMap<String, Object>> playlistItems = new ArrayList<>();
    ArrayList<HashMap<String, Object>> versionItems = new ArrayList<>();
    Intent intent = new Intent();

    /**
     * Must run before setupPlayer, which reads playerView, controlsLayout, videoList and the
     * request objects bound here.
     */
    private void initViews(Bundle savedInstanceState) {

        topLayout = findViewById(R.id.topLayout);
        bottomLayout = findViewById(R.id.bottomLayout);

        playerView = findViewById(R.id.playerView);

        controlsLayout = findViewById(R.id.controlsLayout);

        closeButton = findViewById(R.id.closeButton);

        videoList = findViewById(R.id.videoList);

        titleView = findViewById(R.id.label1);

        // Two separate request objects with their own callbacks keep the version request and the
        // playlist request from sharing parameters or result handling.
        versionRequest = new RequestParams(PlayerActivity.this);
        playlistRequest = new RequestParams(PlayerActivity.this);
        closeButton.setOnClickListener(new ActivityFinishListener(this));
        versionCallback = new JsonResponseHandler(this);
        playlistCallback = new PlaylistResponseCallback(this);

    }

    private void setupPlayer() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Cutout and immersive flags are applied only from API 28 on; older devices keep only the
        // translucent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        String myPackageName = StringResources.get("");
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(myPackageName, PackageManager.GET_ACTIVITIES);
            // If the package lookup fails, the exception is swallowed and versionName stays empty.
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The PlayerManager is created before the extras are decrypted because the setters below
        // push each decrypted value into it.
        playerController = new PlayerManager(this, playerView);
        playerController.switchLayouts(this);
        playerView.setControllerVisibilityListener(new VisibilityToggleListener(this, controlsLayout));

        View buffer = playerView.findViewById(R.id.bufferingProgress);
        // The instanceof test also rejects null, so the tint is applied only when the layout
        // really holds a ProgressBar with that id.
        if (buffer instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) buffer;
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(StringResources.get("")), PorterDuff.Mode.SRC_IN);
        }
        // When a matching interface is found, none of the decryption, playback, requests or
        // consent steps run.
        if (hasBlockedInterface()) {

            intent.setClass(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // A GeneralSecurityException from any decrypt call jumps past everything left in this
            // block, including the playback, requests, list layout and consent.
            try {
                if (getIntent().hasExtra(StringResources.get(""))) {
                    // Each extra is decrypted twice, once to test its content and once to store
                    // it. The substring test decides which setting it fills, so one extra can feed
                    // either the license or the user agent.
                    if (AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get(""))).contains(StringResources.get(""))) {
                        drmLicense = AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get("")));
                    } else {
                        userAgent = AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get("")));
                        playerController.setUserAgent(userAgent);
                    }
                }
                if (getIntent().hasExtra(StringResources.get(""))) {
                    if (AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get(""))).contains(StringResources.get(""))) {
                        firstHeaderValue = AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get("")));
                        playerController.setFirstHeaderValue(firstHeaderValue);
                    } else {
                        secondHeaderValue = AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get("")));
                        playerController.setSecondHeaderValue(secondHeaderValue);
                    }
                }
                if (getIntent().hasExtra(StringResources.get(""))) {
                    if (AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get(""))).contains(StringResources.get(""))) {
                        thirdHeaderValue = AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get("")));
                        playerController.setThirdHeaderValue(thirdHeaderValue);
                    } else {
                        drmLicense = AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get("")));
                    }
                }
                // finish only schedules the activity to close, so when the video extra is missing
                // the requests, list setup and consent below still run.
                if (getIntent().hasExtra(StringResources.get(""))) {
                    videoUrl = AesCrypto.decrypt(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get("")));
                    // ClearKey playback is chosen when the URL equals a fixed value, or when the
                    // license contains one marker and neither of two others; every other case goes
                    // to playWithDrm.
                    if (videoUrl.equals(StringResources.get("")) || (drmLicense.contains(StringResources.get("")) && !drmLicense.contains(StringResources.get("")) && !drmLicense.contains(StringResources.get("")))) {
                        playerController.playClearKey(videoUrl, drmLicense, drmScheme);
                    } else {
                        playerController.playWithDrm(videoUrl, drmLicense, drmScheme);
                    }
                } else {

                    finish();
                }
                requestVersionAndPlaylist();
                videoList.setLayoutManager(new LinearLayoutManager(PlayerActivity.this, LinearLayoutManager.HORIZONTAL, false));
                ConsentManager consentManager = new ConsentManager(PlayerActivity.this);
                consentManager.requestConsent();
            } catch (GeneralSecurityException e) {

            }
        }
    }

    // Applies ROT13 to the letters of the string

    public String rot13(String input) {
        // Rotates each letter 13 places within its own case and copies every other character
        // unchanged. For example, 'a' becomes (0 + 13) % 26 = 13, which is 'n', and 'N' becomes
        // (13 + 13) % 26 = 0, which is 'A'. Applying it twice gives back the input.
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (Character.isLetter(c)) {
                char base = Character.isUpperCase(c) ? 'A' : 'a';
                c = (char) ((c - base + 13) % 26 + base);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Always sends the version request, but sends the playlist request only when the playlist
     * extra is present and not empty. Both playlist branches build the same one-entry map with
     * method 0; they differ only in the keys and endpoint taken from StringResources.
     */
    public void requestVersionAndPlaylist() {
        serverUrl = StringResources.get("");
        versionParams = new HashMap<>();
        versionParams.put(decode(StringResources.get("")), StringResources.get(""));
        versionRequest.setParamsAndMethod(versionParams, 0);
        // The endpoint is the server URL plus a suffix, and rot13 is applied to the whole joined
        // string, not to each part.
        versionRequest.execute(StringResources.get(""), decode(serverUrl.concat(StringResources.get(""))), "", versionCallback);
        versionParams.clear();

        if (getIntent().hasExtra(StringResources.get(""))) {
            if (!getIntent().getStringExtra(StringResources.get("")).equals("")) {
                if (getIntent().getStringExtra(StringResources.get("")).contains(StringResources.get("")) || getIntent().getStringExtra(StringResources.get("")).contains(" ")) {
                    playlistParams = new HashMap<>();
                    playlistParams.put(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get("")));
                    playlistRequest.setParamsAndMethod(playlistParams, 0);
                    playlistRequest.execute(StringResources.get(""), decode(serverUrl.concat(StringResources.get(""))), "", playlistCallback);
                    playlistParams.clear();

                } else {
                    playlistParams = new HashMap<>();
                    playlistParams.put(decode(StringResources.get("")), getIntent().getStringExtra(StringResources.get("")));
                    playlistRequest.setParamsAndMethod(playlistParams, 0);
                    playlistRequest.execute(StringResources.get(""), decode(serverUrl.concat(StringResources.get(""))), "", playlistCallback);
                    playlistParams.clear();
                }

            }
        }

    }

    /**
     * Delegates to rot13, so decode applied to its own output returns the original string.
     */
    public String decode(String string) {
        return rot13(string);
    }

    /**
     * Returns true as soon as any interface is tested against a name containing one of three
     * substrings. Any exception while listing or querying the interfaces is printed, and the
     * method then returns false.
     */
    public boolean hasBlockedInterface() {
        try {
            // The last name read is kept while an interface is down
            String interfaceName = "";
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if (networkInterface.isUp()) {
                    interfaceName = networkInterface.getName();
                }
                Log.d(StringResources.get(""), StringResources.get("") + interfaceName);
                // Matching uses contains, so a name that only holds one of the substrings as part
                // of a longer name also counts.
                if (interfaceName.contains(StringResources.get("")) ||
                        interfaceName.contains(StringResources.get("")) ||
                        interfaceName.contains(StringResources.get(""))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must follow setContentView, since findViewById needs the inflated layout, and
        // setupPlayer must follow initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        initViews(savedInstanceState);
        FirebaseApp.initializeApp(this);
        // The ads SDK is initialized here as well as through the ConsentManager that setupPlayer
        // creates.
        MobileAds.initialize(this);
        setupPlayer();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // playerController can still be null if the activity is destroyed before setupPlayer
            // finishes, so each lifecycle forwarder checks it first.
            if (playerController != null) {
                playerController.onDestroy();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed so a failure inside the player does not stop
            // the activity's lifecycle.
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (playerController != null) {
                playerController.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (playerController != null) {
                playerController.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Repeats the interface check each time the activity becomes visible, including after
            // returning from the background, so a matching interface brought up later also leads
            // back to MainActivity.
            if (hasBlockedInterface()) {

                intent.setClass(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
            // After finish has been called above, onStart is still forwarded to the player in this
            // same call.
            if (playerController != null) {
                playerController.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (playerController != null) {
                playerController.onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
