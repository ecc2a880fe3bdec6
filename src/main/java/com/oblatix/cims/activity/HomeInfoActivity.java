/*
 * Collects a home address from the user and passes it on to the next screen, together with a
 * PersonalInfo read from the launching Intent. House, area and thana are required. Area and thana
 * are picked in SearchActivity rather than typed, and their ids come back through
 * onActivityResult. Area search is filtered by the chosen thana, so picking a different thana
 * clears the area. onCreate binds the views and loads personalInfo before any save. If
 * personalInfo is null, a valid form leads nowhere.
 */
package com.oblatix.cims.activity;

import app.util.TextFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cims.dmp.R;
import app.util.TextHelper;
import com.google.android.material.textfield.TextInputLayout;
import app.http.client.ActivityCallback;
import app.profile.model.HomeInfo;
import app.profile.model.PersonalInfo;
import d.c.a.search.SearchResponse;

public class HomeInfoActivity extends AppCompatActivity implements ActivityCallback {

    @BindView(R.id.etArea)
    EditText etArea;

    @BindView(R.id.etFlat)
    EditText etFlat;

    @BindView(R.id.etHouse)
    EditText etHouse;

    @BindView(R.id.etRoad)
    EditText etRoad;

    @BindView(R.id.etPostCode)
    EditText etPostCode;

    @BindView(R.id.etThana)
    EditText etThana;

    @BindView(R.id.tilArea)
    TextInputLayout tilArea;

    @BindView(R.id.tilHouse)
    TextInputLayout tilHouse;

    @BindView(R.id.tilThana)
    TextInputLayout tilThana;

    Toolbar toolbar;
    TextView toolBarTitle;

    /**
     * Read once in loadPersonalInfo and stays null when the extra is missing; saveHomeInfo then
     * validates but starts no screen.
     */
    private PersonalInfo personalInfo;
    /**
     * 0 means nothing picked yet; only search results set these ids, so typed text alone never
     * satisfies the id checks in saveHomeInfo.
     */
    private int areaId = 0;
    private int thanaId = 0;


    @OnClick(R.id.etThana)
    public void searchThana() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_thana) );
        // Type 1 asks SearchActivity for thanas; request code 1002 sends the answer to the thana
        // branch of onActivityResult.
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1002);
    }

    @OnClick(R.id.etArea)
    public void searchArea() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", getResources().getString(R.string.search_area) );
        intent.putExtra("type", 2);
        // Area results are filtered by the current thanaId under the key named by id_key; before
        // any thana is picked the value sent is 0.
        intent.putExtra("id", thanaId);
        intent.putExtra("id_key", "thana_id");
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.btnNextPage)
    public void saveHomeInfo() {

        // Every check runs even after an earlier one fails, so all blank required fields show
        // their errors at once; each failing check requests focus, so the last failing one in
        // order ends up focused.
        boolean valid = true;

        if (!validateRequired(etHouse, tilHouse)) {
            valid = false;
        }

        // The id check is separate from the text check: text present with areaId 0 fails here, but
        // validateRequired has already cleared tilArea's error.
        if (!validateRequired(etArea, tilArea) || areaId == 0) {
            valid = false;
        }

        if (!validateRequired(etThana, tilThana) || thanaId == 0) {
            valid = false;
        }

        if (valid) {
            final HomeInfo homeInfo = new HomeInfo();

            // Copied without an emptiness check because validateRequired has already rejected
            // blank house text.
            homeInfo.homeNo = etHouse.getText().toString();

            // Optional fields are copied only when TextFormatter.isEmpty returns false. Otherwise the HomeInfo
            // field keeps its default.
            if (!TextFormatter.isEmpty(etFlat)) {
                homeInfo.level = etFlat.getText().toString();
            }

            if (!TextFormatter.isEmpty(etRoad)) {
                homeInfo.road = etRoad.getText().toString();
            }

            if (!TextFormatter.isEmpty(etPostCode)) {
                homeInfo.postalCode = etPostCode.getText().toString();
            }

            // The ids come from the search results, not from the visible text, so the next screen
            // gets what SearchActivity returned.
            homeInfo.thanaId = thanaId;
            homeInfo.areaId = areaId;

            if (personalInfo != null) {
                Intent intent;
                // A citizenType of 1 goes straight to GeneralInfoActivity with isCurrentOwner
                // false. Any other value goes to CurrentOwnerActivity first.
                if(personalInfo.citizenType == 1) {
                    intent = new Intent(HomeInfoActivity.this, GeneralInfoActivity.class);
                    intent.putExtra("personalInfo", personalInfo);
                    intent.putExtra("homeInfo", homeInfo);
                    intent.putExtra("isCurrentOwner", false);
                } else {
                    intent = new Intent(HomeInfoActivity.this, CurrentOwnerActivity.class);
                    intent.putExtra("personalInfo", personalInfo);
                    intent.putExtra("homeInfo", homeInfo);
                }
                // This screen is not finished, so back navigation from the next screen returns
                // here with the fields intact.
                startActivity(intent);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_home_info);

        ButterKnife.bind(this);
        bindViews();

        if(toolbar != null) {
            TextHelper.setTextFromResource(this, R.string.home_info, toolBarTitle);
            TextHelper.setupToolbar(this, toolbar, true, true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

        loadPersonalInfo();

    }

    public void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolBarTitle = findViewById(R.id.toolBarTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 1001: {
                if (resultCode == RESULT_OK) {
                    // The try/catch turns a missing data Intent, missing extras or a wrong type
                    // into a logged stack trace, leaving areaId unchanged.
                    try {
                        Bundle extras = data.getExtras();
                        SearchResponse response = (SearchResponse) extras.getSerializable("response");
                        areaId = response.resultId;
                        etArea.setText(response.resultTitle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case 1002: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    SearchResponse response = (SearchResponse) extras.getSerializable("response");
                    // Areas belong to a thana, so a different thana clears the area text and id.
                    // For example, with thanaId 5, picking 7 sets areaId to 0, while picking 5
                    // again keeps the area.
                    if(thanaId != response.resultId) {
                        etArea.setText("");
                        areaId = 0;
                    }
                    thanaId = response.resultId;
                    etThana.setText(response.resultTitle);
                }
                break;
            }

        }
    }

    public void loadPersonalInfo() {
        try {
            // getExtras returns null when the Intent has no extras; the resulting exception is
            // caught and personalInfo stays null.
            personalInfo = (PersonalInfo) getIntent().getExtras().getSerializable("personalInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blank text sets the required-field error, and if the layout takes focus the window asks to
     * keep the soft keyboard visible. Non-blank text clears an earlier error, so a corrected field
     * loses its message on the next save.
     */
    public final boolean validateRequired(EditText editText, TextInputLayout textInputLayout) {

        if(TextHelper.isBlankText(editText)) {
            textInputLayout.setError(TextFormatter.toErrorText(this, getResources().getString(R.string.required_field)));
            if (textInputLayout.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;

        } else {
            textInputLayout.setError(null);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's back arrow reports android.R.id.home; finishing returns to the
            // previous screen.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void attachBaseContext(Context newBaseContext) {
        // The base context is wrapped before it is attached, so every resource lookup in this
        // activity goes through LocaleHelper's context.
        super.attachBaseContext(common.locale.helper.LocaleHelper.wrap(newBaseContext));
    }
}
