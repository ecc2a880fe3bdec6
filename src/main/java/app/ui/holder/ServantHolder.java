/*
 * Keeps one servant row for a RecyclerView: its binding, and the delete layout looked up
 * separately so a click handler can be attached to it.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cims.dmp.R;

import app.ui.binding.ServantListItemBindingImpl;

/**
 * Row holder of servant_list_item; the binding is made once over the row's views.
 */
public class ServantHolder extends RecyclerView.ViewHolder {
    public final ServantListItemBindingImpl binding;
    public final View deleteButton;

    public ServantHolder(View itemView) {
        super(itemView);
        // Built with a null component over the row view that already exists, not inflated anew.
        binding = new ServantListItemBindingImpl(null, itemView);
        deleteButton = itemView.findViewById(R.id.layoutDelete);
    }

    public ServantListItemBindingImpl getBinding() {
        return binding;
    }
}
