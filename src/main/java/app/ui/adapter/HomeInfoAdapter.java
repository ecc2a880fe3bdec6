/*
 * Lists homes in a RecyclerView, filling four text fields of each row from a HomeInfo by hand. The
 * change-home button and the row itself both feed one callback, onHomeAction, with a string tag
 * naming which was tapped. A listener must check that tag to tell the two apart. setItems swaps
 * the list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.HomeInfoHolder;
import app.profile.model.HomeInfo;

import com.cims.dmp.R;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<HomeInfo> items = new ArrayList();
    public HomeInfoAdapterListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        final HomeInfoHolder homeHolder = (HomeInfoHolder)vh;
        try{
            final HomeInfo home = items.get(i);
            // The road is appended only when it is non-empty. For example, homeNo "12" with road
            // "Lake Road" gives "12, Lake Road", while a null or empty road gives just "12".
            homeHolder.titleText.setText(TextUtils.isEmpty(home.road) ? home.homeNo : home.homeNo + ", " + home.road);
            homeHolder.subtitleText.setText(home.area + ", " + home.thana);
            homeHolder.descriptionText.setText(home.residentialStatus);
            homeHolder.detailsText.setText(home.livingFrom);


            homeHolder.changeHomeButton.setOnClickListener(new HomeChangeListener(this, i));
        
           homeHolder.itemView.setOnClickListener(new HomeItemListener(this, i));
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
                .inflate(R.layout.single_home_info, parent, false);
        return new HomeInfoHolder(itemView);
    }


    public HomeInfoAdapter(Context context, List<HomeInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface HomeInfoAdapterListener {

        void onHomeAction(int pos, String action);

    }

    public void setItems(List<HomeInfo> items){
        this.items=items;
        notifyDataSetChanged();
    }
}
