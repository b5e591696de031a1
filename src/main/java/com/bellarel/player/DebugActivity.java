/*
 * Start-up screen that shows its layout, initialises Firebase and the mobile ads SDK, and then
 * launches MainActivity straight away.
 */
package com.bellarel.player;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

public class DebugActivity extends AppCompatActivity {
	private Intent launchIntent = new Intent();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug);
		restoreState(savedInstanceState);
		FirebaseApp.initializeApp(/*context=*/ this);
		MobileAds.initialize(this);
		openMainActivity();
	}
	private void restoreState(Bundle savedInstanceState) { }
	private void openMainActivity() {
		// The intent has no flags and this activity does not call finish(), so it stays on the
		// back stack beneath MainActivity.
		launchIntent.setClass(getApplicationContext(), MainActivity.class);
		startActivity(launchIntent);
	}
}
