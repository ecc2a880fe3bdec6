/*
 * Looks up the name text and edit button of one family member row once, so a recycled row is
 * rebound without new findViewById calls.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cims.dmp.R;

/**
 * Row holder of single_family_member: the member's name and the edit button.
 */
public class FamilyMemberHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final View editButton;

    public FamilyMemberHolder(View itemView) {
        super(itemView);
        // findViewById gives null when the row lacks the id, and the final field then stays null.
        nameText = itemView.findViewById(R.id.tvName);
        editButton = itemView.findViewById(R.id.imEdit);
    }
}
