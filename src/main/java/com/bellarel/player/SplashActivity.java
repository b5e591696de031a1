/*
 * Decides, from the extras it was started with, whether to show a splash or go straight to the
 * player. openNextScreen reads five extras, using fallbacks for missing ones. If the title
 * contains a fixed marker, it gives the splash layout a rounded background, fades it in and
 * schedules SplashDelayTask after two seconds. Otherwise it copies the five values into an intent
 * for PlayerActivity, starts it and finishes at once. onDestroy cancels the timer so a pending
 * task does not run after the activity is gone.
 */
package com.bellarel.player;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.StringResources;

public class SplashActivity extends AppCompatActivity {

    LinearLayout splashLayout;
    private LinearLayout logoLayout;
    ImageView logoImage;

    /**
     * One Timer per activity; after cancel in onDestroy it cannot schedule tasks again.
     */
    Timer timer = new Timer();

    TimerTask delayTask;

    private String title = "";
    private String category = "";
    private String episode = "";
    private String section = "";

    private String videoUrl = "";

    private ArrayList<HashMap<String, Object>> history = new ArrayList<>();

    Intent intent = new Intent();

    ObjectAnimator fadeInAnimator = new ObjectAnimator();

    ObjectAnimator slideAnimator = new ObjectAnimator();

    ObjectAnimator scaleAnimator = new ObjectAnimator();

    ObjectAnimator pulseAnimator = new ObjectAnimator();

    private void openNextScreen() {
        // Each extra is read twice: a null result picks a fallback, so none of the five values is
        // ever null. The first three fall back to strings from StringResources and the last two to
        // empty strings.
        videoUrl = (getIntent().getStringExtra(StringResources.get("")) == null
                ? StringResources.get("")
                : getIntent().getStringExtra(StringResources.get("")));
        title = (getIntent().getStringExtra(StringResources.get("")) == null
                ? StringResources.get("")
                : getIntent().getStringExtra(StringResources.get("")));
        category = (getIntent().getStringExtra(StringResources.get("")) == null
                ? StringResources.get("")
                : getIntent().getStringExtra(StringResources.get("")));
        episode = (getIntent().getStringExtra(StringResources.get("")) == null
                ? ""
                : getIntent().getStringExtra(StringResources.get("")));
        section = (getIntent().getStringExtra(StringResources.get("")) == null
                ? ""
                : getIntent().getStringExtra(StringResources.get("")));
        // Only this branch uses the splash views; the other branch never changes them.
        if (title.contains(StringResources.get(""))) {
            Drawable dr = new SplashBackgroundDrawable(this).styleRounded(555, 0xFFFFFFFF);
            splashLayout.setBackground(dr);
            fadeInAnimator.setTarget(splashLayout);
            // The animated property name comes from StringResources, and the value runs from 0 to
            // 1 over 500 ms.
            fadeInAnimator.setPropertyName(StringResources.get(""));
            fadeInAnimator.setFloatValues(0.0f, 1.0f);
            fadeInAnimator.setDuration(500);
            fadeInAnimator.start();
            delayTask = new SplashDelayTask(this);
            // The task runs after 2000 ms on the Timer's own background thread, not on the UI
            // thread.
            timer.schedule(delayTask, 2000);
        } else {
            // This path shows no splash and passes the five values on, fallbacks included.
            intent.setClass(getApplicationContext(), PlayerActivity.class);
            intent.putExtra(StringResources.get(""), videoUrl);
            intent.putExtra(StringResources.get(""), title);
            intent.putExtra(StringResources.get(""), category);
            intent.putExtra(StringResources.get(""), episode);
            intent.putExtra(StringResources.get(""), section);
            startActivity(intent);
            finish();
        }
    }

    private void initViews(Bundle savedInstanceState) {
        logoLayout = findViewById(R.id.contentLayout);
        splashLayout = findViewById(R.id.splashLayout);
        logoImage = findViewById(R.id.logoImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews(savedInstanceState);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this);
        openNextScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the delayed task if the activity is destroyed within the two seconds.
        timer.cancel();
    }
}
