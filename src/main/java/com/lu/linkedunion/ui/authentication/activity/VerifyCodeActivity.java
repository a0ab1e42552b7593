/*
 * Shows the screen where a user types the six-character code that was emailed to them, then posts
 * it with the email to a registration or a forgot-password verification endpoint. The Intent extra
 * "from" picks the branch for both verifying and resending. A successful registration check saves
 * the returned user to shared preferences, AppModel and a one-row local user table before opening
 * the next screen. A successful forgot-password check opens the reset screen. A 30-second
 * CountDownTimer gates the resend button by toggling a shared flag, and onDestroy cancels it.
 */
package com.lu.linkedunion.ui.authentication.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.database_handler.DatabaseUtils;
import com.lu.linkedunion.databinding.ActivityVerifyCodeBinding;
import com.lu.linkedunion.databinding.ActivityVerifyCodeTheme1Binding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.authentication.model.User;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
import com.lu.linkedunion.ui.member_profile.activity.MemberInfo;
import com.lu.linkedunion.ui.walk_through.activity.WalkThroughActivity;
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

/**
 * The work starts in onCreate, in a fixed order: bind the views for the current theme, style them
 * in setAppearance, read the Intent extras, start the resend timer, then register the click
 * listeners. Each network call reports back through a ServiceListener with success and fail
 * callbacks, and every result is shown in a popup before anything else happens.
 */
public class VerifyCodeActivity extends BaseActivity {

    RelativeLayout verifyContainer;
    TextView verify, resend, title;
    TextView titleTheme1;
    ImageView menuLogo, verifyImageView, reload;
    /**
     * Popups are kept in fields rather than locals because each OK listener is built before
     * showCustomPopup returns, so it cannot refer to a local still being assigned. The listener
     * reads the field when clicked. dialog1 holds verification-success popups, dialog2 holds
     * resend-success popups, and dialog holds all the others.
     */
    DialogFragment dialog, dialog1, dialog2;

    CustomTextView verifyDetail;
    TextInputEditText verificationCode;
    TextInputLayout verificationCodeLayout;
    /**
     * Both values come from the launching Intent and stay null when it has no "email" extra. from
     * is compared against "register", ignoring case, in the verify listener and in
     * callResendVerifyCodeApi. Any other value takes the forgot-password branch.
     */
    String email, from;
    TextView chronometer;
    /**
     * Starts true, so the resend button is refused until the first 30-second countdown finishes.
     * Only onFinish sets it to false.
     */
    boolean timerRunning = true;
    /**
     * setTimer replaces this reference each time it runs, and onDestroy cancels whichever timer it
     * holds last.
     */
    CountDownTimer countDownTimer;
    DatabaseHelper databaseHelper;
    View logoBorder, logoBackground;
    CustomTextView verificationCodeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two layouts expose different views. Theme "1" binds titleTheme1 and
        // verificationCodeText. The default layout binds title, verificationCodeLayout, logoBorder
        // and logoBackground. Views a layout does not bind stay null, so any code that uses them
        // must sit behind the same theme test, as setAppearance does.
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            ActivityVerifyCodeTheme1Binding activityVerifyCodeTheme1Binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_code_theme1);
            resend = activityVerifyCodeTheme1Binding.resend;
            verify = activityVerifyCodeTheme1Binding.verify;
            chronometer = activityVerifyCodeTheme1Binding.chronometer;
            titleTheme1 = activityVerifyCodeTheme1Binding.title;
            verifyDetail = activityVerifyCodeTheme1Binding.verifyDetail;
            verificationCode = activityVerifyCodeTheme1Binding.verificationCode;
            verifyContainer = activityVerifyCodeTheme1Binding.verifyContainer;
            menuLogo = activityVerifyCodeTheme1Binding.menuLogo;
            verifyImageView = activityVerifyCodeTheme1Binding.verifyImageView;
            reload = activityVerifyCodeTheme1Binding.reload;
            verificationCodeText = activityVerifyCodeTheme1Binding.verificationCodeText;

        } else {
            ActivityVerifyCodeBinding activityVerifyCodeBinding = DataBindingUtil.setContentView(this, R.layout.activity_verify_code);
            resend = activityVerifyCodeBinding.resend;
            verify = activityVerifyCodeBinding.verify;
            chronometer = activityVerifyCodeBinding.chronometer;
            title = activityVerifyCodeBinding.title;
            verifyDetail = activityVerifyCodeBinding.verifyDetail;
            verificationCode = activityVerifyCodeBinding.verificationCode;
            verifyContainer = activityVerifyCodeBinding.verifyContainer;
            menuLogo = activityVerifyCodeBinding.menuLogo;
            verifyImageView = activityVerifyCodeBinding.verifyImageView;
            reload = activityVerifyCodeBinding.reload;
            verificationCodeLayout = activityVerifyCodeBinding.verificationCodeLayout;

            logoBorder = activityVerifyCodeBinding.logoBorder;
            logoBackground = activityVerifyCodeBinding.logoBackground;
        }
        // Created here so it exists before any verification callback writes the returned user into
        // the local login table.
        databaseHelper = new DatabaseHelper(this);
        // Must run after the binding block, because every view it styles is read from the fields
        // assigned above.
        setAppearance();

        Intent i = getIntent();
        // The "from" extra is read only inside this check, so an Intent without "email" leaves
        // both fields null.
        if (i != null && i.hasExtra("email")) {
            email = i.getStringExtra("email");
            from = i.getStringExtra("from");
            AppLog.e("email", email);
        }

        // The timer starts as soon as the screen opens, so the first resend is accepted only after
        // 30 seconds. This gives the code already sent time to arrive.
        setTimer();

        // Tapping anywhere on the background container closes the soft keyboard through the helper
        // inherited from BaseActivity.
        verifyContainer.setOnClickListener(v -> hideKeyboard(VerifyCodeActivity.this));

        // There are three outcomes. While the timer runs, a snackbar asks the user to wait. When
        // offline, a snackbar reports it and the timer is not restarted, so the user can retry at
        // once. Otherwise the timer restarts before the request is sent, which makes further taps
        // wait another 30 seconds whatever the request's result.
        resend.setOnClickListener(view -> {
            if (!timerRunning) {
                if (NetworkHandler.isOnline()) {
                    setTimer();
                    callResendVerifyCodeApi();
                } else {
                    Utility.callSnackBar(VerifyCodeActivity.this, verifyContainer, "Check your connection or try again");
                }
            } else {
                Utility.callSnackBar(VerifyCodeActivity.this, verifyContainer, "Please wait a few minutes to receive your code before you try again.");
            }
        });
        verify.setOnClickListener(v -> {
            // Checks run in this order: an empty field gives a prompt. Then the length must be
            // exactly six, because both bounds are 6; for example "12345" and "1234567" both get
            // "Invalid Verification Code". Then the device must be online. Only then is the call
            // sent, by the registration or the forgot-password path according to from.
            if (TextUtils.isEmpty(verificationCode.getText().toString())) {
                Utility.callSnackBar(VerifyCodeActivity.this, verifyContainer, "Please enter your Verification Code");
            } else if (verificationCode.getText().toString().length() >= 6 && verificationCode.getText().toString().length() <= 6) {
                if (NetworkHandler.isOnline()) {
                    if (from.equalsIgnoreCase("register")) {
                        verifyCodeForRegistration();
                        AppLog.e("from", from);
                    } else {
                        AppLog.e("from", from);
                        verifyCodeForForgetPassword();
                    }
                } else {
                    Utility.callSnackBar(VerifyCodeActivity.this, verifyContainer, "Check your connection or try again");
                }
            } else {
                Utility.callSnackBar(VerifyCodeActivity.this, verifyContainer, "Invalid Verification Code");
            }
        });
    }

    /**
     * Every colour is read from shared preferences as a hex string and converted by
     * Utility.hexToColour. The text colour, logo and verify-button tint are shared by both themes,
     * and the rest is styled per theme.
     */
    private void setAppearance() {
        Utility.setStatusBarColour(VerifyCodeActivity.this);

        verifyDetail.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        resend.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));

        // Use the authentication logo when one is set, otherwise fall back to the secondary logo
        if (!SharedPreferenceHandler.getAuthenticationLogoImage().equalsIgnoreCase("")) {
            // Picasso shows the bundled app_logo as a placeholder while the remote logo loads. The
            // URL is built from the same image path as the secondary-logo fallback below.
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAuthenticationLogoImage())).placeholder(R.drawable.app_logo).into(menuLogo);
        } else {
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getSecondaryLogoImage())).placeholder(R.drawable.app_logo).into(menuLogo);
        }

        // Both themes tint the verify button's background with the login button colour. The
        // default theme also gives its text the same colour further down.
        verify.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));

        // This test mirrors the binding choice in onCreate, so each branch touches only the views
        // its layout actually bound.
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            titleTheme1.setText(SharedPreferenceHandler.getLogoSubtitle());
            titleTheme1.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour()));
            verificationCodeText.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));

            // With an empty subtitle, the title view is shrunk to a height of 5 pixels instead of
            // being hidden. This leaves a thin strip in the logo border colour set just above,
            // rather than an empty title block.
            if (SharedPreferenceHandler.getLogoSubtitle().isEmpty()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleTheme1.getLayoutParams();
                params.height = 5;
                titleTheme1.setLayoutParams(params);
                AppLog.e("Logo Subtitle", "Empty");
            } else {
                titleTheme1.setText(SharedPreferenceHandler.getLogoSubtitle());
                AppLog.e("Logo Subtitle", "Not Empty");
            }
        } else {
            // Only the default layout has the plain title, the logo border and background views,
            // and the TextInputLayout used here.
            title.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            verify.setTextColor(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));
            logoBorder.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour())));
            logoBackground.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBackgroundColour())));

            // The code field is styled through its TextInputLayout, with the verification_code
            // string and the primary text colour. Only the default layout binds that
            // TextInputLayout.
            Utility.editTextPreferences(verifyContainer, VerifyCodeActivity.this, verificationCodeLayout, verificationCode,
                    getResources().getString(R.string.verification_code), Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));

            // The background image is fitted and centre-cropped into verifyImageView, with
            // login_background shown while it loads. Theme "1" leaves that view as its layout
            // defines it.
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAppBgImage())).placeholder(R.drawable.login_background).fit().centerCrop().into(verifyImageView);
        }
    }

    /**
     * Shows a progress dialog, then posts "email" and "verify_pin" to
     * API.REGISTER_PIN_VERIFICATION through NetworkHandler.invokeWithoutStatus. The reply arrives
     * in the listener, where the "status" field is compared as a string, for example "1" or "-4".
     * Every path through success and fail dismisses the progress dialog.
     */
    private void verifyCodeForRegistration() {
        final ProgressDialog progressDialog = new ProgressDialog(VerifyCodeActivity.this);
        progressDialog.setTitle("Verifying");
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        Map<String, String> postParam = new HashMap<>();
        postParam.put("email", email);
        postParam.put("verify_pin", verificationCode.getText().toString());

        // Records the verify attempt and its email in Sentry, so a later captured exception has
        // this action in its trail.
        Sentry.addBreadcrumb("Verify action with email " + email);

        NetworkHandler.getInstance().invokeWithoutStatus(1, API.REGISTER_PIN_VERIFICATION, "", postParam, new ServiceListener() {
            @Override
            public void success(Object result) {
                try {
                    // The progress dialog is dismissed only after the body parses as JSON. If
                    // parsing throws, the catch block at the end dismisses it instead.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    progressDialog.dismiss();
                    // Status "1" marks the member as approved right away. All other work waits
                    // until the user taps OK on the popup showing the server's developer_message.
                    if (jsonObject.getString("status").equals(String.valueOf(1))) {
                        SharedPreferenceHandler.setIsMemberApproval(true);
                        dialog1 = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    dialog1.dismiss();
                                    // When the reply has "Data", the user's identity is saved to
                                    // shared preferences and AppModel. The local user table is
                                    // replaced with a single row, and MemberInfo opens with the
                                    // Data JSON and sender "verification_screen". Keys read with
                                    // getString (app_user_id, first_name, id, name, email) are
                                    // required: a missing one throws, the catch below only logs
                                    // it, and the screen stays open with the popup already closed.
                                    if (jsonObject.has("Data")) {
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                        SharedPreferenceHandler.setAppUserID(jsonObject1.getString("app_user_id"));
                                        // optString returns an empty string for a missing key,
                                        // while getString throws. This mix decides which fields a
                                        // reply must carry.
                                        SharedPreferenceHandler.setAppUserEmail(jsonObject1.optString("email"));
                                        SharedPreferenceHandler.setDOB(jsonObject1.optString("dateOfBirth"));
                                        SharedPreferenceHandler.setFirstname(jsonObject1.getString("first_name"));
                                        SharedPreferenceHandler.setLastname(jsonObject1.optString("last_name"));
                                        SharedPreferenceHandler.setSecretToken(jsonObject1.optString("secret_token"));
                                        SharedPreferenceHandler.setIsLogin(true);
                                        AppModel.getInstance().updateLoginStatus("1");
                                        AppModel.getInstance().userLoggedIn(jsonObject1);
                                        // Deleting before inserting keeps the login table at
                                        // exactly one user, even if a previous account's row was
                                        // left behind.
                                        databaseHelper.deleteAllUsers();
                                        User user = new User(jsonObject1.getString("id"),
                                                jsonObject1.getString("app_user_id"),
                                                jsonObject1.getString("name"),
                                                jsonObject1.getString("email"),
                                                jsonObject1.optString("user_image"),
                                                jsonObject1.optString("activate"),
                                                jsonObject1.optString("industry"),
                                                jsonObject1.optString("industry_1"),
                                                jsonObject1.optString("industry_2"),
                                                jsonObject1.optString("address"),
                                                jsonObject1.optString("city"),
                                                jsonObject1.optString("state"),
                                                jsonObject1.optString("zip"),
                                                jsonObject1.optString("cell"),
                                                jsonObject1.optString("registeredToVote"),
                                                jsonObject1.optString("dateOfBirth"),
                                                jsonObject1.optString("employeeID"),
                                                jsonObject1.optString("socialSecurityNumber"),
                                                jsonObject1.optString("approved"));

                                        databaseHelper.insertIntoLoginTable(user);
                                        DatabaseUtils.peekAllDataFromUsers(VerifyCodeActivity.this);

                                        AppModel.getInstance().deleteUser("verify");
                                        Intent intent = new Intent(VerifyCodeActivity.this, MemberInfo.class);
                                        intent.putExtra("data", jsonObject1.toString());
                                        intent.putExtra("sender", "verification_screen");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        // finish() removes this screen from the back stack, so
                                        // pressing back from MemberInfo does not return to code
                                        // entry.
                                        finish();
                                    } else {
                                        // Without "Data", nothing is saved to preferences or the
                                        // database. The walkthrough opens only when the stored
                                        // show flag is "1" and the walkthrough has not been shown
                                        // yet. Every other case opens HomeActivity. Both screens
                                        // receive from "login".
                                        if (SharedPreferenceHandler.getShowWalkThrough().equals("1")) {
                                            if (!SharedPreferenceHandler.getDidShowWalkthrough()) {
                                                AppLog.e("firstLaunch", "" + SharedPreferenceHandler.getDidShowWalkthrough());
                                                Intent intent = new Intent(VerifyCodeActivity.this, WalkThroughActivity.class);
                                                intent.putExtra("from", "login");
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(VerifyCodeActivity.this, HomeActivity.class);
                                                intent.putExtra("from", "login");
                                                startActivity(intent);
                                            }
                                        } else {
                                            Intent intent = new Intent(VerifyCodeActivity.this, HomeActivity.class);
                                            intent.putExtra("from", "login");
                                            startActivity(intent);
                                        }
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        finish();
                                    }
                                } catch (Exception e) {
                                    AppLog.e("Exception", "" + e);
                                    Sentry.captureException(e);
                                }
                            }
                        }, null);
                    } else if (jsonObject.getString("status").equals(String.valueOf(-4))) {
                        dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (jsonObject.has("Data")) {
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                        if (jsonObject1.getString("approved").equals("0")) {
                                            SharedPreferenceHandler.setIsMemberApproval(false);
                                            AppModel.getInstance().deleteUser("login");
                                            SharedPreferenceHandler.setWaitingText(jsonObject.getString("developer_message"));
                                            SharedPreferenceHandler.setAppUserID(jsonObject1.getString("app_user_id"));
                                            SharedPreferenceHandler.setAppUserEmail(jsonObject1.optString("email"));
                                            SharedPreferenceHandler.setDOB(jsonObject1.optString("dateOfBirth"));
                                            SharedPreferenceHandler.setFirstname(jsonObject1.getString("first_name"));
                                            SharedPreferenceHandler.setLastname(jsonObject1.optString("last_name"));
                                            // The login is recorded even though approval is false.
                                            // The member is marked as logged in but waiting.
                                            SharedPreferenceHandler.setIsLogin(true);
                                            AppModel.getInstance().updateLoginStatus("1");
                                            AppModel.getInstance().userLoggedIn(jsonObject1);
                                            AppLog.e("app_user_id", SharedPreferenceHandler.getAppUserID());
                                            databaseHelper.deleteAllUsers();
                                            // Unlike the status "1" path, user_image is read here
                                            // with getString, so a reply without it throws. The
                                            // JSONException is then captured without the user
                                            // leaving the screen.
                                            User user = new User(jsonObject1.getString("id"), jsonObject1.getString("app_user_id"),
                                                    jsonObject1.getString("name"), jsonObject1.getString("email"),
                                                    jsonObject1.getString("user_image"), jsonObject1.optString("activate"),
                                                    jsonObject1.optString("industry"), jsonObject1.optString("industry_1"),
                                                    jsonObject1.optString("industry_2"), jsonObject1.optString("address"),
                                                    jsonObject1.optString("city"), jsonObject1.optString("state"),
                                                    jsonObject1.optString("zip"), jsonObject1.optString("cell"),
                                                    jsonObject1.optString("registeredToVote"), jsonObject1.optString("dateOfBirth"),
                                                    jsonObject1.optString("employeeID"), jsonObject1.optString("socialSecurityNumber"),
                                                    jsonObject1.optString("approved"));

                                            databaseHelper.insertIntoLoginTable(user);
                                            DatabaseUtils.peekAllDataFromUsers(VerifyCodeActivity.this);
                                            // Notifications are requested before the screen
                                            // changes, and no secret token is stored in this
                                            // branch.
                                            AppModel.getInstance().fetchAllNotifications(null, "1");

                                            Intent intent = new Intent(VerifyCodeActivity.this, HomeActivity.class);
                                            intent.putExtra("from", "login");
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    } else {
                                        dialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Sentry.captureException(e);
                                }
                            }
                        }, null);
                    } else {
                        // Any other status shows the server's message and leaves the user on this
                        // screen to correct the code.
                        dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", "Something went wrong!", "OK", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, null);
                    e.printStackTrace();
                    Sentry.captureException(e);
                    AppLog.e("Exception", "" + e);
                }
            }

            @Override
            public void fail(JSONObject error) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(error.toString());
                    dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, null);
                    AppLog.e("fail", error.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Sentry.captureException(e);
                }
            }
        });
    }

    /**
     * Follows the same flow as the registration check, but posts the code as "forgot_token" to
     * API.FORGET_PASSWORD_PIN_VERIFICATION and adds no Sentry breadcrumb. Only status "1" moves
     * the user forward.
     */
    private void verifyCodeForForgetPassword() {
        final ProgressDialog progressDialog = new ProgressDialog(VerifyCodeActivity.this);
        progressDialog.setTitle("Verifying");
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        Map<String, String> postParam = new HashMap<>();
        postParam.put("email", email);
        postParam.put("forgot_token", verificationCode.getText().toString());

        NetworkHandler.getInstance().invokeWithoutStatus(1, API.FORGET_PASSWORD_PIN_VERIFICATION, "", postParam, new ServiceListener() {
            @Override
            public void success(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    progressDialog.dismiss();
                    if (jsonObject.getString("status").equals(String.valueOf(1))) {
                        dialog1 = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // After OK, ResetPasswordActivity opens with the same email,
                                    // and this screen finishes so back does not return to code
                                    // entry.
                                    dialog1.dismiss();
                                    AppModel.getInstance().deleteUser("verify");
                                    Intent intent = new Intent(VerifyCodeActivity.this, ResetPasswordActivity.class);
                                    intent.putExtra("email", email);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    finish();
                                } catch (Exception e) {
                                    AppLog.e("Exception", "" + e);
                                    Sentry.captureException(e);
                                }
                            }
                        }, null);
                    } else if (jsonObject.getString("status") != null) {
                        dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                    } else {
                        try {
                            Utility.showAlert(VerifyCodeActivity.this, result.toString());
                            AppLog.e("fail", result.toString());
                        } catch (Exception e) {
                            AppLog.e("Exception", "" + e);
                            Sentry.captureException(e);
                        }
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed, or one missing the fields read above, falls
                    // back to a generic popup after the progress dialog is closed.
                    progressDialog.dismiss();
                    dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", "Something went wrong!", "OK", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, null);
                    e.printStackTrace();
                    Sentry.captureException(e);
                    AppLog.e("Exception", "" + e);
                }
            }

            @Override
            public void fail(JSONObject error) {
                // As in the registration call, the error must carry developer_message, or no popup
                // is shown to the user.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(error.toString());
                    dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, null);
                    AppLog.e("fail", error.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Sentry.captureException(e);
                }
            }
        });
    }

    // Blocks resending the code until 30 seconds have passed
    private void setTimer() {
        // Runs for 30000 ms with a tick every 1000 ms. Each of the roughly thirty ticks only keeps
        // the flag true, and onFinish at the 30-second mark is the only place that unlocks resend.
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                timerRunning = true;
            }

            public void onFinish() {
                timerRunning = false;
            }
        };
        countDownTimer.start();
    }

    /**
     * Posts only the email. When from is "register" it goes to API.RESEND_PIN_VERIFICATION;
     * otherwise it goes to API.FORGET_PASSWORD. Both branches use the same reply handling: status
     * "1" shows the message through dialog2, and any other status shows it through dialog. The
     * caller has already restarted the timer, so a failed resend still waits 30 seconds.
     */
    private void callResendVerifyCodeApi() {
        final ProgressDialog progressDialog = new ProgressDialog(VerifyCodeActivity.this);
        progressDialog.setTitle("Resending Verification Code");
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        Map<String, String> postParam = new HashMap<>();
        postParam.put("email", email);
        // Adds a Sentry breadcrumb for the resend with its email before either request is sent.
        Sentry.addBreadcrumb("Resend verification code action with email " + email);
        if (from.equalsIgnoreCase("register")) {
            NetworkHandler.getInstance().invokeWithoutStatus(1, API.RESEND_PIN_VERIFICATION, "", postParam, new ServiceListener() {
                @Override
                public void success(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        // Dismissed after parsing, as in the verify calls. The JSONException catch
                        // dismisses it when parsing or a field read fails.
                        progressDialog.dismiss();
                        if (jsonObject.getString("status").equals(String.valueOf(1))) {
                            dialog2 = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", view -> {
                                try {
                                    dialog2.dismiss();
                                } catch (Exception e) {
                                    AppLog.e("Exception", "" + e);
                                    Sentry.captureException(e);
                                }
                            }, null);
                        } else if (jsonObject.getString("status") != null) {
                            dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, null);
                        } else {
                            try {
                                Utility.showAlert(VerifyCodeActivity.this, result.toString());
                                AppLog.e("fail", result.toString());
                            } catch (Exception e) {
                                AppLog.e("Exception", "" + e);
                                Sentry.captureException(e);
                            }
                        }
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", "Something went wrong!", "OK", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                        e.printStackTrace();
                        Sentry.captureException(e);
                        AppLog.e("Exception", "" + e);
                    }
                }

                @Override
                public void fail(JSONObject error) {
                    // Network failures close the progress dialog first. A popup follows only if
                    // the error JSON has developer_message.
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(error.toString());
                        dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                        AppLog.e("fail", error.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Sentry.captureException(e);
                    }
                }
            });
        } else {
            // The forgot-password resend posts the same single "email" parameter to
            // API.FORGET_PASSWORD.
            NetworkHandler.getInstance().invokeWithoutStatus(1, API.FORGET_PASSWORD, "", postParam, new ServiceListener() {
                @Override
                public void success(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        progressDialog.dismiss();
                        // Logs the raw status before branching. A reply without "status" throws
                        // here, and the generic popup in the catch handles it.
                        AppLog.e("status", jsonObject.getString("status"));
                        if (jsonObject.getString("status").equals(String.valueOf(1))) {
                            dialog2 = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", view -> {
                                try {
                                    dialog2.dismiss();
                                } catch (Exception e) {
                                    AppLog.e("Exception", "" + e);
                                    Sentry.captureException(e);
                                }
                            }, null);
                        } else if (jsonObject.getString("status") != null) {
                            dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, null);
                        } else {
                            try {
                                Utility.showAlert(VerifyCodeActivity.this, result.toString());
                                AppLog.e("fail", result.toString());
                            } catch (Exception e) {
                                AppLog.e("Exception", "" + e);
                                Sentry.captureException(e);
                            }
                        }
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", "Something went wrong!", "OK", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                        e.printStackTrace();
                        Sentry.captureException(e);
                        AppLog.e("Exception", "" + e);
                    }
                }

                @Override
                public void fail(JSONObject error) {
                    // As in the registration branch, an error without developer_message is only
                    // logged and captured.
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(error.toString());
                        dialog = Utility.showCustomPopup(VerifyCodeActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
                        AppLog.e("fail", error.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Sentry.captureException(e);
                    }
                }
            });
        }
    }

    /**
     * Cancels the latest timer so its onFinish does not run after the activity is gone. setTimer
     * in onCreate assigns countDownTimer before any destroy can happen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * Plays the slide animations in reverse of the forward transitions used when this screen opens
     * other screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
