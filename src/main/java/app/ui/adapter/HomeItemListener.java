/*
 * Whole-row handler for a home entry that calls onHomeAction with the row's bound index and the
 * tag ItemView. It skips the call while no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public class HomeItemListener implements View.OnClickListener {

    public final HomeInfoAdapter adapter;

    public final int position;

    public HomeItemListener(HomeInfoAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onHomeAction(position, "ItemView");
        }
    }
}
