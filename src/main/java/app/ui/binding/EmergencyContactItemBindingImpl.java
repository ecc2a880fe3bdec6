/*
 * Keeps one contact and one dirty-flag word that decides when the relation text is rewritten.
 * setItem and invalidateAll set bits and ask for a rebind. executeBindings takes and clears the
 * bits under the lock, then writes the text only if bit 0 or bit 1 was set. The constructor takes
 * its views from a six-slot array that mapBindings fills from the layout using sViewsWithIds.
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

import app.profile.model.EmergencyContact;

/**
 * Binds an EmergencyContact's relation into mboundView1. The other layout views are only handed to
 * the base constructor.
 */
public class EmergencyContactItemBindingImpl extends EmergencyContactItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: the item changed, bit 1: everything needs rebinding.
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;

    static {
        // Each value is a slot in the bindings array, after the bound views at 0 and 1. That makes
        // six slots in all.
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.layoutMain, 3);
        sViewsWithIds.put(R.id.layoutUserName, 4);
        sViewsWithIds.put(R.id.layoutDelete, 5);
    }

    public EmergencyContactItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 6 is the array length and must be larger than the highest slot in sViewsWithIds, which
        // is 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed as in sViewsWithIds.
    private EmergencyContactItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base constructor expects card, delete, main and user name in that order, so slot 5
        // is passed before slots 3 and 4.
        super(dataBindingComponent, view, 0, (CardView) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        // Sets mDirtyFlags to 2, replacing the initial -1. The first executeBindings() pass then writes the text
        // even if no item has been set.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setItem during this pass
            // sets bit 0 again and leads to another pass, so the change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mItem is read outside the lock, so this pass may show an item newer than the flags it
        // took.
        EmergencyContact item = this.mItem;
        String relation = null;
        // Mask 3 covers bit 0 and bit 1, and either bit forces the text to be rewritten.
        long itemDirty = 3 & dirtyFlags;
        // If the item is null, null is still written, so the view does not keep an earlier item's
        // relation.
        if (!(itemDirty == 0 || item == null)) {
            relation = item.relation;
        }
        if (itemDirty != 0) {
            this.mboundView1.setText(relation);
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
            // Assigns rather than ORs, which also drops a pending bit 0. Bit 1 still makes the
            // next pass rewrite the text.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 maps to the item. Any other id returns false and changes nothing.
        if (2 != variableId) {
            return false;
        }
        // A value of another type throws ClassCastException. A null value is accepted.
        setItem((EmergencyContact) variable);
        return true;
    }

    public void setItem(EmergencyContact emergencyContact) {
        // The field is assigned outside the lock. Only the flag update is synchronized.
        this.mItem = emergencyContact;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Id 2 is the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
