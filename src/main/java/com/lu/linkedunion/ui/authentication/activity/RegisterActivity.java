/*
 * Runs the sign-up screen. onCreate inflates one of two layouts based on the stored theme ("1" or
 * anything else) and copies that layout's views into the fields. init then builds the
 * date-of-birth dialog, and setAppearance styles and configures the screen from stored
 * preferences. Only the chosen layout's fields get assigned, so every later reader repeats the
 * same theme check to pick its views. Tapping register runs validateData, checks connectivity,
 * then registerUser posts the form and, based on the returned status, opens VerifyCodeActivity,
 * offers a membership request, or shows the server's message.
 */
package com.lu.linkedunion.ui.authentication.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomEditText;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.databinding.ActivityRegisterBinding;
import com.lu.linkedunion.databinding.ActivityRegisterTheme1Binding;
import com.lu.linkedunion.listeners.AppVersionUpdateListener;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.sub_activity.WebViewActivity;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.BaseActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.squareup.picasso.Picasso;

import io.sentry.Sentry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements AppVersionUpdateListener {

    /**
     * Holds whichever custom popup is showing now. Every popup in registerUser is assigned here,
     * and their button handlers dismiss through this field, so a handler closes the popup most
     * recently assigned rather than a captured one.
     */
    DialogFragment dialog;

    /**
     * Inputs and wrappers of the default layout; they stay null when theme "1" is active, as do
     * title, dob, logoBackground and logoBorder.
     */
    TextInputLayout firstNameLayout, lastNameLayout, emailAddressLayout, passwordLayout, employeeIdLayout, dobLayout;
    TextInputEditText firstName, lastName, emailAddress, password, employeeId, dob;
    CheckBox termsAndCondition;
    TextView register, title, titleTheme1, termsText;
    ImageView menuLogo, registerImageView;
    View logoBackground, logoBorder;
    RelativeLayout registerContainer, termsLayout;
    /**
     * Built once in init and reused each time the date-of-birth field is tapped.
     */
    Dialog calendarDialog;
    DatePicker datePicker;
    TextView header, setDate;
    CustomTextView dateOfBirth, dateOfBirthText;
    /**
     * Both hold the confirmed date as month/day/year with no zero padding; saveDate stays null
     * until a date is confirmed, which is how validateData and registerUser tell whether one was
     * chosen.
     */
    String saveDate, mDate;
    int mYear,mDay,mMonth;
    /**
     * Theme "1" inputs and their captions; they stay null under the default theme.
     */
    CustomEditText firstNameTheme1, lastNameTheme1, passwordTheme1, employeeIDTheme1;
    CustomTextView  employeeIDText, firstNameText, lastNameText, passwordText, emailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joins the shared version-update listener list so refreshAppearance can be driven from
        // outside; onDestroy removes it again.
        AppModel.getInstance().versionUpdateListener.add(this);
        if (SharedPreferenceHandler.getTheme().equals("1")){
            // emailAddress is bound in both branches because getEmailAddress and the whitespace
            // filter use it regardless of theme.
            ActivityRegisterTheme1Binding bindingTheme1 = DataBindingUtil.setContentView(this, R.layout.activity_register_theme1);
            firstNameTheme1 = bindingTheme1.firstName;
            lastNameTheme1 = bindingTheme1.lastName;
            emailAddress = bindingTheme1.emailAddress;
            passwordTheme1 = bindingTheme1.password;
            employeeIDTheme1 = bindingTheme1.employeeID;
            dateOfBirthText = bindingTheme1.dateOfBirthText;
            employeeIDText = bindingTheme1.employeeIDText;
            firstNameText = bindingTheme1.firstNameText;
            lastNameText = bindingTheme1.lastNameText;
            passwordText = bindingTheme1.passwordText;
            emailText = bindingTheme1.emailText;
            dateOfBirth = bindingTheme1.dateOfBirth;
            titleTheme1 = bindingTheme1.title;
            register = bindingTheme1.register;
            termsAndCondition = bindingTheme1.termsCheckBox;
            menuLogo = bindingTheme1.menuLogo;
            termsText = bindingTheme1.termsText;
            registerImageView = bindingTheme1.registerImageView;
            registerContainer = bindingTheme1.registerContainer;
            termsLayout = bindingTheme1.termsLayout;
        } else {
            ActivityRegisterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
            firstName = binding.firstName;
            lastName = binding.lastName;
            emailAddress = binding.emailAddress;
            password = binding.password;
            employeeId = binding.employeeId;
            dob = binding.dob;
            firstNameLayout = binding.firstNameLayout;
            lastNameLayout = binding.lastNameLayout;
            employeeIdLayout = binding.employeeIdLayout;
            dobLayout = binding.dobLayout;
            emailAddressLayout = binding.emailAddressLayout;
            passwordLayout = binding.passwordLayout;
            title = binding.title;
            termsText = binding.termsText;
            register = binding.register;
            termsAndCondition = binding.termsCheckBox;
            menuLogo = binding.menuLogo;
            registerImageView = binding.registerImageView;
            logoBorder = binding.logoBorder;
            logoBackground = binding.logoBackground;
            registerContainer = binding.registerContainer;
            termsLayout = binding.termsLayout;
        }

        // init must run before setAppearance and before the confirm listener is attached, since
        // both use setDate, header and datePicker, which only init looks up.
        init();
        setAppearance();

        // getMonth is zero-based, so 1 is added: confirming 5 March 1990 reads month 2 and stores
        // "3/5/1990" in both mDate and saveDate.
        setDate.setOnClickListener(v -> {
            mYear = datePicker.getYear();
            mMonth = datePicker.getMonth() + 1;
            mDay = datePicker.getDayOfMonth();

            mDate = mMonth + "/" + mDay + "/" + mYear;
            saveDate = mMonth + "/" + mDay + "/" + mYear;
            if (SharedPreferenceHandler.getTheme().equals("1")){
                dateOfBirth.setText(mDate);
            } else  {
                dob.setText(mDate);
                // Under the default theme the field's own hint is handed to its TextInputLayout
                // and then cleared on the field, so the label is shown by the layout once the
                // field holds a date.
                dobLayout.setHint(dob.getHint());
                dob.setHint("");
            }

            // The dialog closes only after the date is written, so cancelling it any other way
            // leaves saveDate unchanged.
            calendarDialog.dismiss();
        });

        // Tapping empty space around the form closes the soft keyboard.
        registerContainer.setOnClickListener(v -> hideKeyboard(this));

        // Validation runs first and shows its own message on failure; only valid input reaches the
        // connectivity check, and offline input sends nothing.
        register.setOnClickListener(v -> {
            if(validateData())
                if (NetworkHandler.isOnline())
                    registerUser();
                else
                    Utility.callSnackBar(this, registerContainer, "Check your connection or try again");
        });

        // The terms caption opens the info page in WebViewActivity with the localized terms title.
        termsText.setOnClickListener(v -> gotoWebView(getResources().getString(R.string.terms_conditions), API.INFO_WEB_VIEW("privacy", "english")));
    }

    /**
     * Passes the title and start URL as the "title" and "initURL" extras and slides the new screen
     * in from the right.
     */
    private void gotoWebView(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("initURL", url);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate so the shared listener list stops holding this activity
        // once it is destroyed.
        AppModel.getInstance().versionUpdateListener.remove(this);
    }

    /**
     * Looks up the picker, header and confirm button from the dialog's own content view, not from
     * the activity layout, so these fields exist under either theme.
     */
    private void init(){
        calendarDialog = new Dialog(this);
        calendarDialog.setContentView(R.layout.custom_date_picker);

        setDate = calendarDialog.findViewById(R.id.setDate);

        datePicker = calendarDialog.findViewById(R.id.datePicker);
        // DatePicker months are zero-based, so the picker opens on 1 February 1970; no change
        // listener is set because the date is read only when confirm is tapped.
        datePicker.init(1970,1,1,null);
        // Caps the picker at the current moment so a future date cannot be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
        header = calendarDialog.findViewById(R.id.date_header);
    }

    /**
     * Reads every colour, label and flag from stored preferences each time, so calling it again
     * through refreshAppearance reapplies current values; the click listeners and the email filter
     * are set again and replace the earlier ones.
     */
    private void setAppearance() {
        Utility.setStatusBarColour(this);
        setDate.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        header.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));

        // Load Register Button Background Colour
        register.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));

        // Load Logo Image
        if (!SharedPreferenceHandler.getAuthenticationLogoImage().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAuthenticationLogoImage()))
                    .placeholder(R.drawable.app_logo)
                    .into(menuLogo);
        } else {
            Picasso.get()
                    .load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getSecondaryLogoImage()))
                    .placeholder(R.drawable.app_logo)
                    .into(menuLogo);
        }

        // Theme "1" branch: only the theme-1 fields are touched here, since the default-layout
        // fields are null.
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            // With two-factor set to "1" the employee ID and date-of-birth inputs and captions are
            // shown and the date field opens the picker; otherwise they are hidden, and
            // validateData skips both checks.
            if (SharedPreferenceHandler.getTwoFactor().equals("1")) {
                dateOfBirth.setVisibility(View.VISIBLE);
                dateOfBirthText.setVisibility(View.VISIBLE);
                employeeIDTheme1.setVisibility(View.VISIBLE);
                employeeIDText.setVisibility(View.VISIBLE);

                dateOfBirth.setOnClickListener(v -> dateOfBirthFieldClicked());

                // Uses the English title when the language is "en" and the Spanish title for any
                // other language; an empty result falls back to English, so Spanish with no
                // Spanish title still shows the English one.
                String employeeID = "";
                if (Utility.getLang().equals("en"))
                    employeeID = SharedPreferenceHandler.getTwoFactorLabelTitle();
                else
                    employeeID = SharedPreferenceHandler.getTwoFactorLabelTitleSpanish();
                if (employeeID.isEmpty())
                    employeeID = SharedPreferenceHandler.getTwoFactorLabelTitle();

                // This local shadows the dateOfBirthText field, which is why the caption is set
                // through this. below.
                String dateOfBirthText = "";
                if (Utility.getLang().equals("en"))
                    dateOfBirthText = SharedPreferenceHandler.getDOBEnglishLabelTitle();
                else
                    dateOfBirthText = SharedPreferenceHandler.getDOBSpanishLabelTitle();
                if (dateOfBirthText.isEmpty())
                    dateOfBirthText = SharedPreferenceHandler.getDOBEnglishLabelTitle();

                employeeIDTheme1.setHint(employeeID);
                this.employeeIDText.setText(employeeID);
                dateOfBirth.setHint(dateOfBirthText);
                this.dateOfBirthText.setText(dateOfBirthText);

                AppLog.e("twoFactorLabel", employeeID);
                AppLog.e("twoFactorLabel", dateOfBirthText);
            } else {
                dateOfBirth.setVisibility(View.GONE);
                dateOfBirthText.setVisibility(View.GONE);
                employeeIDTheme1.setVisibility(View.GONE);
                employeeIDText.setVisibility(View.GONE);
            }
            titleTheme1.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour()));
            // With no subtitle stored, the title bar is shrunk to a height of 5 pixels, leaving a
            // thin strip in the logo border colour; otherwise it shows the subtitle.
            if (SharedPreferenceHandler.getLogoSubtitle().isEmpty()) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleTheme1.getLayoutParams();
                lp.height = 5;
                titleTheme1.setLayoutParams(lp);
                AppLog.e("Logo Subtitle", "Empty");
            } else {
                titleTheme1.setText(SharedPreferenceHandler.getLogoSubtitle());
                AppLog.e("Logo Subtitle", "Not Empty");
            }

            firstNameText.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            lastNameText.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            employeeIDText.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            dateOfBirthText.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            emailText.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            passwordText.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));

        }else {
            // Default-theme branch: only default-layout views are touched here, since the theme-1
            // fields are null.
            if (SharedPreferenceHandler.getTwoFactor().equals("1")) {
                dobLayout.setVisibility(View.VISIBLE);
                employeeIdLayout.setVisibility(View.VISIBLE);

                dob.setOnClickListener(v -> dateOfBirthFieldClicked());
            } else {
                dobLayout.setVisibility(View.GONE);
                employeeIdLayout.setVisibility(View.GONE);
            }

            title.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            register.setTextColor(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));

            logoBackground.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBackgroundColour())));
            logoBorder.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour())));

            // Same label choice as under theme "1": English for "en", Spanish otherwise, falling
            // back to English when the chosen title is empty.
            String twoFactorLabel = "";
            if (Utility.getLang().equals("en"))
                twoFactorLabel = SharedPreferenceHandler.getTwoFactorLabelTitle();
            else
                twoFactorLabel = SharedPreferenceHandler.getTwoFactorLabelTitleSpanish();
            if (twoFactorLabel.isEmpty())
                twoFactorLabel = SharedPreferenceHandler.getTwoFactorLabelTitle();

            String dobLabel = "";
            if (Utility.getLang().equals("en"))
                dobLabel = SharedPreferenceHandler.getDOBEnglishLabelTitle();
            else
                dobLabel = SharedPreferenceHandler.getDOBSpanishLabelTitle();
            if (dobLabel.isEmpty())
                dobLabel = SharedPreferenceHandler.getDOBEnglishLabelTitle();

            AppLog.e("2_factor", "" + SharedPreferenceHandler.getTwoFactorLabelTitle());
            AppLog.e("dobEnglishLabel", "" + dobLabel);

            // Only the employee ID and date-of-birth inputs take the configurable labels worked
            // out above; the other inputs use fixed string resources.
            Utility.editTextPreferences(registerContainer, this, firstNameLayout, firstName,
                    this.getString(R.string.first_name_label), Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            Utility.editTextPreferences(registerContainer, this, lastNameLayout, lastName,
                    this.getString(R.string.last_name_label), Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            Utility.editTextPreferences(registerContainer, this, employeeIdLayout, employeeId,
                    twoFactorLabel, Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            Utility.editTextPreferences(registerContainer, this, dobLayout, dob,
                    dobLabel, Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            Utility.editTextPreferences(registerContainer, this, emailAddressLayout, emailAddress,
                    getResources().getString(R.string.email_address1), Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            Utility.editTextPreferences(registerContainer, this, passwordLayout, password,
                    getResources().getString(R.string.password), Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));

            // The stored background image is fitted and center-cropped into the header image, with
            // the bundled login background shown while it loads.
            Picasso.get()
                    .load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAppBgImage()))
                    .placeholder(R.drawable.login_background)
                    .fit().centerCrop()
                    .into(registerImageView);
        }

        // Reject any whitespace typed or pasted into the email field
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (Character.isSpaceChar(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };

        // setFilters replaces the field's whole filter array, so any filter set earlier, including
        // one from a maxLength attribute, no longer applies.
        emailAddress.setFilters(new InputFilter[]{filter});

        // "0" hides the terms row, but validateData demands the checkbox only when the value is
        // "1", so any other value shows the row without requiring it.
        if (SharedPreferenceHandler.getShowTermsOnRegistrationScreen().equalsIgnoreCase("0")) {
            termsLayout.setVisibility(View.GONE);
        }
    }

    private void dateOfBirthFieldClicked(){
        // Closes the keyboard first so it does not cover the date dialog.
        hideKeyboard(this);
        calendarDialog.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one snackbar shows: with
     * a blank last name and a bad email, only the last-name message appears.
     */
    private boolean validateData() {
        // getEmailAddress already strips ordinary spaces; trim also removes leading or trailing
        // control characters before the pattern check.
        final String email = getEmailAddress().trim();
        if (TextUtils.isEmpty(getfirstName())) {
            Utility.callSnackBar(this, registerContainer, "Please enter your first name");
            return false;
        }else if (TextUtils.isEmpty(getLastName())) {
            Utility.callSnackBar(this, registerContainer, "Please enter your last name");
            return false;
        }else if (TextUtils.isEmpty(getEmailAddress()))  {
            Utility.callSnackBar(this, registerContainer, "Please enter your email address");
            return false;
        }else if (TextUtils.isEmpty(getPassword()))  {
            Utility.callSnackBar(this, registerContainer, "Please enter password");
            return false;
        }else if (!email.matches("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$"))  {
            Utility.callSnackBar(this, registerContainer, "Please enter a valid email address");
            return false;
        } else if (getPassword().length() < 4)  {
            Utility.callSnackBar(this, registerContainer, "Please enter at least 4 digit password");
            return false;
        } else if (!termsAndCondition.isChecked() && SharedPreferenceHandler.getShowTermsOnRegistrationScreen().equalsIgnoreCase("1"))  {
            Utility.callSnackBar(this, registerContainer, "Please click on the checkbox to agree to our Terms and Conditions");
            return false;
        }  else if (SharedPreferenceHandler.getTwoFactor().equals("1")){
            if (TextUtils.isEmpty(getEmployeeID()))  {
                String twoFactorLabel = "";
                // Unlike setAppearance, the Spanish title is chosen only for "es"; every other
                // language gets the English title, and an empty choice falls back to English.
                if (Utility.getLang().equals("es"))
                    twoFactorLabel = SharedPreferenceHandler.getTwoFactorLabelTitleSpanish();
                else
                    twoFactorLabel = SharedPreferenceHandler.getTwoFactorLabelTitle();
                if (twoFactorLabel.isEmpty())
                    twoFactorLabel = SharedPreferenceHandler.getTwoFactorLabelTitle();
                Utility.callSnackBar(this, registerContainer, "Please enter your " + twoFactorLabel);
                return false;
            } else if (saveDate == null || TextUtils.isEmpty(saveDate))  {
                String dobLabel = "";
                if (Utility.getLang().equals("es"))
                    dobLabel = SharedPreferenceHandler.getDOBSpanishLabelTitle();
                else
                    dobLabel = SharedPreferenceHandler.getDOBEnglishLabelTitle();
                if (dobLabel.isEmpty())
                    dobLabel = SharedPreferenceHandler.getDOBEnglishLabelTitle();
                Utility.callSnackBar(this, registerContainer, "Please select your " + dobLabel);
                return false;
            }
        }
        return true;
    }

    private void registerUser() {
        // The progress dialog stays up until the first response arrives through success or fail.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Registering User");
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("first_name", getfirstName());
        params.put("last_name", getLastName());
        params.put("email", getEmailAddress());
        params.put("password", getPassword());
        // The employee ID and date of birth are always sent, as empty strings when two-factor is
        // off or no date was confirmed.
        params.put("employeeID", getEmployeeID());
        String dateOfBirthValue = "";
        if (saveDate == null) {
            params.put("DateOfBirth", "");
        } else {
            params.put("DateOfBirth", saveDate);
            dateOfBirthValue = saveDate;
        }

        // Records the entered details as a Sentry breadcrumb so later captured exceptions carry
        // the context of this attempt.
        Sentry.addBreadcrumb("Register action with email " + getEmailAddress() + ", First Name: " + getfirstName() + ", Last Name: " + getLastName() + ", Employee ID: " + getEmployeeID() + " & DOB: " + dateOfBirthValue);

        NetworkHandler.getInstance().invokeWithoutStatus(1, API.USER_REGISTER, "", params, new ServiceListener() {
            @Override
            public void success(Object object) {
                try {
                    // Parsing comes before dismissing the progress dialog, so if parsing throws,
                    // the catch below must dismiss it.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    progressDialog.dismiss();
                    // The status is compared as the string "1", so a status of "1" passes whether
                    // the JSON holds it as number or text.
                    if (jsonObject.getString("status").equals(String.valueOf(1))) {
                        dialog = Utility.showCustomPopup(RegisterActivity.this, "Alert", jsonObject.getString("developer_message"),
                                "OK", "", v -> {
                                    try {
                                        RegisterActivity.this.dialog.dismiss();
                                        // Once the user confirms, the user record for "register"
                                        // is deleted, the verification screen opens with the email
                                        // and origin, and finish keeps back from returning here.
                                        AppModel.getInstance().deleteUser("register");
                                        Intent intent = new Intent(RegisterActivity.this, VerifyCodeActivity.class);
                                        intent.putExtra("email", getEmailAddress());
                                        intent.putExtra("from", "register");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        finish();
                                    }catch (Exception e){
                                        AppLog.e("Exception", "" + e);
                                        Sentry.captureException(e);
                                    }
                                }, null);
                    } else if (jsonObject.getString("status").equals(String.valueOf(-3)) && (SharedPreferenceHandler.getMembershipRequest().equals("1"))) {
                        dialog = Utility.showCustomPopup(RegisterActivity.this, "Alert", jsonObject.getString("developer_message"),
                                "Continue", "Okay", v -> {
                                    // No progress dialog is shown for this second request; the
                                    // two-button popup stays open until its response arrives.
                                    NetworkHandler.getInstance().invokeWithoutStatus(1, API.SEND_MEMBERSHIP_REQUEST, "", params, new ServiceListener() {
                                        @Override
                                        public void success(Object object) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(object.toString());
                                                if (jsonObject.getString("status").equals(String.valueOf(1))) {
                                                    // On success the flow matches a status of 1 from
                                                    // registration: delete the user for "register", open
                                                    // verification and finish.
                                                    RegisterActivity.this.dialog.dismiss();
                                                    AppModel.getInstance().deleteUser("register");
                                                    Intent intent = new Intent(RegisterActivity.this, VerifyCodeActivity.class);
                                                    intent.putExtra("email", getEmailAddress());
                                                    intent.putExtra("from", "register");
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                    finish();
                                                } else {
                                                    // The current popup is dismissed before the field is
                                                    // reassigned, so the new popup's OK handler closes
                                                    // the new popup.
                                                    RegisterActivity.this.dialog.dismiss();
                                                    dialog = Utility.showCustomPopup(RegisterActivity.this, "Alert", jsonObject.getString("developer_message"),
                                                            "OK", "", v -> RegisterActivity.this.dialog.dismiss(), null);
                                                }
                                            } catch (JSONException e) {
                                                dialog = Utility.showCustomPopup(RegisterActivity.this, "Alert", e.getMessage(),
                                                        "OK", "", v -> RegisterActivity.this.dialog.dismiss(), null);
                                                e.printStackTrace();
                                                Sentry.captureException(e);
                                                AppLog.e("Exception", "" + e);
                                            }
                                        }

                                        @Override
                                        public void fail(JSONObject object) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(object.toString());
                                                // A failed membership request shows the server's
                                                // developer_message in a new popup.
                                                dialog = Utility.showCustomPopup(RegisterActivity.this, "Alert", jsonObject.getString("developer_message"),
                                                        "OK", "", v -> RegisterActivity.this.dialog.dismiss(), null);
                                                AppLog.e("fail", object.toString());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Sentry.captureException(e);
                                            }
                                        }
                                    });
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RegisterActivity.this.dialog.dismiss();
                                    }
                                });
                    } else {
                        // Any other status, including -3 when membership requests are off, shows
                        // the server's message with a single OK button.
                        dialog = Utility.showCustomPopup(RegisterActivity.this, "Alert", jsonObject.getString("developer_message"),
                                "OK", "", v -> RegisterActivity.this.dialog.dismiss(), null);
                    }
                } catch (JSONException e) {
                    // Dismisses here because a parse failure happens before the success path
                    // reaches its own dismiss.
                    progressDialog.dismiss();
                    dialog = Utility.showCustomPopup(RegisterActivity.this, "Alert", e.getMessage(),
                            "OK", "", v -> RegisterActivity.this.dialog.dismiss(), null);
                    e.printStackTrace();
                    Sentry.captureException(e);
                    AppLog.e("Exception", "" + e);
                }
            }

            @Override
            public void fail(JSONObject object) {
                // The progress dialog is dismissed before parsing, so it closes even if the
                // failure body cannot be read.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    dialog = Utility.showCustomPopup(RegisterActivity.this, "Alert", jsonObject.getString("developer_message"),
                            "OK", "", v -> RegisterActivity.this.dialog.dismiss(), null);
                    AppLog.e("fail", object.toString());
                } catch (JSONException e) {
                    Sentry.captureException(e);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the forward animation by sliding the screen out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private String getfirstName() {
        // The theme check must match the one in onCreate, because only that layout's input was
        // bound; the other one is null.
        if(SharedPreferenceHandler.getTheme().equals("1")){
            return firstNameTheme1.getText().toString();
        }else {
            return firstName.getText().toString();
        }
    }

    private String getLastName() {
        if(SharedPreferenceHandler.getTheme().equals("1")){
            return lastNameTheme1.getText().toString();
        }else {
            return lastName.getText().toString();
        }
    }

    final String getEmailAddress() {
        // Removes ordinary spaces, which the input filter also blocks, so the returned address is
        // what validation and the request see.
        return emailAddress.getText().toString().replace(" ", "");
    }

    private String getPassword() {
        if(SharedPreferenceHandler.getTheme().equals("1")){
            return passwordTheme1.getText().toString();
        }else {
            return password.getText().toString();
        }
    }

    private String getEmployeeID() {
        if(SharedPreferenceHandler.getTheme().equals("1")){
            return employeeIDTheme1.getText().toString();
        }else {
            return employeeId.getText().toString();
        }
    }

    @Override
    public void refreshData() {
        // Nothing on this screen depends on refreshed data, so the callback does nothing.
        return;
    }

    @Override
    public void refreshAppearance() {
        // Reapplies colours, labels, visibility and listeners from the current preferences.
        setAppearance();
    }
}
