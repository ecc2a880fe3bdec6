package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblatix.cims.activity.SearchActivity;

import app.ui.adapter.SearchAdapter;
import d.c.a.search.SearchResponse;

/**
 * Filters the search adapter as the user types. allItems holds the full set and items holds
 * the shown subset.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String lowerText = charSequence.toString().toLowerCase();
        SearchAdapter adapter = SearchActivity.getAdapter(activity);
        // The query is trimmed and lower-cased, so "  Ab " matches "ab". An all-space query counts
        // as empty.
        String lowerCase = lowerText.trim().toLowerCase();
        // Rebuild the shown list from entries whose link or subtitle match the query
        adapter.items.clear();
        // An empty query restores every entry. Otherwise link and subtitle must be non-null.
        if (lowerCase.length() == 0) {
            adapter.items.addAll(adapter.allItems);
        } else {
            for (SearchResponse response : adapter.allItems) {
                if (response.link.toLowerCase().contains(lowerCase) || response.subtitle.toLowerCase().contains(lowerCase)) {
                    adapter.items.add(response);
                }
            }
        }
        // The list is redrawn only after it has been rebuilt.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
