/*
 * A base class that only passes obj, view and i to ViewDataBinding and keeps the bound
 * notification for the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.profile.model.NotificationItem;

/**
 * Holds the notification shown in this row. The view arguments are accepted here but not stored.
 */
public abstract class SingleNotificationItemBinding extends ViewDataBinding {
    /**
     * Assigning this field directly marks nothing dirty; the subclass's setItem does that.
     */
    public NotificationItem mItem;

    public SingleNotificationItemBinding(Object obj, View view, int i, CardView cardView, LinearLayout layoutMain, LinearLayout layoutUserName) {
        super(obj, view, i);
    }
}
