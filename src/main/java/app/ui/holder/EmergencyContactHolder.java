/*
 * Holds one emergency contact row for a RecyclerView: the binding over the row, and the delete
 * layout looked up on its own so a click handler can be set on it.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cims.dmp.R;

import app.ui.binding.EmergencyContactItemBindingImpl;

/**
 * Row holder of emergency_contact_item; the binding is made once over the row's views.
 */
public class EmergencyContactHolder extends RecyclerView.ViewHolder {
    public final EmergencyContactItemBindingImpl binding;
    public final View removeButton;

    public EmergencyContactHolder(View itemView) {
        super(itemView);
        // The binding is built over the row view that already exists, with a null component,
        // rather than inflating a new one.
        binding = new EmergencyContactItemBindingImpl(null, itemView);
        removeButton = itemView.findViewById(R.id.layoutDelete);
    }

    public EmergencyContactItemBindingImpl getBinding() {
        return binding;
    }
}
