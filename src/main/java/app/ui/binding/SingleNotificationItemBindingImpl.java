/*
 * Keeps one notification and one dirty-flag word that decides when the three texts are rewritten.
 * setItem ORs in bit 0 and invalidateAll sets the word to 2, and both ask for a rebind.
 * executeBindings takes and clears the word under the lock, then writes title, subtitle and detail
 * together when bit 0 or bit 1 was set. The constructor reads four bound views and three layout
 * views from a seven-slot array that mapBindings fills from the layout with sViewsWithIds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cims.dmp.R;

import app.profile.model.NotificationItem;

/**
 * Binds a NotificationItem's title, subtitle and detail into three text views, in that order.
 */
public class SingleNotificationItemBindingImpl extends SingleNotificationItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: the item changed, bit 1: everything needs rebinding.
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    static {
        // Slots 0 to 3 hold the bound views, so these start at 4. That makes seven slots in all,
        // matching the count passed in the constructor.
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.layoutMain, 5);
        sViewsWithIds.put(R.id.layoutUserName, 6);
    }

    public SingleNotificationItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 7 is the array length, one more than slot 6, the highest slot in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed as in sViewsWithIds.
    private SingleNotificationItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 4, 5 and 6 already follow the base constructor's order of card, main and user
        // name.
        super(dataBindingComponent, view, 0, (CardView) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(view);
        // Sets mDirtyFlags to 2, replacing the initial -1. The first executeBindings() pass then writes all
        // three texts even if no item has been set.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String detailText;
        String subtitleText;
        String titleText;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setItem during this pass
            // sets bit 0 again and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mItem is read outside the lock, so this pass may show a notification newer than the
        // flags it took.
        NotificationItem item = this.mItem;
        // Mask 3 covers bit 0 and bit 1. Either bit rewrites all three fields together, never just
        // one.
        long itemDirty = dirtyFlags & 3;
        // If the item is null, all three texts are cleared to null, so no earlier notification's
        // text stays visible.
        if (itemDirty == 0 || item == null) {
            detailText = null;
            subtitleText = null;
            titleText = null;
        } else {
            titleText = item.title;
            subtitleText = item.subtitle;
            detailText = item.detail;
        }
        if (itemDirty != 0) {
            // Views 1, 2 and 3 receive title, subtitle and detail in that order, so reordering the
            // views in the layout changes which text lands where.
            this.mboundView1.setText(titleText);
            this.mboundView2.setText(subtitleText);
            this.mboundView3.setText(detailText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each setItem or
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 0. Bit 1 alone still rewrites all
            // three texts.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 maps to the item. Any other id returns false and changes nothing.
        if (1 != variableId) {
            return false;
        }
        // A value that is not a NotificationItem throws ClassCastException. A null value is
        // accepted and clears all three texts on the next pass.
        setItem((NotificationItem) variable);
        return true;
    }

    public void setItem(NotificationItem notificationItem) {
        // The field is assigned outside the lock. Only the flag update is synchronized.
        this.mItem = notificationItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies with id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
