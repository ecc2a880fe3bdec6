/*
 * Delete-button handler for an employee row that passes the row's bound index to onServantDeleted.
 * It does nothing while the adapter's listener is null.
 */
package app.ui.adapter;

import android.view.View;

public class ServantDeleteListener implements View.OnClickListener {

    public final ServantAdapter adapter;

    public final int position;

    public ServantDeleteListener(ServantAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onServantDeleted(position);
        }
    }
}
