/*
 * Robolectric tests of the list screen: the saved entries, the add and edit dialogs, the row menu
 * and delete, the search toggle, opening the player, the menu sheet's listeners, the request
 * helper and the network guard. The helpers share state through the application's shared
 * preferences: start() writes the JSON before the activity is built, so onCreate reads it, and
 * saved() reads it back after an action. Dialogs are reached through ShadowDialog's latest dialog,
 * so after each click that should open one, latestDialog must be called before anything else opens
 * another. await and Recorder let the network tests run the main looper until callbacks posted
 * from the request thread have arrived.
 */
package com.bellarel.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The list screen's jobs. Keys, file names and addresses are hidden strings: the stand-ins give "". */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Three one-key objects; their exact text lets a test check that a failed save leaves the
     * preferences untouched and that delete drops only the middle object.
     */
    static final String THREE = "[{\"\":\"first\"},{\"\":\"second\"},{\"\":\"third\"}]";

    /**
     * A null argument leaves the preferences as they are, which in a fresh test means no entries;
     * commit writes synchronously, so onCreate already sees the value, and idling the looper runs
     * whatever onCreate posted.
     */
    static MainActivity start(String savedJson) {
        if (savedJson != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE)
                    .edit().putString("", savedJson).commit();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static String saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).getString("", null);
    }

    /**
     * Fails at once when the latest dialog is not showing, so a click that should have opened a
     * dialog shows up here rather than as a later null.
     */
    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Asks the adapter for a row with no recycled view, so the listeners and backgrounds checked
     * are the ones getView sets for that position.
     */
    static View row(MainActivity activity, int position) {
        return activity.listView.getAdapter().getView(position, null, activity.listView);
    }

    static Dialog menuOf(MainActivity activity, int position) {
        // The manager icon on a row opens that row's menu dialog.
        row(activity, position).findViewById(R.id.layout_manager).performClick();
        return latestDialog();
    }

    @Test
    public void savedEntriesShowAsRowsOrTheEmptyLayout() {
        MainActivity activity = start(THREE);
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(3, activity.listView.getAdapter().getCount());
        View row = row(activity, 2);
        assertTrue(row.findViewById(R.id.layout_manager).hasOnClickListeners());
        assertTrue(row.findViewById(R.id.item_layout).getBackground() instanceof HistoryRowDrawable);
        assertTrue(row.findViewById(R.id.item_main).getBackground() instanceof HistoryItemDrawable);

        // An empty JSON array gives an empty list, which hides the list and shows the empty layout
        // instead.
        MainActivity none = start("[]");
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, none.listView.getVisibility());
    }

    @Test
    public void addDialogChecksTheFirstTwoFieldsAndDismisses() {
        MainActivity activity = start(THREE);
        activity.findViewById(R.id.fab).performClick();
        Dialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.nameField);
        EditText second = dialog.findViewById(R.id.emailField);
        View save = dialog.findViewById(R.id.positiveButton);

        // The fields are checked in order: with both empty, only the name is flagged and only one
        // toast shows.
        save.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(name.getBackground() instanceof ErrorFieldDrawable);

        // Once the name is filled, the next save flags the second field with its own background
        // and a second toast.
        name.setText("News");
        save.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(second.getBackground() instanceof EmptyFieldDrawable);

        // both filled: CryptoUtil.encrypt needs its hidden algorithm names, so the entry stops there unsaved
        second.setText("http://127.0.0.1/v.m3u8");
        // Even with both fields filled, the preferences still hold exactly THREE and the dialog
        // stays open.
        save.performClick();
        assertEquals(THREE, saved());
        assertTrue(dialog.isShowing());

        // The negative button closes the dialog without saving anything.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowMenuOpensEditDeleteCancel() {
        MainActivity activity = start(THREE);
        Dialog menu = menuOf(activity, 0);
        assertNotNull(menu.findViewById(R.id.button_one));
        assertNotNull(menu.findViewById(R.id.button_two));
        // The third button only dismisses the menu; the other two are opened by the tests that
        // follow.
        menu.findViewById(R.id.button_three).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void editOpensTheFiveFieldDialogInPlaceOfTheMenu() {
        MainActivity activity = start(THREE);
        Dialog menu = menuOf(activity, 1);
        // Edit dismisses the menu before showing the five-field dialog, so latestDialog now
        // returns the edit dialog and not the menu.
        menu.findViewById(R.id.button_one).performClick();
        assertFalse(menu.isShowing());
        Dialog edit = latestDialog();
        assertNotNull(edit.findViewById(R.id.fifth_input_edit));
        // the entry's fields decrypt and re-encrypt under hidden names: Save leaves the list as it was
        edit.findViewById(R.id.button_one).performClick();
        assertEquals(THREE, saved());
        // In the edit dialog the second button closes it.
        edit.findViewById(R.id.button_two).performClick();
        assertFalse(edit.isShowing());
    }

    @Test
    public void deleteRemovesTheEntryAtItsIndexSavesAndReopensTheList() {
        MainActivity activity = start(THREE);
        Dialog menu = menuOf(activity, 1);
        // Delete removes index 1, so "second" goes and the other two keep their order; the screen
        // then restarts itself, shown by the new MainActivity intent and the finishing flag,
        // instead of only refreshing its adapter.
        menu.findViewById(R.id.button_two).performClick();
        assertEquals("[{\"\":\"first\"},{\"\":\"third\"}]", saved());
        assertFalse(menu.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toggleSwapsTitleAndSearchAndTypingFiltersRows() {
        MainActivity activity = start(THREE);
        View title = activity.findViewById(R.id.titleView);
        // Each click swaps the title and the search field and changes the icon; two clicks bring
        // back search mode so that typing can be tested.
        activity.clearIcon.performClick();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, activity.searchInput.getVisibility());
        assertEquals(R.drawable.title_icon, shadowOf(activity.clearIcon.getDrawable()).getCreatedFromResId());
        activity.clearIcon.performClick();
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.VISIBLE, activity.searchInput.getVisibility());
        assertEquals(R.drawable.search_icon, shadowOf(activity.clearIcon.getDrawable()).getCreatedFromResId());

        // names decrypt under hidden keys, so no name matches typed text: every row is walked and dropped
        activity.searchInput.setText("news");
        assertEquals(0, activity.listView.getAdapter().getCount());
        // Clearing the text brings all three rows back, so the filter runs over the saved list and
        // not over the rows left after the last filter.
        activity.searchInput.setText("");
        assertEquals(3, activity.listView.getAdapter().getCount());
    }

    @Test
    public void rowTapOpensThePlayerWithTheEntrysFields() {
        MainActivity activity = start(THREE);
        ListView list = activity.listView;
        // Position 1 goes with row 1's view; the player intent carries that entry's stored value
        // unchanged, "second".
        list.performItemClick(row(activity, 1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("second", intent.getStringExtra(""));
    }

    @Test
    public void menuSheetStopsAtItsHiddenColourAndItsItemsDoTheirActions() {
        MainActivity activity = start(THREE);
        // the sheet's gradient colours are hidden strings: Color.parseColor("") stops it before it shows
        assertThrows(StringIndexOutOfBoundsException.class, () -> activity.findViewById(R.id.searchIcon).performClick());

        // The listeners are built directly around a MenuDialogOpener, so each action can be
        // checked without the sheet; the started intent of each click is read before the next
        // click.
        MenuDialogOpener opener = new MenuDialogOpener(activity);
        View view = activity.findViewById(R.id.searchIcon);
        new ShareClickListener(opener).onClick(view);
        // Share goes through a system chooser rather than straight to one target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        new ItemActionClickListener(opener).onClick(view);
        assertTrue(shadowOf(activity).getNextStartedActivity().hasExtra(""));
        new StoreOpenClickListener(opener).onClick(view);
        assertNotNull(shadowOf(activity).getNextStartedActivity().getData());
        new PrivacyClickListener(opener).onClick(view);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        new LinkOpenClickListener(opener).onClick(view);
        assertNotNull(shadowOf(activity).getNextStartedActivity().getData());
        // Exit finishes the activity rather than starting anything.
        new ExitAppClickListener(opener).onClick(view);
        assertTrue(activity.isFinishing());
    }

    /** Runs the main looper until done, or 5 s; returns what the looper threw, if anything. */
    static RuntimeException await(java.util.function.BooleanSupplier done) throws InterruptedException {
        RuntimeException thrown = null;
        // 250 rounds of 20 ms make the 5 s; an exception from a posted task is kept instead of
        // rethrown and the loop goes on, so only the last one is returned.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            try {
                ShadowLooper.idleMainLooper();
            } catch (RuntimeException e) {
                thrown = e;
            }
        }
        return thrown;
    }

    /**
     * Keeps each callback as one line in arrival order, for example "success form saved", and the
     * header map of the last success.
     */
    static class Recorder implements ResponseCallback {
        final List<String> calls = new ArrayList<>();
        HashMap<String, Object> headers;

        @Override
        public void onFailure(String id, String message) {
            calls.add("failure " + id + " " + message);
        }

        @Override
        public void onSuccess(String id, String response, HashMap<String, Object> headers) {
            calls.add("success " + id + " " + response);
            this.headers = headers;
        }
    }

    @Test
    public void updateRequestGetsItsReplyParsedUpToTheHiddenNames() throws Exception {
        MainActivity activity = start(null);
        try (MockWebServer server = new MockWebServer()) {
            // Ten characters come before the JSON array and two after it; versionItems still gets
            // the "v2" entry, so the reply handler parses only what lies between them.
            server.enqueue(new MockResponse().setBody("0123456789[{\"\":\"v2\"}]xx"));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            RequestParams request = new RequestParams(activity);
            HashMap<String, Object> params = new HashMap<>();
            params.put("v", "1");
            // With mode 0 and GET the params go into the query string, seen below as /update?v=1.
            request.setParamsAndMethod(params, 0);
            request.execute(HttpClient.METHOD_GET, server.url("/update").toString(), "", new ResultCallback(activity));
            // takeRequest blocks until the request arrives, because execute sends it from another
            // thread.
            RecordedRequest recorded = server.takeRequest();
            assertEquals("GET", recorded.getMethod());
            assertEquals("/update?v=1", recorded.getPath());
            // Waits for versionItems to fill; the NullPointerException returned is what the main
            // looper threw after parsing, as the handler went on.
            RuntimeException stop = await(() -> !activity.versionItems.isEmpty());
            assertEquals("v2", activity.versionItems.get(0).get(""));
            // the version decrypts under a hidden key, and the connectivity service is asked for by a hidden name
            assertEquals("", activity.latestVersion);
            assertTrue(stop instanceof NullPointerException);
        }
    }

    @Test
    public void requestsPostFormsAndReportFailures() throws Exception {
        MainActivity activity = start(null);
        Recorder recorder = new Recorder();
        try (MockWebServer server = new MockWebServer()) {
            // The callback gets the body as "saved" without its surrounding spaces, and the
            // response headers as a map keyed by header name.
            server.enqueue(new MockResponse().setBody("  saved  ").addHeader("X-Version", "2"));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            RequestParams form = new RequestParams(activity);
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", "News");
            form.setParamsAndMethod(params, 0);
            // With mode 0 and POST the params travel as a URL-encoded form body, name=News.
            form.execute("POST", server.url("/save").toString(), "form", recorder);
            RecordedRequest recorded = server.takeRequest();
            assertEquals("POST", recorded.getMethod());
            assertEquals("name=News", recorded.getBody().readUtf8());
            await(() -> !recorder.calls.isEmpty());
            assertEquals("success form saved", recorder.calls.get(0));
            assertEquals("2", recorder.headers.get("X-Version"));

            // Once the server is shut down its port refuses the connection, so the same id reaches
            // onFailure with the error message after it.
            server.shutdown();
            new RequestParams(activity).execute(HttpClient.METHOD_GET, server.url("/gone").toString(), "gone", recorder);
            await(() -> recorder.calls.size() > 1);
            assertTrue(recorder.calls.get(1).startsWith("failure gone "));
        }
        // An address that is not a URL fails at once on this thread, with the address itself as
        // the message, which is why no await is needed before the check.
        new RequestParams(activity).execute(HttpClient.METHOD_GET, "no address", "bad", recorder);
        assertEquals("failure bad no address", recorder.calls.get(2));
    }

    @Test
    public void networkGuardDialogExitsTheApp() {
        // the interface names are hidden, so every interface matches
        MainActivity activity = start(null);
        // The guard's dialog is already showing by now, and its No button finishes the screen.
        assertTrue(activity.hasVpnInterface());
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.buttonNo).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentExtrasStayOnTheListWhileTheAddressHoldsTheHiddenMarker() {
        // An .mpd address passed as an extra starts nothing else, and the list stays open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("", "http://127.0.0.1/v.mpd");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
