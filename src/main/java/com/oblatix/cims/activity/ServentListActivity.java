/*
 * Shows the servants (employees) linked to the signed-in user in a RecyclerView, and lets the user
 * add, edit or delete them. onCreate binds views, reads where the screen was opened from and
 * requests the list. EmployeeListPresenter answers through onEmployeesLoaded or
 * onEmployeesLoadFailed, which copy the received entries into the shared servants list and switch
 * between the list and the empty layout. Adding, editing and deleting each end with loadServants,
 * so the list is fetched again rather than patched in place. The Next, back and home actions route
 * to HomePage or PreviousOwnerActivity depending on the stored user type.
 */
package com.oblatix.cims.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.listeners.ServentListDismissListener;
import app.ui.listeners.ServentListDeleteListener;
import app.ui.adapter.ServantAdapter;
import app.ui.callback.EmployeeListListener;
import app.ui.callback.DeleteListener;
import app.profile.model.EmployeeInfo;
import app.api.service.EmployeeListPresenter;
import app.api.service.HomeMemberRequester;
import app.storage.PrefsStore;
import app.network.ToastUtils;
import app.util.TextHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ServentListActivity extends AppCompatActivity implements
        ServantAdapter.ServantAdapterListener, EmployeeListListener, DeleteListener {
    /**
     * Owned by this activity and handed to ServantAdapter; the load callbacks refill this same
     * list object instead of replacing it, so the adapter and the static accessor keep seeing
     * current data.
     */
    public List<EmployeeInfo> servants = new ArrayList<>();
    public PrefsStore session;
    public RecyclerView recycleView;
    public RecyclerView.LayoutManager layoutManager;
    public ServantAdapter adapter;
    public ProgressWheel progressWheel;
    public HomeMemberRequester servantPresenter;
    public LinearLayout layoutRecycle, layoutError;
    /**
     * Stays "" when the intent has no extras, because the read in onCreate throws before
     * assigning; "" matches neither branch in onCreate and makes back/home only finish.
     */
    public String sourcePage = "";
    public RelativeLayout layoutButton;

    public EmployeeListPresenter presenter;
    public Toolbar toolbar;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servent_list_page);
        setTitle(getString(R.string.servant_information));
        session = new PrefsStore(this);
        presenter = new EmployeeListPresenter(this, this);
        // ButterKnife.bind constructs ServentListActivity_ViewBinding, which fills progressWheel,
        // layoutRecycle, layoutError and layoutButton; it must run before layoutButton is touched
        // below and before loadServants shows the wheel.
        ButterKnife.bind(this);

        try {
            sourcePage = getIntent().getExtras().getString("sourcePage", "");


            // "HomePage" hides the button row and "personId" shows it; any other value leaves the
            // row as the layout declares it.
            if (sourcePage.equals("HomePage")) {
                layoutButton.setVisibility(View.GONE);
            } else if (sourcePage.equals("personId")) {
                layoutButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sets toolbar and toolbarTitle, so it has to come before the null check on toolbar just
        // below, and it also creates servantPresenter.
        initViews();

        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.servant_information, toolbarTitle);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_cross_new);
        }

        recycleView = findViewById(R.id.recycle_view);
        adapter = new ServantAdapter(this, servants);

        layoutManager = new LinearLayoutManager(getApplicationContext());
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
        // The adapter reports row taps and delete taps to onServantSelected and onServantDeleted
        // through this listener.
        adapter.listener = this;

        // Shows the progress wheel. The list arrives later in onEmployeesLoaded or onEmployeesLoadFailed.
        loadServants();
    }

    /**
     * Started from the btnAdd click set up in the binding; request code 1390 is shared with
     * editing, so onActivityResult reloads after either one returns RESULT_OK.
     */
    public void addServantMember() {
        Intent servantIntent = new Intent(ServentListActivity.this, ServantDetails.class);
        startActivityForResult(servantIntent, 1390);
    }

    @Override
    public void onServantSelected(int index) {
        // Ignores positions past the end, for example index 3 when the list holds 3 entries (3 >
        // 2), which can happen if the list changed after the row was drawn.
        if (index > servants.size() - 1) {
            return;
        }
        Intent intent = new Intent(this, EditServantDetails.class);
        // EditServantDetails receives only the homeEmpId of the chosen entry, not the whole
        // object.
        intent.putExtra("homeempid", servants.get(index).homeEmpId);
        startActivityForResult(intent, 1390);
    }

    @Override
    public void onServantDeleted(final int index) {
        if (index > servants.size() - 1) {
            return;
        }
        // Builds the question as two resource strings with the servant's name between them,
        // separated by spaces.
        String msg = getResources().getString(R.string.do_you_) + " " + servants.get(index).name + " "
                + getResources().getString(R.string.do_you_want_to_delete);


        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(TextFormatter.styleText(this, getResources().getString(R.string.delete_emp_contact)));
        builder.content(TextFormatter.styleContent(this, msg));
        builder.positiveText(TextFormatter.styleText(this, getResources().getString(R.string.delete)));
        builder.negativeText(TextFormatter.styleText(this, getResources().getString(R.string.wait)));

        // The confirm button gets the row index so the delete listener can look up the entry; the
        // cancel button only gets the activity.
        builder.onPositive(new ServentListDeleteListener(this, index));
        builder.onNegative(new ServentListDismissListener(this));
        builder.show();
    }

    /**
     * Static accessors that return this activity's live list and HomeMemberRequester;
     * servantPresenter stays null until initViews has run.
     */
    public static List<EmployeeInfo> getServants(ServentListActivity activity) {
        return activity.servants;
    }

    public static HomeMemberRequester getServantPresenter(ServentListActivity activity) {
        return activity.servantPresenter;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context before super means every resource this activity resolves goes
        // through LocaleHelper's wrapper.
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    @Override
    public void onEmployeesLoadFailed(Context context, int resCode, String resStr, final List<EmployeeInfo> servants, JSONObject response) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, resStr);
            // Clear then addAll keeps the same list instance that the adapter and getServants
            // hold.
            this.servants.clear();
            this.servants.addAll(servants);
            adapter.setItems(this.servants);
            updateListVisibility();
        } catch (Exception e) {

        }
    }

    @Override
    public void onEmployeesLoaded(Context context, String resStr, final List<EmployeeInfo> servants) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            this.servants.clear();
            this.servants.addAll(servants);
            adapter.setItems(this.servants);
            updateListVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteFailed(Context context, int resCode, String resStr, JSONObject response) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, resStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleted(Context context, String error) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, error);
            loadServants();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With at least one entry it shows layoutRecycle and hides layoutError; an empty list does the
     * reverse, so the user sees the error or empty layout instead of a blank list.
     */
    public final void updateListVisibility() {
        try {
            if (servants.size() > 0) {
                adapter.setItems(servants);
                layoutRecycle.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
            } else {
                layoutRecycle.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolBarTitle);
        servantPresenter = new HomeMemberRequester(this, this);
    }

    /**
     * progressWheel must already be bound here, and the request uses the user id and person id
     * stored in PrefsStore.
     */
    public final void loadServants() {
        progressWheel.setVisibility(View.VISIBLE);
        presenter.requestEmployees(session.getUserId(), session.getPersonId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both ServantDetails and EditServantDetails return under 1390; a cancelled screen (any
        // result other than RESULT_OK) leaves the list untouched.
        if (requestCode == 1390) {
            if (resultCode == RESULT_OK) {
                loadServants();
            }
        }
    }

    /**
     * Moving on requires at least one servant; otherwise a toast asks for one. User type "1" goes
     * to HomePage and any other number goes to PreviousOwnerActivity, both with sourcePage
     * "personId", and this screen finishes.
     */
    public void pressNextPage() {
        if (servants.size() > 0) {
            Intent nextIntent = null;
            if (Integer.parseInt(session.getUserType()) == 1) {
                nextIntent = new Intent(ServentListActivity.this, HomePage.class);
            } else {
                nextIntent = new Intent(ServentListActivity.this, PreviousOwnerActivity.class);
            }
            nextIntent.putExtra("sourcePage", "personId");
            startActivity(nextIntent);
            finish();
        } else {
            ToastUtils.showToast(ServentListActivity.this, getResources().getString(R.string.at_least_one_member));
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Only when opened with "personId" does back move forward to HomePage or
            // PreviousOwnerActivity; in every other case it just finishes. super.onBackPressed is
            // not called, so finish does the closing.
            if (sourcePage.contentEquals("personId")) {
                Intent intent;
                if (Integer.parseInt(session.getUserType()) == 1) {
                    intent = new Intent(ServentListActivity.this, HomePage.class);
                    intent.putExtra("sourcePage", "personId");
                    startActivity(intent);
                } else {
                    intent = new Intent(ServentListActivity.this, PreviousOwnerActivity.class);
                    intent.putExtra("sourcePage", "personId");
                    startActivity(intent);
                }
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pressPrevPage() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's navigation icon follows the same routing as onBackPressed and returns true
        // so the event stops here.
        if (id == android.R.id.home) {
            try {
                if (sourcePage.contentEquals("personId")) {
                    Intent intent;
                    if (Integer.parseInt(session.getUserType()) == 1) {
                        intent = new Intent(ServentListActivity.this, HomePage.class);
                        intent.putExtra("sourcePage", "personId");
                        startActivity(intent);
                    } else {
                        intent = new Intent(ServentListActivity.this, PreviousOwnerActivity.class);
                        intent.putExtra("sourcePage", "personId");
                        startActivity(intent);
                    }
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
