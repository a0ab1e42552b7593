/*
 * Builds a form from the "data" JSON: a subtitle row, nine text fields and a save row, all kept in
 * formData and shown through WorkPlaceAdapter on the work-place form layout. When the rows reach
 * callback, values are checked in form order, the email is matched against a pattern, and a
 * connection check comes before the UPDATE_PROFILE request. A successful reply updates the stored
 * names, email and AppModel before goOn picks the next screen from sender; every failure shows a
 * snackbar and keeps the user on the form.
 */
package com.lu.linkedunion.ui.member_profile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.listeners.SubmitMemberInfoListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
import com.lu.linkedunion.ui.home.adapter.WorkPlaceAdapter;
import com.lu.linkedunion.ui.member_profile.model.FormModel;
import com.lu.linkedunion.ui.walk_through.activity.WalkThroughActivity;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import io.sentry.Sentry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The member's details ("data": the member's JSON) as a form; sent with UPDATE_PROFILE. From the
// verification screen ("sender") it goes on to the walkthrough or Home, from the profile back.
public class MemberInfo extends CustomActivity implements SubmitMemberInfoListener {

    /**
     * Row order is both the display order and the order in which validation runs.
     */
    final List<FormModel> formData = new ArrayList<>();
    RelativeLayout container;
    /**
     * Null when the extra is missing, which takes the back-to-caller path in goOn and
     * onBackPressed.
     */
    String sender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_place_form);
        sender = getIntent().getStringExtra("sender");
        JSONObject data;
        try {
            data = new JSONObject(getIntent().getStringExtra("data"));
        } catch (JSONException e) {
            // Unparseable data falls back to an empty object, so every field starts as "" from
            // optString.
            data = new JSONObject();
        }
        container = findViewById(R.id.organizeContainer);
        CustomTextView titleText = findViewById(R.id.navBarTitleTxt);
        titleText.setText(R.string.member_info);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        findViewById(R.id.navBarTopPanel).setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
        Utility.setStatusBarColour(this);

        // WorkPlaceAdapter reads row 2's isLocked for every text field: row 2 is a text field.
        formData.add(new FormModel(getString(R.string.member_info_intro), "subtitle"));
        // Only these three rows pass "true" as required.
        field(data, "First Name", "first_name", "true");
        field(data, "Last Name", "last_name", "true");
        field(data, "Email Address", "email", "true");
        field(data, "Cell", "cell", "false");
        field(data, "Address", "address", "false");
        field(data, "City", "city", "false");
        field(data, "State", "state", "false");
        field(data, "Zip", "zip", "false");
        field(data, "Employee ID", "employeeID", "false");
        formData.add(new FormModel("buttons", getString(R.string.save).toUpperCase(), ""));

        WorkPlaceAdapter adapter = new WorkPlaceAdapter(this, this, formData);
        // The adapter gets this activity as its submit listener; callback is the
        // SubmitMemberInfoListener method it can call with the rows.
        adapter.setSubmitButtonListener(this);
        RecyclerView recyclerView = findViewById(R.id.workPlaceRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void field(JSONObject data, String title, String key, String required) {
        FormModel row = new FormModel(title, title, key, required, "textfield", "false", "false");
        // optString gives "" for a key the JSON lacks.
        row.value = data.optString(key);
        formData.add(row);
    }

    @Override
    public void callback(List<FormModel> rows) {
        Map<String, String> params = new HashMap<>();
        for (FormModel row : rows) {
            // Rows without an API key (subtitle, buttons) are not sent.
            if (row.apiKey == null || row.apiKey.isEmpty())
                continue;
            // Values are trimmed before both the required check and sending, so "  x " goes out as
            // "x".
            String value = row.value.trim();
            // Stops at the first empty required row in form order: a blank Last Name together with
            // a blank Email reports only 'Last Name', and nothing is sent.
            if (row.isRequired.equals("true") && value.isEmpty()) {
                Utility.callSnackBar(this, container, "Please fill '" + row.title + "'");
                return;
            }
            params.put(row.apiKey, value);
        }
        // The email row has the apiKey "email" and is required, so reaching this line means the
        // loop put a non-empty value there. The local part allows letters, digits and the listed
        // symbols; the domain is dot-separated labels of 1 to 63 letters, digits or hyphens that
        // neither start nor end with a hyphen. "a@b" passes, and "a@-b.com" fails.
        if (!params.get("email").matches("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$")) {
            Utility.callSnackBar(this, container, "Please enter a valid email address");
            return;
        }
        // Checked before the dialog is created, so going offline leaves no dialog open.
        if (!NetworkHandler.isOnline()) {
            Utility.callSnackBar(this, container, "Check your connection or try again");
            return;
        }
        // Added after validation because it comes from storage, not from a form row.
        params.put("app_user_id", SharedPreferenceHandler.getAppUserID());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Saving");
        progressDialog.setMessage("Please Wait...");
        // Not cancelable, so taps cannot close it; both success and fail dismiss it first.
        progressDialog.setCancelable(false);
        progressDialog.show();
        NetworkHandler.getInstance().invokeWithoutStatus(1, API.UPDATE_PROFILE, "", params, new ServiceListener() {
            @Override
            public void success(Object response) {
                progressDialog.dismiss();
                try {
                    JSONObject result = new JSONObject(response.toString());
                    // Any status other than "1" shows developer_message, or the fallback text when
                    // that is absent, and stays on the form.
                    if (!result.optString("status").equals("1")) {
                        Utility.callSnackBar(MemberInfo.this, container, result.optString("developer_message", "Something went wrong"));
                        return;
                    }
                    // The member object sits under "Data" with a capital D; without it nothing is
                    // stored, but the screen still moves on.
                    JSONObject member = result.optJSONObject("Data");
                    if (member != null) {
                        SharedPreferenceHandler.setFirstname(member.optString("first_name"));
                        SharedPreferenceHandler.setLastname(member.optString("last_name"));
                        SharedPreferenceHandler.setAppUserEmail(member.optString("email"));
                        AppModel.getInstance().userLoggedIn(member);
                    }
                    goOn();
                } catch (JSONException e) {
                    // A reply that is not JSON is reported to Sentry, and the user stays on the
                    // form.
                    Sentry.captureException(e);
                    Utility.callSnackBar(MemberInfo.this, container, "Something went wrong");
                }
            }

            @Override
            public void fail(JSONObject response) {
                progressDialog.dismiss();
                Utility.callSnackBar(MemberInfo.this, container, response.optString("developer_message", "Something went wrong"));
            }
        });
    }

    private void goOn() {
        boolean onward = "verification_screen".equals(sender);
        if (onward) {
            // The walkthrough opens only when the setting is "1" and it has not been shown yet:
            // "1" with false goes to WalkThroughActivity, and "0" goes to Home.
            boolean walk = SharedPreferenceHandler.getShowWalkThrough().equals("1") && !SharedPreferenceHandler.getDidShowWalkthrough();
            startActivity(new Intent(this, walk ? WalkThroughActivity.class : HomeActivity.class).putExtra("from", "login"));
        } else {
            // From any other sender, the caller gets RESULT_OK and this screen closes.
            setResult(RESULT_OK);
        }
        finish();
        // Called after finish so it replaces this activity's exit transition: forward slides left,
        // and back slides right.
        overridePendingTransition(onward ? R.anim.slide_in_right : R.anim.slide_in_left, onward ? R.anim.slide_out_left : R.anim.slide_out_right);
    }

    // From the verification screen there is nothing to go back to: the app goes on.
    @Override
    public void onBackPressed() {
        if ("verification_screen".equals(sender)) {
            // goOn saves nothing, so going back here moves on with the stored profile unchanged.
            goOn();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
