package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardBinding;

/**
 * Row holder of single_search_item; the binding is made once over the row's views.
 */
public class SearchResultHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public SearchResultHolder(View itemView) {
        super(itemView);
        binding = new CardBinding(null, itemView);
    }

    public CardBinding getBinding() {
        return binding;
    }
}
