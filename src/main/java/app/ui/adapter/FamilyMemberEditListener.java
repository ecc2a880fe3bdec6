/*
 * Edit-button handler for a family member row that hands the row's bound index to onEditClick. The
 * adapter's listener is read when the click happens, and if it is null nothing is called.
 */
package app.ui.adapter;

import android.view.View;

public class FamilyMemberEditListener implements View.OnClickListener {

      public final FamilyMemberAdapter adapter;

      public final int position;

      public FamilyMemberEditListener(FamilyMemberAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
      }

      @Override
      public void onClick(View v) {
          if (adapter.listener != null) {
                 adapter.listener.onEditClick(position);
        }
      }
}
