/*
 * Screen where a user sets a new password for the email passed in the launching intent. onCreate
 * inflates one of two layouts depending on whether the stored theme is "1", binds the views into
 * fields, and styles them from stored preferences in setAppearance, which branches on the same
 * theme value. Tapping the reset button validates both fields and calls resetPassword, which posts
 * the email and new password and shows a progress dialog until a reply arrives. A status "1" or
 * "-4" reply shows a popup whose OK handler saves the returned profile to preferences and the
 * local user table before opening the next screen. The shared dialog field always holds the latest
 * popup so its own click handler can dismiss it.
 */
package com.lu.linkedunion.ui.authentication.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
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
import com.lu.linkedunion.databinding.ActivityResetPasswordBinding;
import com.lu.linkedunion.databinding.ActivityResetPasswordTheme1Binding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.authentication.model.User;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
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

public class ResetPasswordActivity extends BaseActivity {
    /**
     * Fields bound in onCreate; which of them get a value depends on the theme branch taken there.
     */
    TextInputEditText password, conPassword;
    TextView reset, title, titleTheme1;
    DatabaseHelper databaseHelper;
    /**
     * Target account for the reset, read from the "email" intent extra and sent unchanged in the
     * request.
     */
    String email;
    RelativeLayout resetContainer;
    ImageView menuLogo, verifyImageView;
    View logoBorder, logoBackground;
    /**
     * Reassigned by every showCustomPopup call in this class, so each OK handler dismisses the
     * popup created just before it.
     */
    DialogFragment dialog;
    /**
     * Set only in the default theme branch; the theme "1" layout provides passwordText and
     * conPasswordText instead.
     */
    TextInputLayout passwordLayout, conPasswordLayout;
    CustomTextView passwordText, conPasswordText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme "1" binds titleTheme1, passwordText and conPasswordText, while the default branch
        // binds title, logoBorder, logoBackground and the two input layouts. Fields from the
        // branch not taken stay null, so later code must check the same theme value before using
        // them.
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            ActivityResetPasswordTheme1Binding binding = DataBindingUtil.setContentView(ResetPasswordActivity.this,
                    R.layout.activity_reset_password_theme1);
            reset = binding.reset;
            password = binding.password;
            conPassword = binding.conPassword;
            resetContainer = binding.resetContainer;
            menuLogo = binding.menuLogo;
            verifyImageView = binding.verifyImageView;
            titleTheme1 = binding.title;
            passwordText = binding.passwordText;
            conPasswordText = binding.conPasswordText;
        } else {
            ActivityResetPasswordBinding binding = DataBindingUtil.setContentView(ResetPasswordActivity.this,
                    R.layout.activity_reset_password);
            reset = binding.reset;
            password = binding.password;
            conPassword = binding.conPassword;
            resetContainer = binding.resetContainer;
            menuLogo = binding.menuLogo;
            verifyImageView = binding.verifyImageView;
            title = binding.title;
            logoBorder = binding.logoBorder;
            logoBackground = binding.logoBackground;
            passwordLayout = binding.passwordLayout;
            conPasswordLayout = binding.conPasswordLayout;
        }

        // Kept in a field because the response handlers in resetPassword use it to replace the
        // stored login user.
        databaseHelper = new DatabaseHelper(ResetPasswordActivity.this);
        Intent intent = getIntent();

        // Without the extra, email keeps its current value, which is null on a fresh instance, and
        // that value goes into the request.
        if (intent != null) {
            if (intent.hasExtra("email")) {
                email = intent.getStringExtra("email");
            }
        }

        // Must run after the binding above, because it styles the views just assigned.
        setAppearance();
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty first. The same "don't match" message is also
                // shown when the matching passwords contain only spaces: "  " and "  " are equal
                // but become empty once spaces are removed. Only the space character is stripped,
                // so a password made of tabs passes this check.
                if (!TextUtils.isEmpty(password.getText().toString()) && !TextUtils.isEmpty(conPassword.getText().toString())) {
                    if (!password.getText().toString().equals(conPassword.getText().toString())
                            || TextUtils.isEmpty(password.getText().toString().replace(" ", ""))) {
                        Utility.callSnackBar(ResetPasswordActivity.this, resetContainer, "Passwords don't match");
                    } else {
                        resetPassword();
                    }
                } else {
                    Utility.callSnackBar(ResetPasswordActivity.this, resetContainer, "Please fill empty fields first");
                }
            }
        });
    }

    /**
     * Applies colours, text and images read from SharedPreferenceHandler. It uses the same theme
     * check as onCreate, so it only touches views that were bound for the current layout.
     */
    private void setAppearance() {
        Utility.setStatusBarColour(this);
        // The authentication logo wins when it is set; otherwise the secondary logo is loaded. The
        // app_logo drawable shows while Picasso loads the image.
        if (!SharedPreferenceHandler.getAuthenticationLogoImage().equalsIgnoreCase("")) {
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAuthenticationLogoImage()))
                    .placeholder(R.drawable.app_logo).into(menuLogo);
        } else {
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getSecondaryLogoImage()))
                    .placeholder(R.drawable.app_logo).into(menuLogo);
        }
        // The button background tint uses the login button colour in both themes.
        reset.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            titleTheme1.setText(SharedPreferenceHandler.getLogoSubtitle());
            titleTheme1.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour()));
            passwordText.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            conPasswordText.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            // With no subtitle, the title view shrinks to a 5-pixel strip that still shows the
            // logo border colour as a thin line. With a subtitle it keeps its height and shows the
            // text.
            if (SharedPreferenceHandler.getLogoSubtitle().isEmpty()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleTheme1.getLayoutParams();
                // Layout heights are in raw pixels, so the strip's on-screen thickness varies with
                // screen density.
                params.height = 5;
                titleTheme1.setLayoutParams(params);
                AppLog.e("Logo Subtitle", "Empty");
            } else {
                titleTheme1.setText(SharedPreferenceHandler.getLogoSubtitle());
                AppLog.e("Logo Subtitle", "Not Empty");
            }
        } else {
            // Default theme: the title uses the primary text colour, and the reset text uses the
            // same colour as the button tint.
            title.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            reset.setTextColor(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));
            logoBorder.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour())));
            logoBackground.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBackgroundColour())));
            // Each input layout and its field are passed with their label string and the primary
            // text colour.
            Utility.editTextPreferences(resetContainer, ResetPasswordActivity.this, passwordLayout, password, getResources().getString(R.string.password), Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            Utility.editTextPreferences(resetContainer, ResetPasswordActivity.this, conPasswordLayout, conPassword, getResources().getString(R.string.confirm_password), Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            // The background image is scaled to fit and center-cropped, with login_background
            // shown until it loads.
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAppBgImage())).placeholder(R.drawable.login_background).fit().centerCrop().into(verifyImageView);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen and slides it out to the right, the reverse of the right-to-left
        // slide used when moving forward.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Sends the reset request through NetworkHandler and handles the reply in two callbacks.
     * success handles replies with status "1", "-4" or anything else, and fail shows the server's
     * developer_message. Every path dismisses the progress dialog shown here.
     */
    private void resetPassword() {
        final ProgressDialog progressDialog = new ProgressDialog(ResetPasswordActivity.this);
        progressDialog.setTitle("Reset Password");
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The request body has only two keys, email and the new password; the confirmation field
        // is not sent.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password.getText().toString());
        // Adds a Sentry breadcrumb naming the email, so a later captured exception carries this
        // step in its trail.
        Sentry.addBreadcrumb("Reset password action with email " + email);
        NetworkHandler.getInstance(
        ).invokeWithoutStatus(1, API.RESET_PASSWORD, "",
                params, new ServiceListener() {

                    @Override
                    public void success(Object result) {
                        try {
                            // If the reply does not parse as JSON, or later lacks a status key,
                            // JSONException goes to the outer catch. That catch dismisses the
                            // progress dialog and shows "Something went wrong!".
                            JSONObject jsonObject = new JSONObject(result.toString());
                            progressDialog.dismiss();
                            // Status is compared as a string, so the reply must carry "1" in
                            // string form, not the number 1.
                            if (jsonObject.getString("status").equals(String.valueOf(1))) {
                                // The approval flag is written as soon as the reply arrives,
                                // before the user taps OK. The login flag and profile wait for the
                                // tap.
                                SharedPreferenceHandler.setIsMemberApproval(true);
                                dialog = Utility.showCustomPopup(ResetPasswordActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            dialog.dismiss();
                                            // The login flag is set even when the reply has no
                                            // Data object, in which case no profile is stored
                                            // before navigating.
                                            SharedPreferenceHandler.setIsLogin(true);
                                            // Data holds the user profile. Keys read with
                                            // getString (app_user_id, first_name, id, name, email)
                                            // must be present. A missing one throws into the catch
                                            // below, after the popup is dismissed and the login
                                            // flag is set, so no new screen opens and the activity
                                            // stays.
                                            if (jsonObject.has("Data")) {
                                                JSONObject jsonObject1 = jsonObject.getJSONObject("Data");

                                                SharedPreferenceHandler.setAppUserID(jsonObject1.getString("app_user_id"));
                                                SharedPreferenceHandler.setAppUserEmail(jsonObject1.optString("email"));
                                                SharedPreferenceHandler.setDOB(jsonObject1.optString("dateOfBirth"));
                                                SharedPreferenceHandler.setFirstname(jsonObject1.getString("first_name"));
                                                SharedPreferenceHandler.setLastname(jsonObject1.optString("last_name"));
                                                SharedPreferenceHandler.setSecretToken(jsonObject1.optString("secret_token"));
                                                AppModel.getInstance().updateLoginStatus("1");
                                                AppModel.getInstance().userLoggedIn(jsonObject1);
                                                // Clears stored users before inserting the user from
                                                // this reply.
                                                databaseHelper.deleteAllUsers();

                                                // Optional profile keys use optString, so a missing
                                                // one becomes an empty string instead of an error.
                                                databaseHelper.insertIntoLoginTable(new User(jsonObject1.getString("id"), jsonObject1.getString("app_user_id"), jsonObject1.getString("name"), jsonObject1.getString("email"), jsonObject1.optString("user_image"), jsonObject1.optString("activate"), jsonObject1.optString("industry"), jsonObject1.optString("industry_1"), jsonObject1.optString("industry_2"), jsonObject1.optString("address"), jsonObject1.optString("city"), jsonObject1.optString("state"), jsonObject1.optString("zip"), jsonObject1.optString("cell"), jsonObject1.optString("registeredToVote"), jsonObject1.optString("dateOfBirth"), jsonObject1.optString("employeeID"), jsonObject1.optString("socialSecurityNumber"), jsonObject1.optString("approved")));
                                                DatabaseUtils.peekAllDataFromUsers(ResetPasswordActivity.this);
                                            }

                                            // Routing example: ShowWalkThrough "1" with
                                            // DidShowWalkthrough false opens the walkthrough. "1"
                                            // with true, or any other ShowWalkThrough value, opens
                                            // HomeActivity. Both targets receive from="login".
                                            if (SharedPreferenceHandler.getShowWalkThrough().equals("1")) {
                                                if (!SharedPreferenceHandler.getDidShowWalkthrough()) {
                                                    AppLog.e("firstLaunch", "" + SharedPreferenceHandler.getDidShowWalkthrough());
                                                    Intent intent = new Intent(ResetPasswordActivity.this, WalkThroughActivity.class);
                                                    intent.putExtra("from", "login");
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                } else {
                                                    Intent intent = new Intent(ResetPasswordActivity.this, HomeActivity.class);
                                                    intent.putExtra("from", "login");
                                                    startActivity(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(ResetPasswordActivity.this, HomeActivity.class);
                                                intent.putExtra("from", "login");
                                                startActivity(intent);
                                            }
                                            // Removes the reset screen so Back from the next
                                            // screen does not return here.
                                            finish();
                                        } catch (Exception exception) {
                                            Sentry.captureException(exception);
                                            AppLog.e("Exception", "" + exception);
                                        }
                                    }
                                }, null);
                            } else if (jsonObject.getString("status").equals(String.valueOf(-4))) {
                                dialog = Utility.showCustomPopup(ResetPasswordActivity.this, "Alert", jsonObject.getString("developer_message"), "OK", "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (jsonObject.has("Data")) {
                                                JSONObject jsonUserData = jsonObject.getJSONObject("Data");
                                                // An unapproved account is still logged in locally.
                                                // The waiting text stores the server message, the
                                                // profile is saved, notifications are fetched, and
                                                // HomeActivity opens.
                                                if (jsonUserData.getString("approved").equals("0")) {
                                                    SharedPreferenceHandler.setIsMemberApproval(false);
                                                    AppModel.getInstance().deleteUser("login");
                                                    // Stores the server message as the waiting text.
                                                    SharedPreferenceHandler.setWaitingText(jsonObject.getString("developer_message"));
                                                    SharedPreferenceHandler.setAppUserID(jsonUserData.getString("app_user_id"));
                                                    SharedPreferenceHandler.setAppUserEmail(jsonUserData.optString("email"));
                                                    SharedPreferenceHandler.setDOB(jsonUserData.optString("dateOfBirth"));
                                                    SharedPreferenceHandler.setFirstname(jsonUserData.getString("first_name"));
                                                    SharedPreferenceHandler.setLastname(jsonUserData.optString("last_name"));
                                                    SharedPreferenceHandler.setIsLogin(true);
                                                    AppModel.getInstance().updateLoginStatus("1");
                                                    AppModel.getInstance().userLoggedIn(jsonUserData);
                                                    AppLog.e("app_user_id", SharedPreferenceHandler.getAppUserID());
                                                    databaseHelper.deleteAllUsers();
                                                    // In this branch user_image is read with getString,
                                                    // so a reply without that key throws. It then lands
                                                    // in the JSONException catch with the popup still
                                                    // open and no navigation.
                                                    databaseHelper.insertIntoLoginTable(new User(jsonUserData.getString("id"), jsonUserData.getString("app_user_id"), jsonUserData.getString("name"), jsonUserData.getString("email"), jsonUserData.getString("user_image"), jsonUserData.optString("activate"), jsonUserData.optString("industry"), jsonUserData.optString("industry_1"), jsonUserData.optString("industry_2"), jsonUserData.optString("address"), jsonUserData.optString("city"), jsonUserData.optString("state"), jsonUserData.optString("zip"), jsonUserData.optString("cell"), jsonUserData.optString("registeredToVote"), jsonUserData.optString("dateOfBirth"), jsonUserData.optString("employeeID"), jsonUserData.optString("socialSecurityNumber"), jsonUserData.optString("approved")));
                                                    DatabaseUtils.peekAllDataFromUsers(ResetPasswordActivity.this);

                                                    AppModel.getInstance().fetchAllNotifications(null, "1");
                                                    Intent intent = new Intent(ResetPasswordActivity.this, HomeActivity.class);
                                                    intent.putExtra("from", "login");
                                                    startActivity(intent);
                                                    // The popup is not dismissed before finish; it
                                                    // closes with the activity.
                                                    finish();
                                                } else {
                                                    // Approved accounts, and replies without Data, only
                                                    // close the popup and leave the user on this screen.
                                                    dialog.dismiss();
                                                }
                                            } else {
                                                dialog.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            Sentry.captureException(e);
                                            e.printStackTrace();
                                        }
                                    }
                                }, null);

                            } else {
                                // Any other status shows the whole raw response text in an alert;
                                // the progress dialog was already dismissed above.
                                try {
                                    Utility.showAlert(ResetPasswordActivity.this, result.toString());
                                    AppLog.e("fail", result.toString());
                                } catch (Exception e) {
                                    Sentry.captureException(e);
                                    AppLog.e("Exception", "" + e);

                                }
                            }
                        } catch (JSONException ex) {
                            Sentry.captureException(ex);
                            progressDialog.dismiss();
                            // The fallback popup only dismisses itself, leaving the form filled so
                            // the user can try again.
                            dialog = Utility.showCustomPopup(ResetPasswordActivity.this, "Alert", "Something went wrong!", "OK", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, null);
                            ex.printStackTrace();
                            AppLog.e("Exception", "" + ex);

                        }
                    }

                    @Override
                    public void fail(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            // Re-parses a copy from the response text. Without a developer_message
                            // key, JSONException skips the popup, and the only feedback is the
                            // progress dialog closing.
                            JSONObject jsonObject1 = new JSONObject(response.toString());
                            dialog = Utility.showCustomPopup(ResetPasswordActivity.this, "Alert", jsonObject1.getString("developer_message"), "OK", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, null);
                            AppLog.e("fail", response.toString());
                        } catch (JSONException e) {
                            Sentry.captureException(e);
                            e.printStackTrace();
                        }


                    }
                });


    }

}
