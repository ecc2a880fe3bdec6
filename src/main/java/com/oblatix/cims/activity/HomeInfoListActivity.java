/*
 * Shows a person's homes, loaded through HomeListLoader, in a RecyclerView and opens other screens
 * to add, edit or change a home. onCreate binds the views, builds the adapter over the homeInfos
 * list and requests the list for the id stored in PrefsStore. The loader answers through
 * onHomesLoaded or onHomesLoadFailed, and both refill homeInfos and call refreshView to switch
 * between the list and the error layout. Every child screen is started with request code 126, and
 * a RESULT_OK return triggers a fresh fetch.
 */
package com.oblatix.cims.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.util.TextHelper;
import app.ui.adapter.HomeInfoAdapter;
import app.ui.callback.HomeListListener;
import app.profile.model.HomeInfo;
import app.network.ToastUtils;
import app.api.service.HomeListLoader;
import app.storage.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeInfoListActivity extends AppCompatActivity implements HomeListListener, HomeInfoAdapter.HomeInfoAdapterListener {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ProgressWheel progressWheel;
    public LinearLayout layoutRecycle, layoutError;
    public RecyclerView recyclerView;
    public HomeInfoAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * The activity and the adapter share this list. The callbacks clear and refill it in place
     * rather than replacing the reference.
     */
    public List<HomeInfo> homeInfos = new ArrayList<>();
    public PrefsStore session;

    public HomeListLoader homeInfoPresenter;

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper before the activity attaches it, so resources
        // loaded later come from the wrapped context.
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_info_list);

        // This must run before progressWheel is used below, because ButterKnife.bind fills
        // progressWheel, layoutRecycle and layoutError through HomeInfoListActivity_ViewBinding
        // and also wires the add-house button.
        ButterKnife.bind(this);
        session = new PrefsStore(this);
        homeInfoPresenter = new HomeListLoader(this, this);
        initToolbar();

        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.home_info, toolbarTitle);
            TextHelper.setupToolbar(this, toolbar, false, false);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new HomeInfoAdapter(this, homeInfos);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        //to show action
        adapter.listener = this;
        // The wheel stays visible until one of the two loader callbacks hides it.
        progressWheel.setVisibility(View.VISIBLE);
        homeInfoPresenter.fetchHomeList(session.getPersonId());

    }

    public void addMultipleHouse() {
        Intent intent = new Intent(HomeInfoListActivity.this, NewHomeInfoActivity.class);
        intent.putExtra("PreviousHomeId", "");
        intent.putExtra("sourcePage", "MultipleHomeAdd");
        // This shares request code 126 with onHomeAction, so onActivityResult cannot tell which
        // screen returned, and any RESULT_OK reloads the whole list.
        startActivityForResult(intent, 126);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 126 && resultCode == Activity.RESULT_OK) {
            progressWheel.setVisibility(View.VISIBLE);
            homeInfoPresenter.fetchHomeList(session.getPersonId());
        }

    }

    @Override
    public void onHomesLoaded(Context context, String status,
                             List<HomeInfo> models) {
        try {
            // models must be non-null. A null list makes addAll throw, and the exception is caught
            // and printed, which leaves homeInfos empty after clear and the view not refreshed.
            if (progressWheel.getVisibility() == View.VISIBLE)
                progressWheel.setVisibility(View.GONE);
            homeInfos.clear();
            homeInfos.addAll(models);

            adapter.setItems(homeInfos);
            refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolBarTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // super still runs after finish, and its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onHomesLoadFailed(Context context, int resultCode, String message, List<HomeInfo> items, JSONObject rawJson) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE)
                progressWheel.setVisibility(View.GONE);
            // Unlike onHomesLoaded, this path also shows the message as a toast.
            ToastUtils.showToast(context, message);
            homeInfos.clear();
            // The failure callback may still carry items, which are shown the same way as after a
            // successful load. Any exception in this path is swallowed without output.
            homeInfos.addAll(items);
            adapter.setItems(homeInfos);
            refreshView();

        } catch (Exception ex) {

        }
    }

    public final void refreshView() {
        try {
            // For example, after a load of zero homes the else branch hides layoutRecycle and
            // shows layoutError, while a load of two homes shows the list and hides the error
            // layout.
            if (homeInfos.size() > 0) {
                adapter.setItems(homeInfos);
                layoutRecycle.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
            } else {
                layoutRecycle.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onHomeAction(int position, String action) {
        // Rejects positions past the end. With three homes, position 3 gives 3 > 2, so the method
        // returns without starting anything.
        if (position > homeInfos.size() - 1)
            return;
        Intent intent = null;
        switch (action) {
            case "ItemView": {
                intent = new Intent(HomeInfoListActivity.this, HomeInfoEditActivity.class);
                intent.putExtra("homeInfo", homeInfos.get(position));
                break;
            }
            // Passes the chosen home's homeId and livingFrom to NewHomeInfoActivity with
            // sourcePage set to HomeChange. addMultipleHouse instead passes an empty
            // PreviousHomeId and MultipleHomeAdd.
            case "BtnHomeChange": {
                intent = new Intent(HomeInfoListActivity.this, NewHomeInfoActivity.class);
                intent.putExtra("PreviousHomeId", homeInfos.get(position).homeId);
                intent.putExtra("sourcePage", "HomeChange");
                intent.putExtra("prevLivingFrom", homeInfos.get(position).livingFrom);
                break;
            }
            default:
                // An unknown action string leaves intent null, and returning here keeps that null
                // out of startActivityForResult.
                return;
        }

        startActivityForResult(intent, 126);
    }
}
