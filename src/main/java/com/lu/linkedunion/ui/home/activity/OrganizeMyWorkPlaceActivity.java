/*
 * Collects a workplace organizing request (name, email, phone, postal code, employer, occupation,
 * head count and workplace issues) and posts it to the server for the stored app user. onCreate
 * inflates one of two data-binding layouts depending on the saved theme and copies the bound views
 * into shared fields, so later code works the same for either layout. It then reads the toolbar
 * title from the intent, sets the title in init, and applies colours and red required markers in
 * setAppearance, which must run after init. The submit button runs validateData, then a
 * connectivity check, and only then sendFeedback, whose callback shows the server message and
 * closes the screen when the status is 1.
 */
package com.lu.linkedunion.ui.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.common.collect.Iterables;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomEditText;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.databinding.ActivityOrganizeMyWorkPlaceBinding;
import com.lu.linkedunion.databinding.ActivityOrganizeMyWorkPlaceTheme1Binding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen holding the organizing form; every method below reads the views through the fields, never
 * through a binding, because the binding type differs per theme.
 */
public class OrganizeMyWorkPlaceActivity extends CustomActivity {

    /**
     * Form inputs, all assigned in onCreate from whichever binding was inflated; validateData and
     * sendFeedback read their text.
     */
    CustomEditText f_name;
    CustomEditText l_name;
    CustomEditText email;
    CustomEditText cell;
    CustomEditText zipcode;
    CustomEditText employer;
    CustomEditText occupation;
    CustomEditText how_many_ppl;
    CustomEditText issue_workplace;
    TextView submit;

    RelativeLayout navBarTopPanel;
    CustomTextView titleText;
    /**
     * Title taken from the "title" intent extra; it stays null when the extra is absent, and init
     * still passes it to the title view.
     */
    String toolBarname;
    RelativeLayout organizeContainer;

    /**
     * Label views whose text setAppearance replaces with a copy whose last character is red.
     */
    TextView firstNameText;
    TextView lastNameText;
    TextView issueTextView;
    TextView occupationTextView;
    TextView employerText;
    TextView emailTextView;
    TextView phoneNumberText;
    /**
     * Only the theme "1" branch assigns this, so it is null under the other layout; setAppearance
     * reads it only when the theme is "1".
     */
    RelativeLayout descriptionLayout;

    ArrayList<String> states = new ArrayList<>();
    ArrayList<String> cities = new ArrayList<>();
    private ArrayAdapter<String> citiesAdapter;
    private ArrayAdapter<String> statesAdapter;
    private String selectedState;
    private String selectedCity;
    private String[] worldCitiesArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Theme "1" selects the alternate layout, which also supplies descriptionLayout; any other
        // value, including an unset default, uses the standard layout.
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            ActivityOrganizeMyWorkPlaceTheme1Binding binding = DataBindingUtil.setContentView(this, R.layout.activity_organize_my_work_place_theme1);
            f_name = binding.firstName;
            l_name = binding.lastName;
            email = binding.emailAddress;
            cell = binding.phoneNum;
            zipcode = binding.zipCode;
            employer = binding.employer;
            occupation = binding.occupation;
            how_many_ppl = binding.howManyPpl;
            issue_workplace = binding.issueWorkplace;
            submit = binding.submit;
            descriptionLayout = binding.descriptionLayout;
            organizeContainer = binding.organizeContainer;
            firstNameText = binding.firstNameText;
            lastNameText = binding.lastNameText;
            emailTextView = binding.emailText;
            phoneNumberText = binding.phoneNumText;
            employerText = binding.employerText;
            occupationTextView = binding.occupationText;
            issueTextView = binding.issueWorkplaceText;
        } else {
            ActivityOrganizeMyWorkPlaceBinding binding = DataBindingUtil
                    .setContentView(this, R.layout.activity_organize_my_work_place);
            f_name = binding.firstName;
            l_name = binding.lastName;
            email = binding.emailAddress;
            cell = binding.phoneNum;
            zipcode = binding.zipCode;
            employer = binding.employer;
            occupation = binding.occupation;
            how_many_ppl = binding.howManyPpl;
            issue_workplace = binding.issueWorkplace;
            submit = binding.submit;
            organizeContainer = binding.organizeContainer;
            firstNameText = binding.firstNameText;
            lastNameText = binding.lastNameText;
            emailTextView = binding.emailText;
            phoneNumberText = binding.phoneNumText;
            employerText = binding.employerText;
            occupationTextView = binding.occupationText;
            issueTextView = binding.issueWorkplaceText;
        }

        // Formats digits as a US number while typing, so the text later posted as "phone" includes
        // the formatting characters, not only digits.
        cell.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US"));

        // The title is read before init because init writes it into the toolbar; reading it
        // afterwards would leave the toolbar showing no title.
        Intent i = getIntent();
        if (i != null && i.hasExtra("title")) {
            toolBarname = i.getStringExtra("title");
        }
        init();
        // Must follow init: setAppearance colours navBarTopPanel, which init looks up.
        setAppearance();
        hideKeyboard();
        // Each step gates the next: a failed validation has already shown its own snackbar, an
        // offline device gets a snackbar, and only a valid form while online reaches sendFeedback.
        submit.setOnClickListener(v -> {
            if (validateData()) {
                if (NetworkHandler.isOnline()) {
                    sendFeedback();
                } else {
                    Utility.callSnackBar(this, organizeContainer, "No Internet Connectivity");
                }
            }
        });
    }

    /**
     * Asks the window to keep the soft keyboard hidden when it gains focus, so the form opens
     * without the keyboard covering it.
     */
    public void hideKeyboard() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * findViewById works here only because setContentView ran earlier in onCreate; both layouts
     * must contain these ids.
     */
    private void init() {
        navBarTopPanel = findViewById(R.id.navBarTopPanel);
        titleText = findViewById(R.id.navBarTitleTxt);
        titleText.setText(toolBarname);
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // recognised colour format.
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));

    }

    private void setAppearance() {
        Utility.setStatusBarColour(this);
        // The toolbar background and the submit button tint both come from colours saved in
        // preferences, so they follow the app's configured branding.
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
        submit.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLocalButtonColour())));

        if (SharedPreferenceHandler.getTheme().equals("1")) {
            // Only the theme "1" layout has descriptionLayout, so the logo is loaded only for that
            // theme.
            loadPrimaryLogoView(findViewById(R.id.layout_stub), descriptionLayout);
        }

        // Colour the trailing required-field marker of each label red
        Spannable wordFirstName;
        String completeFirstName = getResources().getString(R.string.first_name);
        wordFirstName = new SpannableString(completeFirstName);
        // The span covers just the final character: for an 11-character label it runs from index
        // 10 to 11. An empty label would give a start of -1, which setSpan rejects.
        wordFirstName.setSpan(new ForegroundColorSpan(Color.RED), wordFirstName.length() - 1, wordFirstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        firstNameText.setText(wordFirstName);

        Spannable wordLastName;
        String completeLastName = getResources().getString(R.string.last_name);
        wordLastName = new SpannableString(completeLastName);
        wordLastName.setSpan(new ForegroundColorSpan(Color.RED), wordLastName.length() - 1, wordLastName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastNameText.setText(wordLastName);

        Spannable wordEmailAddress;
        String completeEmailAddress = getResources().getString(R.string.email_address_required);
        wordEmailAddress = new SpannableString(completeEmailAddress);
        wordEmailAddress.setSpan(new ForegroundColorSpan(Color.RED), wordEmailAddress.length() - 1, wordEmailAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailTextView.setText(wordEmailAddress);


        Spannable wordPhoneNumber;
        String completePhoneNumber = getResources().getString(R.string.phone_num);
        wordPhoneNumber = new SpannableString(completePhoneNumber);
        wordPhoneNumber.setSpan(new ForegroundColorSpan(Color.RED), wordPhoneNumber.length() - 1, wordPhoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneNumberText.setText(wordPhoneNumber);

        Spannable wordEmployer;
        String completeEmployer = getResources().getString(R.string.employer);
        wordEmployer = new SpannableString(completeEmployer);
        wordEmployer.setSpan(new ForegroundColorSpan(Color.RED), wordEmployer.length() - 1, wordEmployer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        employerText.setText(wordEmployer);

        Spannable wordOccupation;
        String completeOccupation = getResources().getString(R.string.occupation);
        wordOccupation = new SpannableString(completeOccupation);
        wordOccupation.setSpan(new ForegroundColorSpan(Color.RED), wordOccupation.length() - 1, wordOccupation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        occupationTextView.setText(wordOccupation);

        Spannable wordIssueWorkPlace;
        String completeIssueWorkPlace = getResources().getString(R.string.issue_workplace);
        wordIssueWorkPlace = new SpannableString(completeIssueWorkPlace);
        wordIssueWorkPlace.setSpan(new ForegroundColorSpan(Color.RED), wordIssueWorkPlace.length() - 1, wordIssueWorkPlace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        issueTextView.setText(wordIssueWorkPlace);
    }


    @Override
    public void onBackPressed() {
        // The slide animation is applied after the finishing call so that it replaces the default
        // exit transition for this screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    private void setAdapters() {
        statesAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_layout, states);
        citiesAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_layout, cities);
    }

    private void setStates() {
        String loadedCitiesData = Utility.loadCountries(this, "world-cities.txt");
        if (loadedCitiesData != null) {
            worldCitiesArray = loadedCitiesData.split("\n");
        }
        selectedState = "";
        selectedCity = "";
        for (String aWorldCitiesArray : worldCitiesArray) {
            String[] line = aWorldCitiesArray.split("\\t");
            if (line.length > 2) {
                String country = line[1];
                String state = line[2];
                if (country.equalsIgnoreCase("United States") && !states.contains(state)) {
                    states.add(state);
                }
            }
        }
        Collections.sort(states, (o1, o2) -> o1.compareTo(o2));
        states.add(0, getString(R.string.placeholder_state));
        if (!selectedState.equals("")) {
            Iterables.indexOf(states, input -> input.equalsIgnoreCase(selectedState));
        }
        statesAdapter.notifyDataSetChanged();
    }

    private void setCities() {
        cities.clear();
        for (String aWorldCitiesArray : worldCitiesArray) {
            boolean stateFound = false;
            String[] line = aWorldCitiesArray.split("\\t");
            if (line.length > 2) {
                String country = line[1];
                String state = line[2];
                if (country.equalsIgnoreCase("United States")) {
                    if (selectedState.equals("")) {
                        stateFound = true;
                    } else if (state.toLowerCase().equalsIgnoreCase(selectedState.toLowerCase())) {
                        stateFound = true;
                    }
                    if (stateFound) {
                        cities.add(line[0].toUpperCase());
                    }
                }
            }
        }
        cities.add(0, getString(R.string.placeholder_city));
        if (!selectedCity.equals("")) {
            Iterables.indexOf(cities, input -> input.equalsIgnoreCase(selectedCity));
        }
        citiesAdapter.notifyDataSetChanged();

    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing one snackbar and
     * returning false. Postal code and head count are never checked, so they may be sent empty.
     * TextUtils.isEmpty fails only on zero length, so a field of spaces passes.
     */
    private boolean validateData() {
        if (TextUtils.isEmpty(f_name.getText().toString())) {
            Utility.callSnackBar(this, organizeContainer, "Please fill First Name");
            return false;
        } else if (TextUtils.isEmpty(l_name.getText().toString())) {
            Utility.callSnackBar(this, organizeContainer, "Please fill Last Name");
            return false;
        } else if (TextUtils.isEmpty(email.getText().toString())) {
            Utility.callSnackBar(this, organizeContainer, "Please fill E-Mail Address");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
            Utility.callSnackBar(this, organizeContainer, "Please fill valid E-Mail Address");
            return false;
        } else if (TextUtils.isEmpty(cell.getText().toString())) {
            Utility.callSnackBar(this, organizeContainer, "Please fill Phone Number");
            return false;
        } else if (TextUtils.isEmpty(employer.getText().toString())) {
            Utility.callSnackBar(this, organizeContainer, "Please fill Employer");
            return false;
        } else if (TextUtils.isEmpty(issue_workplace.getText().toString())) {
            Utility.callSnackBar(this, organizeContainer, "Please fill What Are The Issues At Your Workplace That Would Make You Consider Organizing A Union?");
            return false;
        } else if (TextUtils.isEmpty(occupation.getText().toString())) {
            Utility.callSnackBar(this, organizeContainer, "Please fill Occupation");
            return false;
        } else {
            // Reached only when every check passed; it logs, then falls through to return true.
            AppLog.e("else", "running");
        }
        return true;
    }

    /**
     * Builds the form-encoded parameters from current field text, posts them and handles the reply
     * on the listener.
     */
    private void sendFeedback() {

        // Shown before the request; each callback path below dismisses it, so it never outlives
        // the request.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Sending Feedback");
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        // The request is tied to the stored app user ID, and the country is always sent as "USA"
        // to match the US phone formatting.
        String appUserID = SharedPreferenceHandler.getAppUserID();
        Map<String, String> params = new HashMap<>();
        params.put("app_user_id", appUserID);
        params.put("country", "USA");
        params.put("fname", f_name.getText().toString());
        params.put("lname", l_name.getText().toString());
        params.put("email", email.getText().toString());
        params.put("phone", cell.getText().toString());
        // Postal code and head count are sent as typed, possibly empty, since validateData does
        // not require them.
        params.put("postal", zipcode.getText().toString());
        params.put("employer", employer.getText().toString());
        params.put("occupation", occupation.getText().toString());
        params.put("peoplework", how_many_ppl.getText().toString());
        params.put("issues", issue_workplace.getText().toString());
        // 1 = POST
        NetworkHandler.getInstance().invokeWithoutStatus(1, API.ORGANIZE_MY_WORKPLACE, "", params,
                new ServiceListener() {
                    @Override
                    public void success(Object response) {
                        try {
                            progressDialog.dismiss();
                            // A reply that is not JSON, or that lacks "status" or
                            // "developer_message", throws JSONException. It is then reported to
                            // Sentry and shown to the user as a failure.
                            JSONObject object = new JSONObject(response.toString());
                            // The status is compared as a string; getString turns a numeric 1 into
                            // "1", so either form counts as success.
                            if (object.getString("status").equals("1")) {
                                Toast.makeText(OrganizeMyWorkPlaceActivity.this
                                        , object.getString("developer_message"), Toast.LENGTH_SHORT).show();
                                // The screen closes only on success; on any other status the
                                // message is shown and the form keeps its input so the user can
                                // retry.
                                finish();
                            } else {
                                Toast.makeText(OrganizeMyWorkPlaceActivity.this
                                        , object.getString("developer_message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Parse failures are sent to Sentry, then the dialog is closed and a
                            // generic message shown, so the user is never left waiting.
                            Sentry.captureException(e);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            AppLog.e("Exception", "" + e);
                            Toast.makeText(OrganizeMyWorkPlaceActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail(JSONObject object) {
                        // On failure the dialog is closed and the error is only logged; the user
                        // sees no message and the form stays open.
                        progressDialog.dismiss();
                        AppLog.e("fail", object.toString());
                    }
                });
    }
}
