/*
 * Shows notifications page by page in a RecyclerView inside a NestedScrollView. onCreate builds
 * the loader, list and ScrollPager, then requests the first page; the pager calls onLoadMore as
 * the user scrolls, and each request passes the shared PaginationState.loadCount. The loader
 * answers through onNotificationsLoaded or onNotificationsLoadFailed. Both hide the progress
 * indicators, update the pager and switch between the list and error layouts, and the success
 * callback also updates the list the adapter was built on. Tapping an item with a path or details
 * opens PrivacyPolicyActivity with its fields.
 */
package com.oblatix.cims.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.service.NotificationLoader;
import app.network.CryptoHelper;
import app.profile.model.NotificationItem;
import app.scroll.PaginationState;
import app.scroll.ScrollPager;
import app.ui.adapter.NotificationAdapter;
import app.ui.callback.NotificationListListener;
import app.util.TextHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NotificationListActivity extends AppCompatActivity implements NotificationListListener, NotificationAdapter.NotificationAdapterListener, ScrollPager.LoadListener {
    public Toolbar toolbar;

    public TextView toolbarTitle;

    public RecyclerView recyclerView;

    public LinearLayout layoutRecycle;

    public LinearLayout layoutError;
    public NotificationAdapter adapter;
    /**
     * The adapter is built on this same list, so the list is changed in place and never replaced;
     * notifyDataSetChanged in updateEmptyState publishes the changes.
     */
    public List<NotificationItem> notifications = new ArrayList<>();
    public RecyclerView.LayoutManager layoutManager;
    public NotificationLoader presenter;
    public ProgressBar progressBar;
    public ProgressWheel progressWheel;

    public NestedScrollView nestedScrollView;
    public ScrollPager paginator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notification_list);
        ButterKnife.bind(this);

        // initViews creates the presenter and finds nestedScrollView and progressBar, so it must
        // run before setupPaginator and the first request.
        initViews();

        if (toolbar != null) {
            TextHelper.setTextFromResource(NotificationListActivity.this, R.string.notification, toolbarTitle);
            TextHelper.setupToolbar(NotificationListActivity.this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        adapter = new NotificationAdapter(this, notifications);

        layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Turning off nested scrolling leaves the scrolling to the NestedScrollView, which is the
        // view the pager is attached to.
        recyclerView.setNestedScrollingEnabled(false);

        adapter.listener = this;

        setupPaginator();
        try {
            // The wheel covers the first load; the progressBar handed to the pager is hidden by
            // the same callbacks.
            progressWheel.setVisibility(View.VISIBLE);
            presenter.requestNotifications(PaginationState.loadCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onNotificationSelected(int position) {

        // Ignores positions past the end of the list; with three items, position 3 returns here.
        if (position > (notifications.size() - 1)) {
            return;
        }

        // Only items with a non-empty path or non-empty details open the detail screen; items with
        // both empty do nothing.
        if (!notifications.get(position).path.contentEquals("") || !notifications.get(position).details.contentEquals("")) {
            Intent intent = new Intent(NotificationListActivity.this, PrivacyPolicyActivity.class);
            intent.putExtra("nType", notifications.get(position).type);
            intent.putExtra("nTitle", notifications.get(position).title);
            intent.putExtra("nPath", notifications.get(position).path);
            intent.putExtra("nDetails", notifications.get(position).details);
            startActivity(intent);
        }
    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolBarTitle);
        getSharedPreferences("cims.dmp", MODE_PRIVATE);
        new CryptoHelper(NotificationListActivity.this);
        presenter = new NotificationLoader(NotificationListActivity.this, this);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    public void setupPaginator() {
        paginator = new ScrollPager();
        // Load requests from the pager come back into onLoadMore.
        paginator.listener = this::onLoadMore;

        paginator.attach(nestedScrollView, progressBar);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    @Override
    public void onLoadMore() {
        try {
            presenter.requestNotifications(PaginationState.loadCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the list when it has at least one item and the error layout otherwise, then refreshes
     * the adapter; any exception is caught without logging.
     */
    public final void updateEmptyState() {
        try {
            if (notifications.size() > 0) {
                layoutRecycle.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
            } else {
                layoutRecycle.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public void onNotificationsLoadFailed(Context context, int statusCode, String token, List<NotificationItem> data, JSONObject jsonObject) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }

            // A failure leaves the list as it is, so earlier pages stay visible and the error
            // layout appears only when nothing has loaded.
            paginator.resetLoading();

            updateEmptyState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNotificationsLoaded(Context context, String title, List<NotificationItem> items, int currentPage, int totalPages) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }

            // A loadCount of 1 marks the first page, which replaces the list instead of being
            // appended; later pages go after the existing items.
            if (PaginationState.loadCount == 1) {
                notifications.clear();
            }

            // The pager gets the reported page numbers before the items are appended.
            paginator.updatePage(currentPage, totalPages);

            notifications.addAll(items);
            updateEmptyState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
