/*
 * Shows the signed-in member's emergency contacts in a RecyclerView and keeps that list in step
 * with the server through EmergencyContactLoader, which answers through onEmergencyContactsLoaded
 * or onEmergencyContactsLoadFailed. The single contactList is shared with the adapter and refilled
 * in place by every callback. Add and edit screens are started for a result, and a RESULT_OK from
 * either triggers a reload. Removal first asks for confirmation in a dialog, and onDeleted reloads
 * the list. The sourcePage extra decides whether the next-page area is shown and whether leaving
 * opens FamilyMemberListActivity.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.service.EmergencyContactLoader;
import app.api.service.HomeMemberRequester;
import common.locale.helper.LocaleHelper;
import app.network.ToastUtils;
import app.profile.model.EmergencyContact;
import app.storage.PrefsStore;
import app.util.TextFormatter;
import app.ui.adapter.EmergencyContactAdapter;
import app.ui.callback.EmergencyContactListListener;
import app.ui.callback.DeleteListener;
import app.ui.listeners.EmergencyContactListDismissListener;
import app.ui.listeners.EmergencyContactDeleteListener;
import app.util.TextHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.gson.Gson;
import com.pnikosis.materialishprogress.ProgressWheel;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EmergencyContactListActivity extends AppCompatActivity implements EmergencyContactAdapter.EmergencyContactAdapterListener, EmergencyContactListListener, DeleteListener {

    /**
     * Starts as an empty string so the later equals and contentEquals checks never see null, even
     * when the extras cannot be read.
     */
    public String sourcePage = "";
    public RecyclerView.LayoutManager layoutManager;
    public EmergencyContactAdapter adapter;
    /**
     * The adapter receives this same list object in onCreate, so callbacks refill it with clear
     * and addAll instead of replacing it.
     */
    public List<EmergencyContact> contactList = new ArrayList<>();
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public PrefsStore preferenceHelper;
    public HomeMemberRequester requestHelper;
    public RecyclerView recyclerView;
    public LinearLayout layoutRecycle;

    public LinearLayout layoutError;

    public ProgressWheel progressWheel;

    public RelativeLayout layoutNexPage;

    public EmergencyContactLoader contactLoader;

    @Override
    public void attachBaseContext(Context base) {
        // The base context is passed through LocaleHelper.wrap before the activity attaches to it,
        // so resources are then read through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact_list);
        // Must run before the try block because it fills layoutNexPage, progressWheel and the
        // layout fields from the binding class; without it the visibility call below throws, and
        // the catch swallows the error.
        ButterKnife.bind(EmergencyContactListActivity.this);

        try {
            // If the activity was started without extras, getExtras returns null and the next line
            // throws; the catch prints it and sourcePage stays empty.
            Bundle extras = getIntent().getExtras();
            sourcePage = extras.getString("sourcePage", "");

            // "HomePage" hides the next-page area and "personId" shows it; any other value leaves
            // the visibility set by the layout.
            if (sourcePage.equals("HomePage")) {
                layoutNexPage.setVisibility(View.GONE);

            } else if (sourcePage.equals("personId")) {
                layoutNexPage.setVisibility(View.VISIBLE);
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Must come before refreshContacts, because contactLoader, which that call uses, is
        // created here.
        initComponents();

        if (toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.emergency_contact_info, toolbarTitle);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_cross_new);
        }


        // Looks up the same recycle_view that the binding already stored, so the field ends up
        // pointing at the same view.
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        adapter = new EmergencyContactAdapter(this, contactList);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Routes item taps and removals from the adapter back to onContactSelected and
        // onContactRemoved.
        adapter.listener = this;

        // First load; the progress wheel stays visible until one of the loader callbacks hides it.
        refreshContacts();

    }



    public void initComponents() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolBarTitle);
        preferenceHelper = new PrefsStore(this);
        requestHelper = new HomeMemberRequester(this, this);
        contactLoader = new EmergencyContactLoader(this, this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 1139 is the add request from addEmergencyContact and 2334 the edit request from
            // onContactSelected; both reload only on RESULT_OK, so a cancelled screen leaves the
            // list untouched.
            if (requestCode == 1139) {
                if (resultCode != RESULT_OK) return;
                refreshContacts();
            } else if (requestCode == 2334) {
                if (resultCode == RESULT_OK) {
                    refreshContacts();
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void addEmergencyContact() {

        Intent contactsIntent = new Intent(EmergencyContactListActivity.this, EmergencyContactActivity.class);
        contactsIntent.putExtra("sourcePage","EmContactPage");
        startActivityForResult(contactsIntent, 1139);

    }

    @Override
    public void onContactSelected(int position) {
        // Ignores positions past the end, for example position 3 when the list holds 3 items,
        // which can happen after a reload shrinks the list.
        if (position > contactList.size() - 1) return;
        Intent editContactIntent = new Intent(this, EditEmergencyContactActivity.class);
        editContactIntent.putExtra("emergencyContact", contactList.get(position));
        startActivityForResult(editContactIntent, 2334);
    }

    @Override
    public void onContactRemoved(int position) {
        try {
            if (position > contactList.size() - 1) return;
            showDeleteDialog(position);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds the question as prefix, relation and question text joined by spaces. The positive
     * button gets a listener that carries the position, and the negative button gets a dismiss
     * listener.
     */
    public final void showDeleteDialog(int position) {

        String prefix = getResources().getString(R.string.do_you_);
        String question = getResources().getString(R.string.do_you_want_to_delete);
        String message = prefix + " " + contactList.get(position).relation + " " + question;

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title(TextFormatter.styledText(this, getResources().getString(R.string.delete_emp_contact)));
        dialogBuilder.content(TextFormatter.styledMessage(this, message));
        dialogBuilder.positiveText(TextFormatter.styledText(this, getResources().getString(R.string.delete)));
        dialogBuilder.negativeText(TextFormatter.styledText(this, getResources().getString(R.string.wait)));
        dialogBuilder.onPositive(new EmergencyContactDeleteListener(this, position));
        dialogBuilder.onNegative(new EmergencyContactListDismissListener(this));
        dialogBuilder.show();
    }


    /**
     * Shows the wheel before asking the loader. If the request throws, the exception is only
     * printed and the wheel stays visible.
     */
    public final void refreshContacts() {
        try {

            progressWheel.setVisibility(View.VISIBLE);

            contactLoader.requestEmergencyContacts();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * An empty list hides the recycler area and shows layoutError. Otherwise the adapter is given
     * the list again and the recycler area is shown. Exceptions are swallowed without output.
     */
    public final void refreshListState() {
        try {
            if (contactList.size() > 0) {
                adapter.setItems(contactList);
                layoutRecycle.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);

            } else {
                layoutRecycle.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Moves on only when at least one contact exists, otherwise it shows a toast. finish removes
     * this screen, so back from the family list does not return here.
     */
    public void nextPage() {

        if (contactList.size() > 0) {
            Intent intent = new Intent(EmergencyContactListActivity.this, FamilyMemberListActivity.class);
            intent.putExtra("sourcePage", "personId");
            startActivity(intent);
            finish();


        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.at_least_one_emergency));

        }
    }

    @Override
    public void onEmergencyContactsLoadFailed(Context context, int requestCode, String message, List<EmergencyContact> items, JSONObject args) {

        if (progressWheel.getVisibility() == View.VISIBLE) {
            progressWheel.setVisibility(View.GONE);
        }

        ToastUtils.showToast(context, message );

        contactList.clear();
        contactList.addAll(items);
        adapter.setItems(contactList);
        refreshListState();
    }

    @Override
    public void onEmergencyContactsLoaded(Context context, String message, List<EmergencyContact> items) {

        try {

            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }

            contactList.clear();
            contactList.addAll(items);
            adapter.setItems(contactList);
            // Only a successful load writes the cache. The items are stored as a Gson JSON string
            // under "contactList", and a failed load leaves the stored value as it was.
            preferenceHelper.editor = preferenceHelper.prefs.edit();
            String contactListJson = new Gson().toJson(items);
            preferenceHelper.editor.putString("contactList", contactListJson);
            preferenceHelper.editor.apply();
            refreshListState();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDeleted(Context context, String message) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
            refreshContacts();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDeleteFailed(Context context, int requestCode, String message, JSONObject args) {
        try {
            if (progressWheel.getVisibility() == View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            ToastUtils.showToast(context, message);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // In the "personId" flow, leaving opens the family member list with the same sourcePage.
        // From any other source the screen just closes.
        if (sourcePage.contentEquals("personId")) {
            Intent intent = new Intent(EmergencyContactListActivity.this, FamilyMemberListActivity.class);
            intent.putExtra("sourcePage", "personId");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar's navigation icon is the only item that reaches
        // onOptionsItemSelected here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's cross icon behaves the same as onBackPressed, including the "personId"
            // redirect.
            case android.R.id.home:
                if (sourcePage.contentEquals("personId")) {
                    Intent intent = new Intent(EmergencyContactListActivity.this, FamilyMemberListActivity.class);
                    intent.putExtra("sourcePage", "personId");
                    startActivity(intent);
                }
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
