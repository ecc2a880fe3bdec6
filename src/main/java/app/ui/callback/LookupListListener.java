/*
 * Declares the callbacks of a lookup list load; items are SearchResponse objects, and failure also
 * passes a list but no JSON.
 */
package app.ui.callback;

import android.content.Context;

import java.util.List;

import d.c.a.search.SearchResponse;

/**
 * Hears the loaded lookup list, or the status code and message of a failed load.
 */
public interface LookupListListener {
    void onLookupListLoaded(Context context, String message, List<SearchResponse> list);

    void onLookupListLoadFailed(Context context, int statusCode, String message, List<SearchResponse> list);
}
