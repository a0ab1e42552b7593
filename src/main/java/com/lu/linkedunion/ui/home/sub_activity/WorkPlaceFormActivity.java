/*
 * Shows a workplace violation report form as a list of typed rows in a RecyclerView and posts the
 * answers as one multipart request. onCreate binds the views, hands a FormModel list to
 * WorkPlaceAdapter and fills that list with fixed rows; the adapter returns the rows through
 * callback when its submit button is used. callback checks connectivity and required fields, then
 * uploadSubmitWorkViolation builds the request, attaching the file whose path
 * WorkPlaceViolationActivity keeps in a static field when it is set, and sends it asynchronously.
 * The row order is the contract between getQuestions, validateData and the upload, which all read
 * answers by fixed index.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.config.Constants;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.listeners.SubmitMemberInfoListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.adapter.WorkPlaceAdapter;
import com.lu.linkedunion.ui.member_profile.model.FormModel;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import io.sentry.Sentry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SubmitMemberInfoListener so the adapter can pass the edited rows back through
 * callback.
 */
public class WorkPlaceFormActivity extends CustomActivity implements SubmitMemberInfoListener {

    WorkPlaceAdapter workPlaceAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * One list built here and passed to the adapter; validateData and the upload read it by index,
     * so inserting or removing a row in getQuestions shifts every later index they use.
     */
    List<FormModel> formData;
    RecyclerView recyclerView;
    CustomTextView titleText;
    /**
     * organizeContainer is the anchor view for every snackbar this screen shows.
     */
    RelativeLayout navBarTopPanel, violationLayout, organizeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_work_place_form);
        // init must run first: initAdapter attaches to recyclerView and the line after
        // getQuestions colours titleText, both of which are assigned in init.
        init();
        initAdapter();
        // getQuestions fills the list that initAdapter creates, so it has to come after it.
        getQuestions();
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
    }

    private void init() {
        recyclerView = findViewById(R.id.workPlaceRecycler);

        titleText = findViewById(R.id.navBarTitleTxt);
        violationLayout = findViewById(R.id.violationLayout);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);

        organizeContainer = findViewById(R.id.organizeContainer);

        titleText.setText("Report A Violation");
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    private void initAdapter() {
        formData = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(this);
        workPlaceAdapter = new WorkPlaceAdapter(this, this, formData);
        // Registers this activity as the submit listener, which is how callback gets invoked.
        workPlaceAdapter.setSubmitButtonListener(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(workPlaceAdapter);
    }

    private void getQuestions() {
        // Clearing first keeps a repeated call from appending a second copy of every row.
        formData.clear();

        // Resulting indices: 0 intro, 1 date, 2 anonymous, 3 separator, 4 name, 5 phone, 6 email,
        // 7 SSN, 8 articles, 9 detail, 10 follow-up, 11 terms title, 12 terms intro, 13
        // acceptTerms, 14 second intro, 15 requestNotification, 16 third intro, 17 buttons; the
        // upload reads 1, 2, 4 to 10, 13 and 15.
        formData.add(new FormModel(getResources().getString(R.string.workplace_intro), "subtitle"));
        formData.add(new FormModel("Date", "Select Date", "incidentDate", "false", "date", "false", "false"));
        formData.add(new FormModel("Submit this Workplace Violation Claim anonymously?", "Yes", "submitAnonymously",
                "false", "singlecheckbox", "false", "false"));
        formData.add(new FormModel("separator"));
        formData.add(new FormModel("Name", "Enter Name", "reporterName", "true", "textfield", "false", "false"));
        formData.add(new FormModel("Phone Number", "Enter Phone Number", "reporterPhoneNumber", "false", "textfield",
                "false", "false"));
        formData.add(new FormModel("Email Address", "Enter Email Address", "reporterEmail", "true", "textfield",
                "false", "false"));
        formData.add(new FormModel("Last 4 Digits of SSN", "Enter Last 4 Digits of SSN", "reporterSSN", "false",
                "textfield", "false", "false"));
        formData.add(new FormModel("If known, Article(s) Paragraph(s) Violated", "", "articlesVoilated", "false",
                "textview", "false", "false"));
        formData.add(new FormModel("Explain the Workplace Violation in detail in the space provided below", "",
                "voilationDetail", "true", "textview", "false", "false"));
        formData.add(new FormModel("I would like to request a follow up regarding the situation", "Yes", "No",
                "multiplecheckbox", "requestFollowUp", "true"));

        formData.add(new FormModel(getResources().getString(R.string.terms), "title"));
        // terms_intro is a format string filled with the app name from Constants.
        formData.add(new FormModel(getResources().getString(R.string.terms_intro, Constants.app_name()), "subtitle"));
        formData.add(new FormModel("", getResources().getString(R.string.accept_terms), "acceptTerms", "true",
                "termscheckbox", "false", "false"));
        formData.add(new FormModel(getResources().getString(R.string.terms_intro2), "subtitle"));
        formData.add(new FormModel("", getResources().getString(R.string.request), "requestNotification", "false",
                "reqnoticheckbox", "false", "false"));
        formData.add(new FormModel(getResources().getString(R.string.terms_intro3), "subtitle"));

        // The buttons row is last, so the submit control appears after every question.
        formData.add(new FormModel("buttons", getResources().getString(R.string.submit).toUpperCase(), ""));

    }

    @Override
    public void callback(List<FormModel> formData) {
        // Connectivity is checked before validation, so an offline user sees the toast even when
        // fields are missing.
        if (NetworkHandler.isOnline()) {
            if (validateData(formData)) {
                AppLog.e("Path", "" + WorkPlaceViolationActivity.filePath);
                // filePath is static state set by WorkPlaceViolationActivity; null selects the
                // upload branch without an attachment.
                uploadSubmitWorkViolation(formData, WorkPlaceViolationActivity.filePath);
            }
        } else {
            Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean validateData(List<FormModel> data) {
        // Stops at the first required row with an empty value; the message names its title, or its
        // placeholder when the title is empty, as for the acceptTerms row whose title is "".
        for (FormModel check : data) {
            if (check.isRequired == "true" && check.value.isEmpty()) {
                String workPlacePopUpTitle = check.title;
                if (workPlacePopUpTitle.isEmpty()) {
                    workPlacePopUpTitle = check.placeHolder;
                }
                Utility.callSnackBar(WorkPlaceFormActivity.this, organizeContainer, "Please fill '" + workPlacePopUpTitle + "'");
                return false;
            }
        }
        // Index 13 is the terms acceptance checkbox, which must be checked
        if (data.get(13).value.equalsIgnoreCase("") || data.get(13).value.toLowerCase().equals("false")) {
            Utility.callSnackBar(WorkPlaceFormActivity.this, organizeContainer, "Please fill '" + data.get(13).placeHolder + "'");
            return false;
        }
        // Reached only when every required row has a value and the terms row holds something other
        // than empty or "false" in any casing, so "FALSE" is rejected while "true" passes.
        return true;
    }

    public void uploadSubmitWorkViolation(List<FormModel> data, String path) {
        // The dialog is stored on the AppModel singleton so the asynchronous callbacks and the
        // catch block can dismiss it after this method has returned; setCancelable(false) stops
        // the user from closing it mid-upload.
        AppModel.getInstance().progressDialog = new ProgressDialog(WorkPlaceFormActivity.this);
        AppModel.getInstance().progressDialog.setTitle("Uploading Data...");
        AppModel.getInstance().progressDialog.setMessage("Please Wait");
        AppModel.getInstance().progressDialog.setCancelable(false);
        AppModel.getInstance().progressDialog.show();
        try {
            MultipartBody requestBody;
            // Without a path the body holds only text parts; both bodies include user_id.
            if (path == null) {
                // Part names match the keys given to the rows in getQuestions, spelling included,
                // and each value comes from the row at the index listed there.
                requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("user_id", SharedPreferenceHandler.getAppUserID())
                        .addFormDataPart("incidentDate", data.get(1).value)
                        .addFormDataPart("submitAnonymously", data.get(2).value)
                        .addFormDataPart("reporterName", data.get(4).value)
                        .addFormDataPart("reporterPhoneNumber", data.get(5).value)
                        .addFormDataPart("reporterEmail", data.get(6).value)
                        .addFormDataPart("reporterSSN", data.get(7).value)
                        .addFormDataPart("articlesVoilated", data.get(8).value)
                        .addFormDataPart("voilationDetail", data.get(9).value)
                        .addFormDataPart("requestFollowUp", data.get(10).value)
                        .addFormDataPart("acceptTerms", data.get(13).value)
                        .addFormDataPart("requestNotification", data.get(15).value)
                        .build();
            } else {
                // The file's existence is only logged below, not checked, before it is added to
                // the body.
                File file = new File(path);

                AppLog.e("IMAGE UPLOAD", "File...::::" + file + " : " + file.exists());

                String mimeType;

                // Only the path's ending picks the type: "/x/photo.png" gives image/png, while
                // "/x/photo.jpg" or any other ending gives image/jpeg.
                if (path.endsWith("png")) {
                    mimeType = "image/png";
                } else {
                    mimeType = "image/jpeg";
                }

                // Same text parts as the branch without a file, with the file part added first; a
                // field changed in one branch has to be changed in the other too.
                requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("VideoName", "testing.png", RequestBody.create(MediaType.parse(mimeType), file))
                        .addFormDataPart("user_id", SharedPreferenceHandler.getAppUserID())
                        .addFormDataPart("incidentDate", data.get(1).value)
                        .addFormDataPart("submitAnonymously", data.get(2).value)
                        .addFormDataPart("reporterName", data.get(4).value)
                        .addFormDataPart("reporterPhoneNumber", data.get(5).value)
                        .addFormDataPart("reporterEmail", data.get(6).value)
                        .addFormDataPart("reporterSSN", data.get(7).value)
                        .addFormDataPart("articlesVoilated", data.get(8).value)
                        .addFormDataPart("voilationDetail", data.get(9).value)
                        .addFormDataPart("requestFollowUp", data.get(10).value)
                        .addFormDataPart("acceptTerms", data.get(13).value)
                        .addFormDataPart("requestNotification", data.get(15).value)
                        .build();
            }
            Request request = new Request.Builder()
                    .url(API.REPORT_IMMIGRATION_RAID)
                    .post(requestBody)
                    .build();

            // A new client is built for each submission.
            OkHttpClient client = new OkHttpClient();
            // Routes the call through the Firebase Performance wrapper so the request is traced;
            // enqueue is asynchronous, so this method returns before any response.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Dismissed before the body is parsed, so the dialog closes on every server
                    // reply, including error replies.
                    AppModel.getInstance().progressDialog.dismiss();
                    try {
                        // OkHttp runs this callback on a background thread, so every view change
                        // below goes through runOnUiThread; the body can be read only once.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // Success is a "status" string of "1"; a missing key throws JSONException
                        // and lands in the catch below.
                        if (jsonObject.getString("status").equals("1")) {
                            runOnUiThread(() -> {
                                Utility.callSnackBar(WorkPlaceFormActivity.this, organizeContainer, "Your Violation Report has been submitted.");
                                // Waits 2000 ms so the confirmation can be read before the screen
                                // closes; Timer fires on its own thread, hence the second
                                // runOnUiThread.
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(() -> {
                                            // Hides the image preview that
                                            // WorkPlaceViolationActivity exposes statically, so
                                            // the earlier screen no longer shows the attached
                                            // file.
                                            WorkPlaceViolationActivity.checkImageLayout.setVisibility(View.GONE);
                                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                            finish();
                                        });
                                    }
                                }, 2000);
                            });
                        } else {
                            runOnUiThread(() -> {
                                try {
                                    // Any non-success status shows the server's developer_message;
                                    // if that key is missing the exception is only printed and no
                                    // message appears.
                                    Utility.callSnackBar(WorkPlaceFormActivity.this, organizeContainer, jsonObject.getString("developer_message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A malformed or non-JSON body is reported to Sentry and shown as a failure.
                        Sentry.captureException(e);
                        e.printStackTrace();
                        runOnUiThread(() -> Utility.callSnackBar(WorkPlaceFormActivity.this, organizeContainer, "Something went wrong"));
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Called when the request could not complete, such as a connection failure or
                    // timeout; no response body exists here.
                    Sentry.captureException(e);
                    e.printStackTrace();
                    AppModel.getInstance().progressDialog.dismiss();

                    runOnUiThread(() -> Utility.callSnackBar(WorkPlaceFormActivity.this, organizeContainer, "Something went wrong"));
                }
            });
        } catch (Exception e) {
            // Catches errors thrown while building or enqueuing the request, for example an index
            // missing from data; it reports and logs them but shows the user nothing.
            Sentry.captureException(e);
            AppModel.getInstance().progressDialog.dismiss();
            AppLog.e("IMAGE UPLOAD", "Other Error: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so leaving with Back uses the same slide animation as finishing
        // after a successful submit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
