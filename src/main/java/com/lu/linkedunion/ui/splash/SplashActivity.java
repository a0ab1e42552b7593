/*
 * Chooses the first screen after launch. When online it waits for the settings fetch to finish,
 * either way, before moving on; offline it moves on at once. setAppearance runs twice: first with
 * the stored logo and status-bar colour, then again after new settings arrive so they take effect
 * here too. goOn opens Home when the user is logged in or skipped registration, opens Login
 * otherwise, and finishes this activity so Back does not return to it.
 */
package com.lu.linkedunion.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.databinding.ActivitySplashBinding;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.BaseActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.lu.linkedunion.utils.WebserviceCallback;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

// Launcher: loads the union's settings, runs the content-version check, then opens Login or Home.
public class SplashActivity extends BaseActivity {

    ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        setAppearance();
        // Offline, the stored settings (or the defaults) are used.
        if (!NetworkHandler.isOnline()) {
            goOn();
            return;
        }
        AppModel.getInstance().fetchSettings(new WebserviceCallback() {
            @Override
            public void onSuccess(JSONObject jsonResponse) {
                setAppearance();
                // The content-version check gets a null callback and is not waited for; goOn
                // follows straight away.
                AppModel.getInstance().checkContentVersion(null);
                goOn();
            }

            @Override
            public void onError(String message) {
                // A failed settings fetch is only logged, and the app carries on with what is
                // stored.
                AppLog.e("Settings", message);
                goOn();
            }
        });
    }

    private void setAppearance() {
        Utility.setStatusBarColour(this);
        Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getPrimaryLogoImage()))
                .placeholder(R.drawable.app_logo).into(binding.splashLogo);
    }

    private void goOn() {
        // The callback can arrive after the activity is already finishing, for example when the
        // user has left it; then no screen is started.
        if (isFinishing()) return;
        boolean in = SharedPreferenceHandler.getIsLogin() || SharedPreferenceHandler.getRegistrationSkipped();
        Intent intent = new Intent(this, in ? HomeActivity.class : LoginActivity.class);
        // Tells the next screen it was opened from here; WalkThroughActivity, for one, passes its
        // own "from" extra on to Home.
        intent.putExtra("from", "splash");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
}
