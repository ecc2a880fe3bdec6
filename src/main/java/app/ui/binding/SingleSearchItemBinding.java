/*
 * A base class that only passes obj, view and i to ViewDataBinding and keeps the bound
 * SearchResponse for the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import d.c.a.search.SearchResponse;

/**
 * Holds the search result shown in this card. The view arguments are accepted here but not stored.
 */
public abstract class SingleSearchItemBinding extends ViewDataBinding {
    /**
     * Assigning this field directly marks nothing dirty; the subclass's setItem does that.
     */
    public SearchResponse mItem;

    public SingleSearchItemBinding(Object obj, View view, int i, CardView cardView, LinearLayout layoutMain, LinearLayout layoutUserName) {
        super(obj, view, i);
    }
}
