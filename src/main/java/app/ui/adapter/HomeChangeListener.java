/*
 * Change-home button handler that reports the row's bound index to onHomeAction with the action
 * tag BtnHomeChange. The tag lets the receiver tell this click apart from a tap on the row itself.
 */
package app.ui.adapter;

import android.view.View;

public class HomeChangeListener implements View.OnClickListener {

    public final HomeInfoAdapter adapter;

    public final int position;

    public HomeChangeListener(HomeInfoAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onHomeAction(position, "BtnHomeChange");
        }
    }
}
