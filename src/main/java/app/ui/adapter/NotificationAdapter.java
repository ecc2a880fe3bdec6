/*
 * Lists notifications in a RecyclerView with one data-bound row each. Tapping a row sends its
 * bound index to onNotificationSelected through the public listener field. There is no setItems
 * here, so the list given to the constructor is the one shown, and changes to it appear only after
 * a notify call.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.NotificationHolder;
import app.profile.model.NotificationItem;

import com.cims.dmp.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<NotificationItem> items = new ArrayList();
    public NotificationAdapterListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        NotificationHolder notificationHolder = (NotificationHolder)vh;
        NotificationItem notification = items.get(i);
        notificationHolder.getBinding().setVariable(1, notification);
        notificationHolder.getBinding().executePendingBindings();
        notificationHolder.itemView.setOnClickListener(new NotificationSelectListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(context)
                .inflate(R.layout.single_notification_item, parent, false);
        return new NotificationHolder(itemView);
    }

    public NotificationAdapter(Context context, List<NotificationItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface NotificationAdapterListener {
        void onNotificationSelected(int pos);

    }


}
