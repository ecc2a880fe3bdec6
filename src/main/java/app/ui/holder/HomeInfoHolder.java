/*
 * Looks up the four text views and the change-home button of one home row once at creation, so an
 * adapter can refill a recycled row without repeating findViewById lookups.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cims.dmp.R;

/**
 * Row holder of single_home_info: four texts and the change-home button.
 */
public class HomeInfoHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView detailsText;
    public final View changeHomeButton;

    public HomeInfoHolder(View itemView) {
        super(itemView);
        // Each field is null if single_home_info lacks its id; the fields are final, so a holder
        // always keeps the views of the row it was built with.
        titleText = itemView.findViewById(R.id.tvTitle);
        subtitleText = itemView.findViewById(R.id.tvSubtitle);
        descriptionText = itemView.findViewById(R.id.tvDescription);
        detailsText = itemView.findViewById(R.id.tvDetails);
        changeHomeButton = itemView.findViewById(R.id.btnHomeChange);
    }
}
