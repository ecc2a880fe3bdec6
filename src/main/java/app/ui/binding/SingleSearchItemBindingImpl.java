/*
 * Keeps one SearchResponse and one dirty-flag word that decides when its resultTitle is written
 * into mboundView1. setItem ORs in bit 0 and invalidateAll sets the word to 2, and both request a
 * rebind. executeBindings swaps the word for 0 under the lock and writes the text only if bit 0 or
 * bit 1 was set. The constructor reads its views from a five-slot array that mapBindings fills
 * using sViewsWithIds.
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

import d.c.a.search.SearchResponse;

/**
 * Binds a SearchResponse's name into mboundView1. The other layout views are only handed to the
 * base constructor.
 */
public class SingleSearchItemBindingImpl extends SingleSearchItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: the item changed, bit 1: everything needs rebinding.
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;

    static {
        // Slots 0 and 1 hold the bound views, so these start at 2. That makes five slots in all.
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.layoutMain, 3);
        sViewsWithIds.put(R.id.layoutUserName, 4);
    }

    public SingleSearchItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 5 is the array length, one more than slot 4, the highest slot in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed as in sViewsWithIds.
    private SingleSearchItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 2, 3 and 4 match the base constructor's order of card, main and user name.
        super(dataBindingComponent, view, 0, (CardView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        // Sets mDirtyFlags to 2, replacing the initial -1. The first executeBindings() pass then writes the name
        // even if no item has been set.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags together means a setItem mid-pass sets bit 0 again and
            // leads to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mItem is read after the lock, so it may be a newer result than the flags describe.
        SearchResponse item = this.mItem;
        String title = null;
        // Mask 3 covers bit 0 and bit 1, and either bit forces the name to be rewritten.
        long itemDirty = 3 & dirtyFlags;
        // If the item is null, null is still written, clearing any earlier result's name.
        if (!(itemDirty == 0 || item == null)) {
            title = item.resultTitle;
        }
        if (itemDirty != 0) {
            // The text written is resultTitle, and nothing is written when no bit was set.
            this.mboundView1.setText(title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // True from construction until the first pass, and again after each setItem or
                // invalidateAll.
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment that overwrites any pending bit 0, while bit 1 still forces the
            // rewrite.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 maps to the item. Any other id returns false and changes nothing.
        if (3 != variableId) {
            return false;
        }
        // A value of another type throws ClassCastException. A null value is accepted.
        setItem((SearchResponse) variable);
        return true;
    }

    public void setItem(SearchResponse searchResponse) {
        // The field is assigned outside the lock; only the flag update below is synchronized.
        this.mItem = searchResponse;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies with id 3, matching setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
