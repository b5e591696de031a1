/*
 * Shows a static policy screen. initViews binds the toolbar as the action bar with an up arrow,
 * binds every text view of the layout, and gives the four link views their own click listeners.
 * onCreate then initializes Firebase and the ads SDK and calls clearEverything. Only the toolbar
 * navigation and the four links respond to input; the other views are only bound.
 */
package com.bellarel.player;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;

/**
 * Every view field is filled once in initViews, and onCreate calls it before anything else touches
 * the views.
 */
public class PrivacyActivity extends AppCompatActivity {
    private AppBarLayout appBar;
    private CoordinatorLayout rootLayout;
    private Toolbar toolbar;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private TextView policyText1;
    private TextView policyText2;
    private TextView policyText3;
    private TextView policyText4;
    private TextView policyLink1;
    private TextView policyLink2;
    private TextView policyLink3;
    private TextView policyLink4;
    private TextView policyText5;
    private TextView policyText6;
    private TextView policyText7;
    private TextView policyText8;
    private TextView policyText9;
    private TextView policyText10;
    private TextView sectionText1;
    private TextView sectionText2;
    private TextView policyText11;
    private TextView policyText12;
    private TextView policyText13;
    private TextView policyText14;
    private TextView policyText15;
    private TextView headingText;
    private TextView sectionText3;
    private TextView sectionText4;
    private TextView sectionText5;
    private TextView sectionText6;
    private TextView sectionText7;
    private TextView policyText16;
    private TextView policyText17;

    Intent intent = new Intent();

    /**
     * Runs only after setContentView, since every findViewById here needs the inflated privacy
     * layout, and any id missing from it would leave its field null.
     */
    private void initViews(Bundle savedInstanceState) {
        appBar = findViewById(R.id.appBar);

        rootLayout = findViewById(R.id.rootLayout);

        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come before the two getSupportActionBar calls below; without it
        // those calls would have no action bar to return.
        setSupportActionBar(toolbar);

        // These two calls show the up arrow and make the home area clickable; the click itself is
        // handled by the navigation listener set below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);

        // The toolbar's navigation icon is handled by BackClickListener, not by an options-menu
        // callback.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        scrollView = findViewById(R.id.scrollView);

        contentLayout = findViewById(R.id.contentLayout);

        // The first two texts use the generic ids label1 and label2, which are looked up in this
        // activity's own layout only.
        policyText1 = findViewById(R.id.label1);

        policyText2 = findViewById(R.id.label2);

        policyText3 = findViewById(R.id.policyText3);

        policyText4 = findViewById(R.id.policyText4);

        policyLink1 = findViewById(R.id.policyLink1);

        policyLink2 = findViewById(R.id.policyLink2);

        policyLink3 = findViewById(R.id.policyLink3);

        policyLink4 = findViewById(R.id.policyLink4);

        policyText5 = findViewById(R.id.policyText5);

        policyText6 = findViewById(R.id.policyText6);

        policyText7 = findViewById(R.id.policyText7);

        policyText8 = findViewById(R.id.policyText8);

        policyText9 = findViewById(R.id.policyText9);

        policyText10 = findViewById(R.id.policyText10);

        sectionText1 = findViewById(R.id.sectionText1);

        sectionText2 = findViewById(R.id.sectionText2);

        policyText11 = findViewById(R.id.policyText11);

        policyText12 = findViewById(R.id.policyText12);

        policyText13 = findViewById(R.id.policyText13);

        policyText14 = findViewById(R.id.policyText14);

        policyText15 = findViewById(R.id.policyText15);

        headingText = findViewById(R.id.headingText);

        sectionText3 = findViewById(R.id.sectionText3);

        sectionText4 = findViewById(R.id.sectionText4);

        sectionText5 = findViewById(R.id.sectionText5);

        sectionText6 = findViewById(R.id.sectionText6);

        sectionText7 = findViewById(R.id.sectionText7);

        policyText16 = findViewById(R.id.policyText16);

        policyText17 = findViewById(R.id.policyText17);

        // Each of the four links gets a different listener class, each holding this activity, and
        // setting a listener also makes that text view clickable.
        policyLink1.setOnClickListener(new PolicyLinkClickListener(this));
        policyLink2.setOnClickListener(new TermsLinkClickListener(this));
        policyLink3.setOnClickListener(new ContactLinkClickListener(this));
        policyLink4.setOnClickListener(new SupportLinkClickListener(this));

    }

    private void clearEverything() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initViews(savedInstanceState);

        // Firebase and the ads SDK are initialized only after the views are bound, and neither
        // call depends on the views.
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this);

        // Runs last, after both SDK calls.
        clearEverything();
    }
}
