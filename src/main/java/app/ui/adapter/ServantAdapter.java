/*
 * Lists employee records in a RecyclerView with one data-bound row each. Binding attaches a select
 * listener to the whole row and a delete listener to the row's delete button. Both forward the
 * bound index through the public listener field. setItems replaces the list and calls
 * notifyDataSetChanged, so every row is rebound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.ServantHolder;
import app.profile.model.EmployeeInfo;

import com.cims.dmp.R;

import java.util.ArrayList;
import java.util.List;

public class ServantAdapter  extends RecyclerView.Adapter {

    public Context context;
    public List<EmployeeInfo> items = new ArrayList();
    public ServantAdapterListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        ServantHolder employeeHolder = (ServantHolder)vh;
        EmployeeInfo employeeInfo = items.get(i);

        employeeHolder.getBinding().setVariable(4, employeeInfo);
        employeeHolder.getBinding().executePendingBindings();

        try
        {

            employeeHolder.itemView.setOnClickListener(new ServantSelectListener(this, i));
            employeeHolder.deleteButton.setOnClickListener(new ServantDeleteListener(this, i));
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
                .inflate(R.layout.servant_list_item, parent, false);
        return new ServantHolder(itemView);
    }

    /**
     * The caller's list is stored as is, not copied.
     */
    public ServantAdapter(Context context, List<EmployeeInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ServantAdapterListener {
        void onServantSelected(int pos);

        void onServantDeleted(int pos);

    }

    public void setItems(List<EmployeeInfo> items){
        this.items=items;
        notifyDataSetChanged();
    }

}
