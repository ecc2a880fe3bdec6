package ui.dialog.list;

import android.view.ViewTreeObserver;

import java.util.Collections;

public class SelectionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MaterialDialog owner;

    public SelectionLayoutListener(MaterialDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so this runs only on the first layout.
        owner.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (owner.listType == MaterialDialog.ListType.SINGLE ||
                owner.listType == MaterialDialog.ListType.MULTI) {
            final int index;
            if (owner.listType == MaterialDialog.ListType.SINGLE) {
                // A negative selectedIndex means nothing is chosen, so nothing scrolls.
                if (owner.config.selectedIndex < 0) {
                    return;
                }
                index = owner.config.selectedIndex;
            } else {
                if (owner.selectedIndices == null || owner.selectedIndices.size() == 0) {
                    return;
                } else {
                    // Sorts the dialog's own selectedIndices in place. The smallest index is the
                    // scroll target: {5, 2, 9} scrolls to 2.
                    Collections.sort(owner.selectedIndices);
                    index = owner.selectedIndices.get(0);
                }
            }
            // Focus the list and scroll to the first selected item
            owner.listView.post(new FocusRunnable(this, index));
        }
    }
}
