/*
 * Keeps one notification row's binding for a RecyclerView, built once over the row's views so that
 * rebinding a recycled row only sets values.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SingleNotificationItemBindingImpl;

/**
 * Row holder of single_notification_item; the binding is made once over the row's views.
 */
public class NotificationHolder extends RecyclerView.ViewHolder {
    public final SingleNotificationItemBindingImpl binding;

    public NotificationHolder(View itemView) {
        super(itemView);
        binding = new SingleNotificationItemBindingImpl(null, itemView);
    }

    /**
     * Returns the same object as the public binding field.
     */
    public SingleNotificationItemBindingImpl getBinding() {
        return binding;
    }
}
