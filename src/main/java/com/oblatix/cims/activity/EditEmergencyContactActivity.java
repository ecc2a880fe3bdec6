/*
 * Shows one emergency contact passed in the launching intent, lets the user unlock the form, and
 * sends an update or a delete to the server. onCreate fills the fields from the intent and then
 * locks them; the edit menu item calls enableEdit to toggle between locked and editable.
 * saveEmergencyInfo validates every field and builds a new EmergencyContact. Only when hasChanged
 * reports a difference does it show the progress wheel and call updatePresenter. The requesters
 * answer through the four callbacks at the bottom, which hide the wheel and either show an error
 * or finish with RESULT_OK, and that result code is the only way the caller learns of a change.
 */
package com.oblatix.cims.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import common.locale.helper.LocaleHelper;

import butterknife.ButterKnife;

import com.cims.dmp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.util.TextFormatter;

import app.api.service.EmergencyContactRequester;
import app.api.service.HomeMemberRequester;
import app.network.ToastUtils;
import app.profile.model.EmergencyContact;
import app.storage.PrefsStore;
import app.ui.callback.EmergencyContactUpdateListener;
import app.ui.callback.DeleteListener;
import app.ui.listeners.EditEmergencyContactDismissListener;
import app.ui.listeners.EditEmergencyContactDeleteListener;
import app.util.TextHelper;

import d.c.a.search.SearchResponse;

import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONObject;

/**
 * Acts as the callback target for both requesters: update outcomes arrive in
 * onEmergencyContactUpdated or onEmergencyContactUpdateFailed, and delete outcomes arrive in
 * onDeleted or onDeleteFailed.
 */
public class EditEmergencyContactActivity extends AppCompatActivity implements EmergencyContactUpdateListener, DeleteListener {
    /**
     * Links the SearchActivity launch in searchRelation to the matching branch in
     * onActivityResult.
     */
    public static int RELATION_REQUEST_CODE = 1104;

    public Toolbar toolbar;

    public TextView toolbarTitle;

    /**
     * populateFields puts the contact's relation text here and saveEmergencyInfo copies it back
     * into relation; etRelation carries the name field the same way, so the pairing round-trips.
     */
    public EditText etName;
    public TextInputLayout tilName;

    /**
     * Its text is replaced by onActivityResult with the chosen search title and is saved as the
     * contact's name.
     */
    public EditText etRelation;
    public TextInputLayout tilRelation;

    public EditText etAddress;
    public TextInputLayout tilAddress;

    public EditText etMobileNumber;
    public TextInputLayout tilMobileNumber;

    /**
     * Switched between ic_edit and ic_edit_update by enableEdit, and reset to ic_edit by
     * onEmergencyContactUpdated.
     */
    public ImageView imEdit;

    public PrefsStore session;
    public ProgressWheel progressWheel;
    public Button btnSubmit;

    /**
     * Both requesters are built in bindViews, with this activity as both context and callback
     * target.
     */
    public HomeMemberRequester deletePresenter;
    public EmergencyContactRequester updatePresenter;

    public EmergencyContact emergencyContact;
    /**
     * Stays -1 until populateFields copies the contact's relationId (only when the contact has a
     * name) or a relation search returns; it is sent as relationId in the update.
     */
    public int selectedRelationId = -1;
    /**
     * Stays 0 until populateFields copies the loaded contact's id; every update request carries it
     * as the id.
     */
    public int contactId=0;
    /**
     * True while the fields are unlocked; each call to enableEdit flips it.
     */
    public boolean editMode=false;
    /**
     * Set only in onEmergencyContactUpdated. When true, back and home return RESULT_OK to the caller.
     */
    public boolean dataChanged=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_emergency_contact_edit);
        // Must run right after setContentView: it fills the input, layout, button, wheel and
        // imEdit fields through the generated _ViewBinding class, and populateFields and
        // disableEdit below depend on them.
        ButterKnife.bind(this);
        bindViews();
        try {
            // Only Resources.NotFoundException is caught here, so a missing title or icon resource
            // leaves the toolbar partly set up while the screen still opens.
            if (toolbar != null) {
                toolbarTitle.setText(getResources().getString(R.string.emergency_contact_info));
                setSupportActionBar(toolbar);
                // The action bar's own up indicator is turned off; the back arrow comes from
                // setNavigationIcon below instead.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);

                toolbar.setNavigationIcon(R.drawable.ic_back);
                toolbar.setOverflowIcon(TextFormatter.loadDrawable(getResources(), R.drawable.ic_menu, null));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        getIntent().getExtras().getString("sourcePage");
        // getExtras must be non-null. A missing emergencyContact entry leaves the field null, so
        // populateFields writes nothing and contactId stays 0.
        emergencyContact = (EmergencyContact)getIntent().getExtras().getSerializable("emergencyContact");

        // The fields are filled first and then locked, so the screen opens read-only until the
        // user chooses edit.
        populateFields();
        disableEdit();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context returned by
        // LocaleHelper.wrapContext.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    /**
     * Holds the lookups and objects the ButterKnife binding does not provide; it runs after
     * ButterKnife.bind in onCreate.
     */
    public void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolBarTitle);
        session = new PrefsStore(this);
        deletePresenter = new HomeMemberRequester(this, this);
        updatePresenter = new EmergencyContactRequester(this, this);
    }


    @Override
    public void onBackPressed() {
        // Without a successful update the result is left unset, so the caller receives the default
        // RESULT_CANCELED.
        if(dataChanged){
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                try{
                    // Hides the soft keyboard before leaving; with no focused view there is no
                    // window token, and the step is skipped.
                    View view = this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                // Mirrors onBackPressed: RESULT_OK is set only after a successful update.
                if(dataChanged) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.itemDelete:
                // The prompt names the contact by its relation field, placed between two string
                // resources; a null relation appears as the text null.
                String msg = getResources().getString(R.string.do_you_) + " "+emergencyContact.relation+" "+
                        getResources().getString(R.string.do_you_want_to_delete);

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                dialogBuilder.title(TextFormatter.formatText(this, getResources().getString(R.string.delete_emp_contact)));
                dialogBuilder.content(TextFormatter.formatMessage(this, msg));
                dialogBuilder.positiveText(TextFormatter.formatText(this, getResources().getString(R.string.delete)));
                dialogBuilder.negativeText(TextFormatter.formatText(this, getResources().getString(R.string.wait)));
                // The two listener objects handle confirming and dismissing; a delete outcome
                // comes back through onDeleted or onDeleteFailed.
                dialogBuilder.onPositive(new EditEmergencyContactDeleteListener(this));
                dialogBuilder.onNegative(new EditEmergencyContactDismissListener(this));
                dialogBuilder.show();
                // Returning true here and for itemEdit marks the item as handled; the home case
                // breaks out of the switch and also reaches the super call.
                return true;
            case R.id.itemEdit:
                enableEdit();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Copies only non-empty strings, so a blank value keeps whatever text the layout had.
     * relationId is taken only when the contact has a name, because that name is what etRelation
     * shows. Any exception is printed and the remaining fields stay unfilled.
     */
    public void populateFields(){
        try {
            if (emergencyContact != null) {
                if (!TextUtils.isEmpty(emergencyContact.relation)) {
                    etName.setText(String.valueOf(emergencyContact.relation));
                }
                if (!TextUtils.isEmpty(emergencyContact.address)) {
                    etAddress.setText(String.valueOf(emergencyContact.address));
                }
                if (!TextUtils.isEmpty(emergencyContact.mobile)) {
                    etMobileNumber.setText(String.valueOf(emergencyContact.mobile));
                }
                if (!TextUtils.isEmpty(emergencyContact.name)) {
                    etRelation.setText(emergencyContact.name);
                    selectedRelationId = emergencyContact.relationId;

                }
                // contactId is copied even when every text field was empty.
                contactId=emergencyContact.id;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Locks the four inputs and the submit button and greys the button's background. Each
     * setEnabled call has its own catch, so one failing view does not leave the others unlocked.
     * editMode and imEdit are not changed here.
     */
    public final void disableEdit() {
        try {
            btnSubmit.setBackgroundResource(R.color.app_edit_hint_color);

            try {
                etName.setEnabled(false);
            }catch (Exception ex){
            }

            try {
                etRelation.setEnabled(false);
            }catch (Exception ex){
            }

            try {
                etAddress.setEnabled(false);
            }catch (Exception ex){
            }

            try {
                etMobileNumber.setEnabled(false);
            }catch (Exception ex){
            }
            btnSubmit.setEnabled(false);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Toggles the form. In edit mode it locks the form and resets the icon; otherwise it unlocks
     * the inputs, restores the pressed-button background and shows the update icon. In the unlock
     * branch editMode is set after the outer catch, so it flips even if a step throws.
     */
    public void enableEdit() {
        if(editMode){
            disableEdit();
            imEdit.setImageResource(R.drawable.ic_edit);
            editMode=false;
        }
        else {
            try {
                //enable edit button
                btnSubmit.setBackgroundResource(R.drawable.button_pressed);
                try {
                    etName.setEnabled(true);
                } catch (Exception ex) {
                }

                try {
                    etRelation.setEnabled(true);
                } catch (Exception ex) {
                }

                try {
                    etAddress.setEnabled(true);
                } catch (Exception ex) {
                }

                try {
                    etMobileNumber.setEnabled(true);
                } catch (Exception ex) {
                }
                btnSubmit.setEnabled(true);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            editMode = true;
            imEdit.setImageResource(R.drawable.ic_edit_update);
        }
    }
    /**
     * Compares address, relation, relationId and mobile; name is not compared, so a new relation
     * choice is caught through relationId. Example: identical text in every field but relationId 3
     * against 5 returns true. If a comparison throws, for instance on a null field, it returns
     * false and saveEmergencyInfo just finishes.
     */
    public boolean hasChanged(EmergencyContact previous, EmergencyContact current){
        try {
            if (previous.address.contentEquals(current.address) && previous.relation.contentEquals(current.relation)
                    && previous.relationId==current.relationId && previous.mobile.contentEquals(current.mobile)) {
                return false;
            }
            else {
                return true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }
    /**
     * Runs every field check even after one fails, so each invalid field shows its error. Each
     * failure requests focus, so the last failing field in the order name, relation, address,
     * mobile ends up focused.
     */
    public void saveEmergencyInfo(){
        boolean formValid = true;

        if (!validateField(etName, tilName)) {
            formValid = false;
        }

        if (!validateField(etRelation, tilRelation)) {
            formValid = false;
        }

        if (!validateField(etAddress, tilAddress)) {
            formValid = false;
        }

        boolean isValidMobileNo=false;
        final EditText mobileNoView = etMobileNumber;
        final TextInputLayout mobileNoTil = tilMobileNumber;
        // The mobile number must be exactly 11 characters after trimming. Blank gives
        // required_field, any other length (say 10) gives required_field_mobile, and 11 clears the
        // error.
        if (TextHelper.isBlankText(mobileNoView)) {
            mobileNoTil.setError(TextFormatter.toErrorText(this, getResources().getString(R.string.required_field)));
            focusView(mobileNoTil);
        }  else if (!(TextHelper.isBlankText(mobileNoView)) && mobileNoView.getText().toString().trim().length() != 11) {
            mobileNoTil.setError(TextFormatter.toErrorText(this, getResources().getString(R.string.required_field_mobile)));
            focusView(mobileNoTil);
        }
        else{
            mobileNoTil.setError(null);
            isValidMobileNo=true;
        }
        // A mobile number that failed the checks above marks the whole form invalid here.
        if(isValidMobileNo){
            //  validate again
            if(etMobileNumber.getText().toString().trim().length() != 11) {
                TextHelper.setLayoutError(this, R.string.invalid_mobile_no, this, tilMobileNumber);
                focusView(tilMobileNumber);
                formValid=false;
            }
        }
        else {
            formValid=false;
        }
        if (formValid) {
            // Empty inputs leave the matching request fields unset, and relationId is copied only
            // together with a non-empty etRelation.
            EmergencyContact emergencyContactRequest=new EmergencyContact();
            if (!TextHelper.isEmptyText(etName)) {
                emergencyContactRequest.relation = etName.getText().toString();
            }
            if (!TextHelper.isEmptyText(etAddress)) {
                emergencyContactRequest.address = etAddress.getText().toString();
            }
            if (!TextHelper.isEmptyText(etRelation)) {
                emergencyContactRequest.name = etRelation.getText().toString();
                emergencyContactRequest.relationId=selectedRelationId;
            }
            if (!TextHelper.isEmptyText(etMobileNumber)) {
                // The mobile number goes through TextHelper.getCleanText, while the other fields
                // are sent as typed.
                emergencyContactRequest.mobile =TextHelper.getCleanText(etMobileNumber);
            }
            emergencyContactRequest.id=contactId;
            // Nothing is sent when the edited contact matches the loaded one; the screen just
            // closes with no result set.
            if(hasChanged(emergencyContact,emergencyContactRequest)){
                progressWheel.setVisibility(View.VISIBLE);
                // The stored user id must parse as an int, otherwise parseInt throws before the
                // request is sent. The wheel stays visible until one of the update callbacks hides
                // it.
                updatePresenter.updateEmergencyContact(Integer.parseInt(session.getUserId()), emergencyContactRequest);
            }
            else{
                finish();
            }

        }
    }
    /**
     * Opens SearchActivity with a title and type 7; the chosen item comes back in onActivityResult
     * under RELATION_REQUEST_CODE.
     */
    public  void searchRelation(){
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_relation));
        intent.putExtra("type", 7);
        startActivityForResult(intent, RELATION_REQUEST_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches and other request codes are ignored, so the previous relation stays.
        if(requestCode==RELATION_REQUEST_CODE && resultCode==Activity.RESULT_OK){
            try{
                Bundle bundle = data.getExtras();
                SearchResponse response =(SearchResponse) bundle.getSerializable("response");
                // The search id and title replace selectedRelationId and the etRelation text
                // together. Missing extras or a missing response throw before either is set; the
                // exception is printed and both stay as they were.
                selectedRelationId=response.resultId;
                etRelation.setText(response.resultTitle);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
    /**
     * Validate text field, if empty shows an error message and make it focus to get focus.
     *
     * @return false if validation fails
     */
    public final boolean validateField(EditText editText, TextInputLayout textInputLayout) {
        if (TextHelper.isBlankText(editText)) {
            textInputLayout.setError(TextFormatter.toErrorText(this, getResources().getString(R.string.required_field)));
            focusView(textInputLayout);
            return false;
        }
        textInputLayout.setError(null);

        return true;
    }

    /**
     * Returns the contact as read from the intent; edits never change it, because
     * saveEmergencyInfo builds a separate request object.
     */
    public static EmergencyContact getEmergencyContact(EditEmergencyContactActivity activity) {
        return activity.emergencyContact;
    }

    /**
     * Requests focus for the view and keeps the soft keyboard visible when it gets it.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            // The window's soft-input mode stays ALWAYS_VISIBLE afterwards; nothing here resets
            // it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    @Override
    public void onEmergencyContactUpdateFailed(Context context, int statusCode, String statusMessage, JSONObject statusDetails) {
        try{
            // The wheel is hidden first, so it does not stay on screen after a failure.
            if(progressWheel.getVisibility()==View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            // Any status except 400 shows the server message as a toast. A 400 instead looks for
            // errors.mobileno in statusDetails, e.g. {"errors":{"mobileno":"..."}}, and puts that
            // text on the mobile field. Other keys under errors are not shown, and no toast
            // appears.
            if (statusCode!= 400) {
                ToastUtils.showToast(context,statusMessage);
            }
            else {
                try {
                    if(TextFormatter.hasKey("errors", statusDetails)){
                        JSONObject errors=statusDetails.getJSONObject("errors");
                        if(TextFormatter.hasKey("mobileno", errors)){
                            String errorMsg=errors.getString("mobileno");
                            tilMobileNumber.setError(errorMsg);
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onEmergencyContactUpdated(Context context, String statusMessage) {
        try{
            if(progressWheel.getVisibility()==View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            // Locks the form and resets the icon, then sets dataChanged and RESULT_OK before
            // closing.
            disableEdit();
            imEdit.setImageResource(R.drawable.ic_edit);
            dataChanged=true;
            setResult(Activity.RESULT_OK);
            finish();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onDeleteFailed(Context context, int statusCode, String statusMessage, JSONObject statusDetails) {
        try{
            if(progressWheel.getVisibility()==View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            // The screen stays open and editMode is unchanged.
            ToastUtils.showToast(context,statusMessage);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onDeleted(Context context, String statusMessage) {
        try{
            if(progressWheel.getVisibility()==View.VISIBLE) {
                progressWheel.setVisibility(View.GONE);
            }
            // On success the server message is shown and the activity closes with RESULT_OK, the
            // same result a successful update gives.
            ToastUtils.showToast(context,statusMessage);
            setResult(Activity.RESULT_OK);
            finish();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
