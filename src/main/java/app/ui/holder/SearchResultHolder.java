/*
 * Keeps one search result row's binding for a RecyclerView, built once over the row view so a
 * recycled row is rebound without new lookups.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SingleSearchItemBindingImpl;

/**
 * Row holder of single_search_item; the binding is made once over the row's views.
 */
public class SearchResultHolder extends RecyclerView.ViewHolder {
    public final SingleSearchItemBindingImpl binding;

    public SearchResultHolder(View itemView) {
        super(itemView);
        binding = new SingleSearchItemBindingImpl(null, itemView);
    }

    /**
     * Returns the same object as the public binding field.
     */
    public SingleSearchItemBindingImpl getBinding() {
        return binding;
    }
}
