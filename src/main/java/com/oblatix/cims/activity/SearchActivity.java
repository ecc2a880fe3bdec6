/*
 * Lists SearchResponse items loaded by ServiceListLoader and returns the chosen one to the calling
 * activity. onCreate reads the title, type, id and id_key extras, builds a SearchAdapter over the
 * shared results list, shows the progress wheel and requests data for types 1 to 8. The loader
 * reports back through the LookupListListener methods, which append to results and refresh the
 * adapter. Typing in etSearch goes to a SearchTextWatcher. Picking a row sends
 * results.get(position) back as the "response" extra with RESULT_OK.
 */
package com.oblatix.cims.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.api.service.ServiceListLoader;
import app.http.client.ActivityCallback;
import app.network.ToastUtils;
import app.storage.PrefsStore;
import app.ui.adapter.SearchAdapter;
import app.ui.callback.LookupListListener;
import app.ui.listeners.SearchTextWatcher;
import app.util.TextHelper;

import d.c.a.search.SearchResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements SearchAdapter.SearchAdapterListener, LookupListListener, ActivityCallback {


    public SearchAdapter searchAdapter;
    public RecyclerView.LayoutManager layoutManager;

    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.toolBarTitle)
    public TextView title;

    @BindView(R.id.etSearch)
    public EditText etSearch;

    @BindView(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    @BindView(R.id.layoutRecycle)
    public LinearLayout layoutRecycle;

    @BindView(R.id.layoutError)
    public LinearLayout layoutError;

    public String titleText = "";
    /**
     * Only values 1 to 8 start a load. Any other value, including the default 0, leaves the wheel
     * spinning over an empty list.
     */
    public int type;
    public ServiceListLoader searchPresenter;
    public List<SearchResponse> results = new ArrayList<>();
    public int categoryId = 0;
    public String idKey = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);

        ButterKnife.bind(this);

        searchPresenter = new ServiceListLoader(this, this);

        try {
            // A missing bundle throws here and the catch keeps the defaults, so type stays 0 and
            // no request is made.
            titleText = getIntent().getExtras().getString("title");
            type = getIntent().getExtras().getInt("type");
            categoryId = getIntent().getExtras().getInt("id");
            idKey = getIntent().getExtras().getString("id_key");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (toolbar != null) {
            title.setText(titleText);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        // Looks up the same id that ButterKnife already bound.
        recyclerView = findViewById(R.id.recycle_view);

        // The adapter gets the same results list instance that the load callbacks later append to.
        searchAdapter = new SearchAdapter(this, results);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(searchAdapter);

        // Set so that row selections reach onSearchResultSelected.
        searchAdapter.listener = this;

        PrefsStore preferencesManager = new PrefsStore(this);

        progressWheel.setVisibility(View.VISIBLE);

        // Each case forwards its own number as the request type, so values 1 to 8 map one to one.
        switch (type) {
            case 1:
                searchPresenter.fetchData(preferencesManager.getUserId(), 1, idKey,categoryId);
                break;
            case 2:
                searchPresenter.fetchData(preferencesManager.getUserId(), 2, idKey,categoryId);
                break;
            case 3:
                searchPresenter.fetchData(preferencesManager.getUserId(), 3, idKey,categoryId);
                break;
            case 4:
                searchPresenter.fetchData(preferencesManager.getUserId(), 4, idKey,categoryId);
                break;
            case 5:
                searchPresenter.fetchData(preferencesManager.getUserId(), 5, idKey,categoryId);
                break;
            case 6:
                searchPresenter.fetchData(preferencesManager.getUserId(), 6, idKey,categoryId);
                break;
            case 7:
                searchPresenter.fetchData(preferencesManager.getUserId(), 7, idKey,categoryId);
                break;
            case 8:
                searchPresenter.fetchData(preferencesManager.getUserId(), 8, idKey,categoryId);
                break;

        }

        // Set up last, after the adapter exists.
        etSearch.addTextChangedListener(new SearchTextWatcher(this));

    }


    /**
     * Shows the message as a toast and still appends whatever responses arrived. Unlike
     * onLookupListLoaded, it does not switch between the list and error layouts.
     */
    @Override
    public void onLookupListLoadFailed(Context context, int error_code, String error_message, List<SearchResponse> responses) {

        if (progressWheel.getVisibility() == View.VISIBLE){
            progressWheel.setVisibility(View.GONE);
        }

        ToastUtils.showToast(context,error_message);

        // results is appended to, not replaced, so a second callback adds to earlier items. items
        // shares the results list, while allItems is a separate copy.
        results.addAll(responses);
        searchAdapter.items = results;
        searchAdapter.allItems = new ArrayList<>(searchAdapter.items);
        searchAdapter.notifyDataSetChanged();

    }

    @Override
    public void onLookupListLoaded(Context context, String message, List<SearchResponse> responses) {

        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            // Items are appended rather than replaced. A failure in this block returns early and
            // skips the layout switch below.
            results.addAll(responses);
            searchAdapter.items = results;
            searchAdapter.allItems = new ArrayList<>(searchAdapter.items);
            searchAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            return;
        }


        try {
            // An empty result after loading shows the error layout instead of the list.
            if (results.size() > 0) {
                layoutRecycle.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);

            } else {
                layoutRecycle.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
    }

    /**
     * Static accessor that lets other classes reach the adapter of a given activity.
     */
    public static SearchAdapter getAdapter(SearchActivity searchActivity) {
        return searchActivity.searchAdapter;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }


    @Override
    public void onSearchResultSelected(int position) {
        try {
            // Rejects positions past the end. With 3 results, positions 0 to 2 pass and 3 returns.
            // A negative position reaches results.get, whose exception is caught.
            if (position > (results.size() - 1)) {
                return;
            }
            else {
                try {
                    View view = this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Intent intent = new Intent();
            intent.putExtra("response", results.get(position));
            // The caller receives the picked item under the "response" key, and this screen then
            // closes.
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
