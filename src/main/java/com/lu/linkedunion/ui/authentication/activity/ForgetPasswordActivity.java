/*
 * Theme 1 and the default theme inflate different layouts, but onCreate copies the same views into
 * fields so the rest of the code works with either. Submit strips spaces from the address and
 * checks, in turn, that it is present, well formed and that the device is online. sendCode then
 * posts it behind a blocking progress dialog. A status of "1" moves on to code verification; every
 * other outcome shows the server's message or a fallback in an alert.
 */
package com.lu.linkedunion.ui.authentication.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.databinding.ActivityForgetPasswordBinding;
import com.lu.linkedunion.databinding.ActivityForgetPasswordTheme1Binding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.utils.BaseActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// Sends a reset code to the e-mail; VerifyCodeActivity checks it and ResetPasswordActivity follows.
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Filled from whichever binding onCreate inflates; both layouts supply these views.
     */
    TextInputEditText emailAddress;
    TextView submit;
    TextView title;
    RelativeLayout forgetContainer;
    ImageView menuLogo;
    ImageView forgetImageView;
    DialogFragment dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int primary = Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour());
        // Only the exact value "1" selects theme 1; any other stored theme gets the default
        // layout.
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            ActivityForgetPasswordTheme1Binding binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password_theme1);
            emailAddress = binding.emailAddress;
            submit = binding.submit;
            title = binding.title;
            forgetContainer = binding.forgetContainer;
            menuLogo = binding.menuLogo;
            forgetImageView = binding.forgetImageView;
            // Theme 1 tints the title's background, whereas the default theme colours the title
            // text.
            title.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour()));
            binding.emailText.setTextColor(primary);
        } else {
            ActivityForgetPasswordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password);
            emailAddress = binding.emailAddress;
            submit = binding.submit;
            title = binding.title;
            forgetContainer = binding.forgetContainer;
            menuLogo = binding.menuLogo;
            forgetImageView = binding.forgetImageView;
            title.setTextColor(primary);
            // The outline button's white text would not read on theme 2's light background.
            submit.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour()));
            binding.logoBorder.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour())));
            binding.logoBackground.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBackgroundColour())));
            Utility.editTextPreferences(forgetContainer, this, binding.emailAddressLayout, emailAddress, getString(R.string.email_address1), primary);
            // As on Reset and Verify, only theme 2 lays the form over the union's background.
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAppBgImage()))
                    .placeholder(R.drawable.login_background).fit().centerCrop().into(forgetImageView);
        }
        // Runs after either branch, since it needs menuLogo and submit from the binding.
        setAppearance();
        // An "email" extra prefills the field.
        if (getIntent().hasExtra("email"))
            emailAddress.setText(getIntent().getStringExtra("email"));
        // Tapping outside the field dismisses the keyboard.
        forgetContainer.setOnClickListener(v -> hideKeyboard(this));
        submit.setOnClickListener(v -> {
            hideKeyboard(this);
            String email = emailAddress.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(email)) {
                Utility.callSnackBar(this, forgetContainer, "Please enter your email address");
            } else if (!email.matches("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$")) {
                Utility.callSnackBar(this, forgetContainer, "Please enter a valid email address");
            } else if (!NetworkHandler.isOnline()) {
                Utility.callSnackBar(this, forgetContainer, "Check your connection or try again");
            } else {
                sendCode(email);
            }
        });
    }

    private void setAppearance() {
        Utility.setStatusBarColour(this);
        // An empty authentication logo falls back to the secondary logo.
        String logo = SharedPreferenceHandler.getAuthenticationLogoImage();
        if (logo.isEmpty())
            logo = SharedPreferenceHandler.getSecondaryLogoImage();
        Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, logo)).placeholder(R.drawable.app_logo).into(menuLogo);
        submit.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));
    }

    private void sendCode(String email) {
        // Not cancelable, so a second submit cannot start while a request is pending; both
        // callbacks dismiss it first.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Sending Code");
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        NetworkHandler.getInstance().invokeWithoutStatus(1, API.FORGET_PASSWORD, "", params, new ServiceListener() {
            @Override
            public void success(Object response) {
                progressDialog.dismiss();
                try {
                    JSONObject result = new JSONObject(response.toString());
                    // The status is compared as the string "1". A missing status, or a body that
                    // is not JSON, throws and lands in the catch below.
                    if (result.getString("status").equals("1")) {
                        Intent intent = new Intent(ForgetPasswordActivity.this, VerifyCodeActivity.class);
                        intent.putExtra("email", email);
                        // The address and the source "forget" travel on to VerifyCodeActivity.
                        intent.putExtra("from", "forget");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // Because this screen finishes, Back from verification does not return to
                        // this form.
                        finish();
                    } else {
                        showPopup(result.optString("developer_message", "Something went wrong, please try again."));
                    }
                } catch (JSONException e) {
                    showPopup("Something went wrong!");
                }
            }

            @Override
            public void fail(JSONObject response) {
                progressDialog.dismiss();
                // The failure object carries developer_message when NetworkHandler built it or the
                // server sent one; otherwise the fallback text is shown.
                showPopup(response.optString("developer_message", "Something went wrong"));
            }
        });
    }

    private void showPopup(String message) {
        // The OK handler reads the dialog field when tapped, so it dismisses the popup just shown.
        dialog = Utility.showCustomPopup(this, "Alert", message, "OK", "", v -> dialog.dismiss(), null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides opposite to the forward transitions this screen uses.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
