/*
 * Home screen that loads a saved history list from shared preferences, sends a request through
 * RequestParams with ResultCallback as the reply handler, and adds a banner ad. On each start it
 * checks network interface names for markers. A match shows a blocking dialog. Otherwise it reads
 * the launch extras and, unless the source value contains a fixed marker, forwards them to
 * PlayerActivity and closes. The listener classes receive this activity, so they can reach its
 * package-private fields.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringResources;

public class MainActivity extends AppCompatActivity {
	private static final String lookupKey = StringResources.decode("");
	TextView titleView;
	ListView listView;
	SharedPreferences prefs;
	String latestVersion = "";
	String updateUrl = "";
	String appVersion = "";
	HashMap<String, Object> requestParams = new HashMap<>();
	private String sourceUrl = "";
	private String videoTitle = "";
	String subtitle = "";
	String listJson = "";
	double scrollX = 0;
	double scrollY = 0;
	double size = 0;
	double id = 0;
	String category = "";
	private String referer = "";
	double progress = 0;
	private final AtomicBoolean isLoading = new AtomicBoolean(false);
	private Context context = this;
	private String quality = "";
	private HashMap<String, Object> versionParams = new HashMap<>();
	private String serverUrl = "";
	private String videoId = "";
	ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	private ArrayList<String> history = new ArrayList<>();
	ArrayList<HashMap<String, Object>> versionItems = new ArrayList<>();
	Intent playerIntent = new Intent();
	Intent nextIntent = new Intent();
	Intent privacyIntent = new Intent();
	Intent linkIntent = new Intent();
	private Intent resultIntent = new Intent();
	private LinearLayout adContainer;
	EditText searchInput;
	ImageView clearIcon;
	private ImageView searchIcon;
	private FloatingActionButton fab;
	private AlertDialog.Builder alertBuilder;
	private AlertDialog.Builder confirmBuilder;
	private AlertDialog.Builder errorBuilder;
	private LinearLayout headerLayout;
	private LinearLayout listLayout;
	private LinearLayout emptyLayout;
	private TextView subtitleView;
	private RequestParams apiClient;
	private ResponseCallback responseCallback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// initViews must run before initContent, because it creates prefs, apiClient and
		// responseCallback, which initContent uses at once.
		initViews(savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		initContent();
	}
	private void initViews(Bundle savedInstanceState) {
		
		fab = findViewById(R.id.fab);
		headerLayout = findViewById(R.id.headerLayout);
		listLayout = findViewById(R.id.listLayout);
		emptyLayout = findViewById(R.id.emptyLayout);
		listView = findViewById(R.id.listView);
		adContainer = findViewById(R.id.adContainer);
		searchIcon = findViewById(R.id.searchIcon);
		titleView = findViewById(R.id.titleView);
		searchInput = findViewById(R.id.searchInput);
		clearIcon = findViewById(R.id.clearIcon);
		subtitleView = findViewById(R.id.subtitleView);
		prefs = getSharedPreferences(StringResources.decode(""), MODE_PRIVATE);
		alertBuilder = new AlertDialog.Builder(this);
		confirmBuilder = new AlertDialog.Builder(this);
		errorBuilder = new AlertDialog.Builder(this);
		apiClient = new RequestParams(this);
		listView.setOnItemClickListener(new MainItemClickListener(this));
		searchIcon.setOnClickListener(new MenuDialogOpener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		clearIcon.setOnClickListener(new ToggleClickListener(this));
		fab.setOnClickListener(new DialogClickListener(this));
		responseCallback = new ResultCallback(this);
	}
	private void initContent() {
		serverUrl = StringResources.decode("");
		versionParams = new HashMap<>();
		// Only the key goes through decode, which applies ROT13. The value is used as
		// StringResources returns it.
		versionParams.put(decode(StringResources.decode("")), StringResources.decode(""));
		apiClient.setParamsAndMethod(versionParams, 0);
		// ROT13 is applied to the joined string, so serverUrl and the appended path are rotated
		// together.
		apiClient.execute(StringResources.decode(""), decode(serverUrl.concat(StringResources.decode(""))), "", responseCallback);
		versionParams.clear();
		String pkg = StringResources.decode("");
		PackageManager pm = getPackageManager();
		try {
			// Only versionName is read. If the package is not found, appVersion keeps its empty
			// default.
			PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
			appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		searchInput.setBackground(new MainStrokedDrawable(this).strokeRounded(15, 0, 0, 0xFFFFFFFF));
		progress = 0;
		searchInput.setVisibility(View.GONE);
		// This block runs only when a non-empty value is stored. Otherwise the list and the empty
		// view keep the visibility set in the layout.
		if (!prefs.getString(StringResources.decode(""), "").equals("")) {
			history.clear();
			items = new Gson().fromJson(prefs.getString(StringResources.decode(""), ""), new MainHistoryType(this).getType());
			listView.setAdapter(new HistoryAdapter(this, items));
			((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
			listJson = new Gson().toJson(items);
			// Exactly one of the placeholder and the list is visible, so a stored empty array
			// shows the placeholder.
			if (items.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
		new ConsentManager(this).requestConsent();
		// finish() inside readIntentExtras does not end this method, so the banner below is still
		// built when the player is launched.
		readIntentExtras();
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(StringResources.decode(""));
		adView.loadAd(new AdRequest.Builder().build());
		adContainer.addView(adView);
	}
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, including returns from other activities. When finish() was already
		// called during onCreate, Android skips onStart, so neither branch runs then.
		if (hasVpnInterface()) {
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			View inner = getLayoutInflater().inflate(R.layout.dialog, null);
			// getWindow is non-null because create() has already built the dialog. The transparent
			// window lets the rounded card drawable set the visible shape.
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setView(inner);
			LinearLayout vpnLayout = inner.findViewById(R.id.vpnLayout);
			vpnLayout.setBackground(new MainCardDrawable(this).strokeRounded(25, 0, 0, 0xFFFFFFFF));
			TextView title = inner.findViewById(R.id.dialogTitle);
			title.setTypeface(Typeface.createFromAsset(getAssets(), StringResources.decode("")), Typeface.BOLD);
			TextView labelTitle = inner.findViewById(R.id.labelTitle);
			labelTitle.setTypeface(Typeface.createFromAsset(getAssets(), StringResources.decode("")), Typeface.BOLD);
			TextView labelMessage = inner.findViewById(R.id.labelMessage);
			labelMessage.setTypeface(Typeface.createFromAsset(getAssets(), StringResources.decode("")), Typeface.BOLD);
			LinearLayout buttonNo = inner.findViewById(R.id.buttonNo);
			buttonNo.setBackground(new ActivityBackgroundDrawable(this).styleCard(15, 0, 0, 0xFF212121));
			buttonNo.setOnClickListener(new FinishAppClickListener(this));
			// Not cancelable, so back presses and outside touches leave the dialog up. buttonNo is
			// the only view here given a listener.
			dialog.setCancelable(false);
			dialog.show();
		} else {
			readIntentExtras();
		}
	}
	/**
	 * Each of the five extras falls back when absent: the first three to fixed values, and referer
	 * and quality to an empty string, so those two are never null.
	 */
	public void readIntentExtras() {
		if (getIntent().getStringExtra(StringResources.decode("")) == null) {videoId = StringResources.decode("");}
		else {videoId = getIntent().getStringExtra(StringResources.decode(""));};
		if (getIntent().getStringExtra(StringResources.decode("")) == null) {sourceUrl = StringResources.decode("");}
		else {sourceUrl = getIntent().getStringExtra(StringResources.decode(""));};
		if (getIntent().getStringExtra(StringResources.decode("")) == null) {videoTitle = StringResources.decode("");}
		else {videoTitle = getIntent().getStringExtra(StringResources.decode(""));};
		if (getIntent().getStringExtra(StringResources.decode("")) == null) {referer = "";}
		else {referer = getIntent().getStringExtra(StringResources.decode(""));};
		if (getIntent().getStringExtra(StringResources.decode("")) == null) {quality = "";}
		else {quality = getIntent().getStringExtra(StringResources.decode(""));};
		// When sourceUrl contains the marker, nothing is forwarded and this screen stays.
		// Otherwise all five values go to PlayerActivity.
		if (!sourceUrl.contains(StringResources.decode(""))) {
			playerIntent.setClass(getApplicationContext(), PlayerActivity.class);
			playerIntent.putExtra(StringResources.decode(""), videoId);
			playerIntent.putExtra(StringResources.decode(""), sourceUrl);
			playerIntent.putExtra(StringResources.decode(""), videoTitle);
			playerIntent.putExtra(StringResources.decode(""), referer);
			playerIntent.putExtra(StringResources.decode(""), quality);
			startActivity(playerIntent);
			// Removes this activity, so backing out of the player does not return here.
			finish();
		}
	}
	/**
	 * Because ROT13 is its own inverse, decode applied twice returns ASCII input unchanged.
	 */
	public String decode(String input) {
		return rot13(input);
	}
	/**
	 * Shifts each letter 13 places within its case and copies other characters unchanged, e.g.
	 * Hello, 42 becomes Uryyb, 42. The modulo wraps z (25+13=38, 38%26=12) to m.
	 */
	public String rot13(String input) {
		StringBuilder out = new StringBuilder();
		for (char c : input.toCharArray()) {
			if (Character.isLetter(c)) {
				int base = Character.isUpperCase(c) ? 'A' : 'a';
				c = (char) (base + ((c - base + 13) % 26));
			}
			out.append(c);
		}
		return out.toString();
	}
	/**
	 * Makes the view focusable in both modes and shows the soft keyboard when it gains focus.
	 */
	public void enableTextInput(TextView textView) {
		textView.setShowSoftInputOnFocus(true);
		textView.setFocusable(true);
		textView.setFocusableInTouchMode(true);
	}
	/**
	 * Returns true at the first tracked name that contains any of three markers. It returns false
	 * when listing the interfaces throws, since every Exception is caught.
	 */
	public boolean hasVpnInterface() {
		try {
			Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
			// Keeps the name of the last interface seen that was up
			String n = "";
			while (iterator.hasNext()) {
				NetworkInterface ni = iterator.next();
				// Example: if wlan0 is up and the next interface is down, that next pass checks
				// wlan0 again, so a down interface never matches by its own name.
				if (ni.isUp()) {n = ni.getName();}
				Log.d(StringResources.decode(""), StringResources.decode("").concat(n));
				if (n.contains(StringResources.decode("")) || n.contains(StringResources.decode("")) || n.contains(StringResources.decode(""))) {
					return true;
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
		return false;
	}
	/**
	 * Sets a fixed action, uses a fixed prefix plus targetUri as the data URI, adds both values as
	 * extras and starts the intent. targetUri must be non-null because String.concat throws on
	 * null.
	 */
	public void sendIntent(Intent intentName, String targetUri, String titleValue, String subtitleValue) {
		intentName.setAction(StringResources.decode(""));
		intentName.setData(Uri.parse(StringResources.decode("").concat(targetUri)));
		intentName.putExtra(StringResources.decode(""), titleValue);
		intentName.putExtra(StringResources.decode(""), subtitleValue);
		startActivity(intentName);
	}
}
