/*
 * Lists family members in a RecyclerView, showing each member's name as plain text rather than
 * through data binding. A tap on the name and a tap on the edit button go to separate listener
 * objects. Both carry the row index and forward it to the public listener field. setItems replaces
 * the list and redraws all rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.FamilyMemberHolder;
import app.profile.model.FamilyMemberItem;

import com.cims.dmp.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberAdapter  extends RecyclerView.Adapter {

    public Context context;
    public List<FamilyMemberItem> items = new ArrayList();
    public FamilyMemberAdapterListener listener;

    /**
     * Keeps the caller's list, not a copy, so it must be non-null, and changes made to it show
     * only after a notify call.
     */
    public FamilyMemberAdapter(Context context, List<FamilyMemberItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        FamilyMemberHolder memberHolder = (FamilyMemberHolder)vh;

        try
        {
            FamilyMemberItem member = items.get(i);
            memberHolder.nameText.setText(member.name);
            // The name text, not the whole row, takes the name click.
            memberHolder.nameText.setOnClickListener(new  FamilyMemberNameListener(this,i));
            memberHolder.editButton.setOnClickListener(new FamilyMemberEditListener(this, i));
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
                .inflate(R.layout.single_family_member, null, false);
        // Inflating with a null parent drops the root's layout params, so they are set here.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FamilyMemberHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface FamilyMemberAdapterListener {
        void onEditClick(int pos);

        void onNameClick(int pos);

    }

    public void setItems(List<FamilyMemberItem> items){
        this.items=items;
        notifyDataSetChanged();
    }


}
