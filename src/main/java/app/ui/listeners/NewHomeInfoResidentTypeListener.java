/*
 * Spinner selection callback for the new home info screen that has the activity re-read the
 * resident type whenever an item is selected.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.oblatix.cims.activity.NewHomeInfoActivity;
import com.oblatix.cims.activity.NewHomeInfoActivity_ViewBinding;

public class NewHomeInfoResidentTypeListener implements AdapterView.OnItemSelectedListener {

    public final NewHomeInfoActivity activity;

    public NewHomeInfoResidentTypeListener(NewHomeInfoActivity_ViewBinding binding,
            NewHomeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position and id are ignored; the activity reads the selected type itself.
        activity.getResidentType();
    }

    /**
     * With nothing selected, the previously read resident type is left as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
