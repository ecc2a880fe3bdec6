package app.ui.callback;

import android.content.Context;

import java.util.List;

import d.c.a.search.SearchResponse;

/**
 * Neither callback receives JSON. Both pass a list of SearchResponse items.
 */
public interface ListLoadListener {
    void onListLoaded(Context context, String message, List<SearchResponse> list);

    void onListResult(Context context, int flag, String message, List<SearchResponse> list);
}
