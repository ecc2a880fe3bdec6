/*
 * Shows search results in a RecyclerView, one data-bound row per SearchResponse. Instead of using
 * a separate listener class, each row gets a lambda that captures its bound index. There is no
 * setItems, so the list passed to the constructor is the one displayed, and it must be non-null.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.SearchResultHolder;
import d.c.a.search.SearchResponse;

import com.cims.dmp.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter  extends RecyclerView.Adapter {

    public Context context;
    public List<SearchResponse> items = new ArrayList();
    public List<SearchResponse> allItems = new ArrayList();
    public SearchAdapterListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        SearchResultHolder resultHolder  = (SearchResultHolder)vh;
        SearchResponse result = items.get(i);


        resultHolder.getBinding().setVariable(3, result);
        resultHolder.getBinding().executePendingBindings();
        try{

            // The lambda reads the listener field at click time, so a listener set after binding
            // still receives the click, and a null one drops it. An exception raised while
            // attaching the lambda is printed, not rethrown.
            resultHolder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onSearchResultSelected(i);
                }
            });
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
                .inflate(R.layout.single_search_item, parent, false);
       return new SearchResultHolder(itemView);
    }

    public SearchAdapter(Context context, List<SearchResponse> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SearchAdapterListener {
        void onSearchResultSelected(int position);

    }




}
