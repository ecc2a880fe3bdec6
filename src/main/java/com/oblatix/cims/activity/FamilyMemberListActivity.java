/*
 * Shows the signed-in person's family members in a RecyclerView and lets the user open, delete or
 * add them. onCreate reads sourcePage, sets up the toolbar and list, then calls loadMembers, which
 * asks HomeMemberListFetcher for the list. The answer returns through onFamilyMembersLoaded or
 * onFamilyMembersLoadFailed, which refill the shared members list and switch between the list and
 * error layouts. Name taps open an edit screen, and the other row callback asks for confirmation
 * before deleting. Both the edit and add screens reload the list when they return RESULT_OK. Back,
 * up and next lead to ServentListActivity depending on sourcePage and on whether any member
 * exists.
 */
package com.oblatix.cims.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.TextFormatter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ui.listeners.FamilyMemberDismissListener;
import app.ui.listeners.FamilyMemberDeleteListener;
import app.ui.adapter.FamilyMemberAdapter;
import app.ui.callback.FamilyMemberListListener;
import app.ui.callback.DeleteListener;
import app.network.ToastUtils;
import app.storage.PrefsStore;
import app.api.service.HomeMemberListFetcher;
import app.api.service.HomeMemberRequester;
import app.profile.model.FamilyMemberItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the fetch callback, the adapter's row listener and the delete callback, so every
 * asynchronous result comes back to this instance.
 */
public class FamilyMemberListActivity extends AppCompatActivity implements FamilyMemberListListener, FamilyMemberAdapter.FamilyMemberAdapterListener, DeleteListener {

    public RelativeLayout layoutButton;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public HomeMemberListFetcher listPresenter;
    public HomeMemberRequester memberPresenter;

    public PrefsStore session;
    /**
     * One list instance is shared with the adapter and returned by getMembers. It is cleared and
     * refilled in place and never reassigned, so those holders keep seeing current data.
     */
    public List<FamilyMemberItem> members = new ArrayList<>();
    public FamilyMemberAdapter adapter;
    public ProgressWheel progressWheel;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LinearLayout layoutRecycle, layoutError;
    /**
     * "" when the intent has no extras bundle, because getExtras() then throws before the
     * assignment, or no sourcePage in it. Back and up then only finish.
     */
    public String sourcePage = "";


    @Override
    public void attachBaseContext(Context newBase) {
        // Every getResources call in this activity, such as titles, dialog text and toasts, reads
        // from this wrapped context.
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_list);

        // Must run before the sourcePage block, because layoutButton, progressWheel and the two
        // layouts are only set by the binding.
        ButterKnife.bind(this);

        session = new PrefsStore(this);

        listPresenter = new HomeMemberListFetcher(this, this);
        try {
            sourcePage = getIntent().getExtras().getString("sourcePage", "");

            // "HomePage" hides the button bar and "personId" shows it. Any other value leaves the
            // visibility set by the layout file.
            if (sourcePage.equals("HomePage")) {
                layoutButton.setVisibility(View.GONE);
            } else if (sourcePage.equals("personId")) {
                layoutButton.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // initViews assigns toolbar, so it has to run before the null check below.
        initViews();

        if (toolbar != null) {
            try {
                // A user type that is not numeric throws here, and the catch then also skips
                // setSupportActionBar and the navigation icon. User type 3 gets home_text_4 and
                // every other number gets home_text4.
                if (Integer.parseInt(session.getUserType()) == 3)
                    toolbarTitle.setText(getResources().getString(R.string.home_text_4));
                else
                    toolbarTitle.setText(getResources().getString(R.string.home_text4));

                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                toolbar.setNavigationIcon(R.drawable.ic_cross_new);
            } catch (Exception ignore) {
            }
        }

        recyclerView = findViewById(R.id.recycle_view);
        // The adapter receives the members list itself, so later clear and addAll calls change
        // what it holds.
        adapter = new FamilyMemberAdapter(this, members);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.listener = this;

        // Called last, once progressWheel is bound and the adapter is attached, because the
        // callbacks touch both.
        loadMembers();
    }

    /**
     * Shows the wheel before fetching. onFamilyMembersLoaded, onFamilyMembersLoadFailed, onDeleteFailed and onDeleted
     * hide it again.
     */
    public final void loadMembers() {
        progressWheel.setVisibility(View.VISIBLE);
        listPresenter.fetchHomeMemberList(session.getUserId(), session.getPersonId());
    }

    @Override
    public void onFamilyMembersLoaded(Context context, String userId, List<FamilyMemberItem> list) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            // Refills the list in place instead of assigning list, which keeps the adapter and
            // getMembers pointing at the same object.
            members.clear();
            members.addAll(list);
            adapter.setItems(members);
            updateListVisibility();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFamilyMembersLoadFailed(Context context, int resultCode, String message, List<FamilyMemberItem> list, JSONObject data) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            // Unlike onFamilyMembersLoaded, this also shows the result message. A null list throws after
            // clear(), leaving members empty; the empty catch then skips updateListVisibility.
            ToastUtils.showToast(context, message);

            members.clear();
            members.addAll(list);
            adapter.setItems(members);
            updateListVisibility();
        } catch (Exception ex) {
        }
    }

    public final void updateListVisibility() {
        try {
            // A non-empty list is handed to the adapter again and shown. An empty one hides the
            // list and shows layoutError.
            if (members.size() > 0) {
                adapter.setItems(members);
                layoutRecycle.setVisibility(View.VISIBLE);

                layoutError.setVisibility(View.GONE);
            } else {
                layoutRecycle.setVisibility(View.GONE);

                layoutError.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignore) {

        }
    }

    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolBarTitle);
        session = new PrefsStore(this);
        memberPresenter = new HomeMemberRequester(this, this);
    }

    @Override
    public void onNameClick(int position) {
        try {
            // Positions past the end return quietly. A negative position throws inside get, and
            // the catch absorbs it.
            if(position>members.size()-1)
                return;
            Intent intent = new Intent(this, EditFamilyMemberDetails.class);
            intent.putExtra("homememberid", members.get(position).id);
            startActivityForResult(intent, 1236);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onEditClick(int position) {
        try {
            if(position>members.size()-1)
                return;
            // This row action does not delete at once; it opens the confirmation dialog.
            confirmDelete(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void confirmDelete(int position) {
        // For a member named Ann the content reads do_you_ + " Ann " + do_you_want_to_delete.
        String deleteMessage = getResources().getString(R.string.do_you_) + " " + members.get(position).name + " " + getResources().getString(R.string.do_you_want_to_delete);
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        dialogBuilder.title(TextFormatter.styleLabel(this, getResources().getString(R.string.delete_emp_contact)));
        dialogBuilder.content(TextFormatter.styleContent(this, deleteMessage));
        dialogBuilder.positiveText(TextFormatter.styleLabel(this, getResources().getString(R.string.delete)));
        dialogBuilder.negativeText(TextFormatter.styleLabel(this, getResources().getString(R.string.wait)));
        // The positive listener is given this activity and the row position. The server's answer
        // comes back through onDeleted or onDeleteFailed.
        dialogBuilder.onPositive(new FamilyMemberDeleteListener(this, position));
        dialogBuilder.onNegative(new FamilyMemberDismissListener(this));
        dialogBuilder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Request code 1236 is used by both the edit and the add screen, so either one finishing
        // with RESULT_OK refreshes the list.
        if (requestCode == 1236 && resultCode == RESULT_OK) {
            loadMembers();
        }
    }

    public void pressPrevPage() {
        finish();
    }

    public void pressNextPage() {

        // Moving on requires at least one member. Otherwise a toast is shown and this page stays
        // open.
        if (members.size() > 0) {
            Intent intent = new Intent(this, ServentListActivity.class);
            intent.putExtra("sourcePage", "personId");
            startActivity(intent);
            finish();
        } else
            ToastUtils.showToast(this, getResources().getString(R.string.at_least_one_member));
    }

    public void addFamilyMember() {
        Intent intent = new Intent(this, FamilyMemberDetails.class);
        startActivityForResult(intent, 1236);
    }

    public void nextPage() {
        // Unlike pressNextPage, this sends no sourcePage extra and does not finish this page.
        Intent intent = new Intent(this, ServentListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed is not called; finish closes the page. When the page was opened
            // with "personId", ServentListActivity is started first, so back returns to it.
            if (sourcePage.contentEquals("personId")) {
                Intent intent = new Intent(this, ServentListActivity.class);
                intent.putExtra("sourcePage", "personId");
                startActivity(intent);
            }

            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added gives an empty menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow follows the same path as onBackPressed.
        if (id == android.R.id.home) {
            try {
                if (sourcePage.contentEquals("personId")) {
                    Intent intent = new Intent(this, ServentListActivity.class);
                    intent.putExtra("sourcePage", "personId");
                    startActivity(intent);
                }

                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the activity's live list, not a copy, so changes made through it show in the
     * adapter.
     */
    public static List getMembers(FamilyMemberListActivity familyMemberListActivity) {
        return familyMemberListActivity.members;
    }

    @Override
    public void onDeleteFailed(Context context, int result, String message, JSONObject dataSync) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDeleted(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);

            // After a successful delete the whole list is fetched again rather than the row being
            // removed locally.
            loadMembers();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
