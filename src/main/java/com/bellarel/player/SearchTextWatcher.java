/*
 * Filters the history list as the search text changes. It rebuilds the activity's item list from
 * its stored JSON on every change, then drops each entry whose decrypted field does not contain
 * the query. The filtered list goes to the list view. Items, size, id and category are fields on
 * MainActivity, so this watcher shares that state with the activity.
 */
package com.bellarel.player;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;

import unnamed.StringResources;

class SearchTextWatcher implements TextWatcher {
    final MainActivity topActivity;
    SearchTextWatcher(MainActivity activity) {
        topActivity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();
        // With empty stored JSON nothing is parsed and the list view is left as it is.
        if (!topActivity.listJson.equals("")) {
            Gson gson = new Gson();
            // Parsing the full JSON anew means each keystroke filters from the complete list, not
            // from the previous result. Deleting characters therefore brings entries back.
            topActivity.items = gson.fromJson(topActivity.listJson, new HistoryListTypeToken(SearchTextWatcher.this).getType());
            topActivity.size = topActivity.items.size();
            topActivity.id = topActivity.size - 1;
            {
                // walk the list from the end so removals keep the remaining indices valid
                int index = 0;
                for (; index < (int) topActivity.size; ++index) {
                    try {
                        // If decryption throws, category keeps its previous value, so the match
                        // test below uses the last successfully decrypted text.
                        topActivity.category = CryptoUtil.decrypt(StringResources.decode(""), topActivity.items.get((int) topActivity.id).get(StringResources.decode("")).toString());
                    } catch (GeneralSecurityException e) {
                    }
                    // The match is case-insensitive. An empty query matches everything, since its
                    // length is 0 and every string contains "". For example, query "ab" against
                    // "Cab" is kept, while "abcd" against "abc" is removed on length alone.
                    if (query.length() > topActivity.category.length() || !(topActivity.category.toLowerCase().contains(query.toLowerCase()))) {
                        topActivity.items.remove((int) topActivity.id);
                        topActivity.listView.setAdapter(new HistoryAdapter(topActivity, topActivity.items));
                    }
                    topActivity.id = topActivity.id - 1;
                }
                // The final adapter shows the filtered list even when no entry was removed inside
                // the loop.
                topActivity.listView.setAdapter(new HistoryAdapter(topActivity, topActivity.items));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
