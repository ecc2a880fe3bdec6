/*
 * Shows a list of emergency contacts in a RecyclerView, one data-bound row per contact. Rows are
 * inflated and wrapped in holders on creation, then bound by position. Each bound row gets a
 * select listener on the whole row and a remove listener on its remove button. Both listeners
 * report the bound index through the public listener field, which callers set directly. setItems
 * swaps in a new list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.EmergencyContactHolder;
import app.profile.model.EmergencyContact;

import com.cims.dmp.R;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContactAdapter  extends RecyclerView.Adapter {

    public Context context;
    public List<EmergencyContact> items = new ArrayList();
    public EmergencyContactAdapterListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        EmergencyContactHolder contactHolder = (EmergencyContactHolder)vh;
        EmergencyContact contact = items.get(i);

        contactHolder.getBinding().setVariable(2, contact);
        contactHolder.getBinding().executePendingBindings();

        try
        {

          contactHolder.itemView.setOnClickListener(new EmergencyContactSelectListener(this, i));
          contactHolder.removeButton.setOnClickListener(new EmergencyContactRemoveListener(this, i));
        }
        catch(OutOfMemoryError exception)
        {
            exception.printStackTrace();
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }




    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(context)
                .inflate(R.layout.emergency_contact_item, parent, false);
        return new EmergencyContactHolder(itemView);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear only after a
     * notify call. It must be non-null, since getItemCount calls size on it.
     */
    public EmergencyContactAdapter(Context context, List<EmergencyContact> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface EmergencyContactAdapterListener {

        void onContactSelected(int pos);

        void onContactRemoved(int pos);

    }

    public void setItems(List<EmergencyContact> items){
        this.items=items;
        notifyDataSetChanged();
    }
}
