/*
 * Runs the sign-in screen: it checks the typed email and password, posts them to the login
 * endpoint, and sends the user to another screen based on the status string the server returns.
 * onCreate chooses one of two layouts from the theme setting in bindViews, then styles them from
 * remote-configured colours and images in setAppearance. It can also ask for location permission
 * and pass notification extras on to a web view or notifications screen. A successful login writes
 * the user's fields to SharedPreferenceHandler, clears and refills the local login table through
 * DatabaseHelper, and then opens the walkthrough or the home screen. The activity adds itself to
 * AppModel's version update listener list in onCreate and removes itself in onDestroy, so
 * refreshAppearance can re-run the styling while the screen is alive.
 */
package com.lu.linkedunion.ui.authentication.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.config.Constants;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.database_handler.DatabaseUtils;
import com.lu.linkedunion.databinding.ActivityLoginBinding;
import com.lu.linkedunion.databinding.ActivityLoginTheme1Binding;
import com.lu.linkedunion.listeners.AppVersionUpdateListener;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.authentication.model.User;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
import com.lu.linkedunion.ui.home.sub_activity.WebViewActivity;
import com.lu.linkedunion.ui.notifications.activity.NotificationsActivity;
import com.lu.linkedunion.ui.walk_through.activity.WalkThroughActivity;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.BaseActivity;
import com.lu.linkedunion.utils.PermissionUtils;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.squareup.picasso.Picasso;

import io.sentry.Sentry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Every view field is assigned in bindViews, and the click handlers, setAppearance and doLogin all
 * read them, so bindViews has to run before any of these.
 */
public class LoginActivity extends BaseActivity implements AppVersionUpdateListener, View.OnClickListener {

  ImageView lang, loginImageView, menuLogo;
  TextInputEditText emailAddress, password;
  TextInputLayout emailAddressLayout, passwordLayout;
  TextView login, register, loginTitle;
  CustomTextView skip;
  /**
   * Holds the most recent custom popup so its own button lambdas can dismiss it; each new popup
   * overwrites this reference.
   */
  DialogFragment dialog;
  CustomTextView forgotPass;
  /**
   * Local helper for the login table; onCreate sets it after the layout is bound, and doLogin
   * creates it again if it is still null.
   */
  DatabaseHelper databaseHelper;
  /**
   * Tag from the launch intent; "home", "discount" or "union" (in any case) hide the skip button,
   * and the value is passed on to NotificationsActivity.
   */
  String from;
  RelativeLayout mainLayout;
  View logoBorder, logoBackground;
  VideoView loginVideo;

  /**
   * Request code that onRequestPermissionsResult matches to recognise the answer to the location
   * request below.
   */
  private static final int REQUEST_LOCATION = 1000;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Replaces AppModel's shared DatabaseHelper each time this screen is created; it is a separate
    // object from the databaseHelper field set further down.
    AppModel.getInstance().databaseHelper = new DatabaseHelper(this);
    // Must come first because it sets the content view and assigns every view reference the later
    // steps use.
    bindViews();
    // Lets a version update call refreshAppearance or refreshData on this screen; onDestroy
    // removes it so the shared list stops holding a destroyed activity.
    AppModel.getInstance().versionUpdateListener.add(this);
    // Location permission is asked for only when the remote setting is "1" and PermissionUtils
    // reports it is not already granted.
    if (SharedPreferenceHandler.getFetchUserLocation().equals("1")) {
      if (!PermissionUtils.LocationPermission(this)) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
      }
    }
    final Intent intent = getIntent();
    if (intent != null) {
      if (intent.hasExtra("from"))
        from = intent.getStringExtra("from");
      // A notification launch is handled only when both one_signal_id and title are present. A
      // non-empty url opens WebViewActivity, otherwise a message extra opens
      // NotificationsActivity, and with neither nothing extra is opened.
      if (intent.hasExtra("one_signal_id")) {
        final String oneSignalId = intent.getStringExtra("one_signal_id");

        if (intent.hasExtra("title")) {
          final String title = intent.getStringExtra("title");
          // Starts empty so that a missing url extra falls through to the message branch.
          String url = "";
          if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
          }
          if (!url.isEmpty()) {
            Intent in = new Intent(this, WebViewActivity.class);
            in.putExtra("initURL", url);
            in.putExtra("title", title);
            in.putExtra("one_signal_id", oneSignalId);
            // The web view is started one second later, with this screen already created
            // underneath it.
            new Handler().postDelayed(() -> {
              startActivity(in);
            }, 1000);
          } else {
            if (intent.hasExtra("message")) {
              final String message = intent.getStringExtra("message");
              Intent in1 = new Intent(this,
                  NotificationsActivity.class);
              in1.putExtra("message", message);
              in1.putExtra("title", title);
              in1.putExtra("one_signal_id", oneSignalId);
              in1.putExtra("from", from);
              startActivity(in1);

            }
          }
        }
      }
    }
    // Forced registration hides skip; otherwise it is shown in the configured skip colour.
    if (SharedPreferenceHandler.getForceRegistration().equals("1")) {
      skip.setVisibility(View.GONE);
    } else {
      skip.setVisibility(View.VISIBLE);
      skip.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getSkipButtonColour()));
    }
    // Runs after the forced-registration check, so it can override it. For example, a setting of
    // "0" with from "Home" still ends with skip hidden.
    if (from != null) {
      if (from.equalsIgnoreCase("home") || from.equalsIgnoreCase("discount") || from.equalsIgnoreCase("union")) {
        skip.setVisibility(View.GONE);
      }
    }

    // Sets the field that doLogin uses for the login table.
    databaseHelper = new DatabaseHelper(this);
    setAppearance();
    // Tapping the background hides the soft keyboard.
    mainLayout.setOnClickListener(view -> hideKeyboard(this));
    // Finishes this screen after opening the language picker, so pressing back from the picker
    // does not return here.
    lang.setOnClickListener(v -> {
      startActivity(new Intent(this, LanguageSelectionActivity.class));
      finish();
    });

    login.setOnClickListener(v -> {
      hideKeyboard(LoginActivity.this);
      // Spaces are removed only for the pattern check below; the emptiness checks and doLogin use
      // the field text as typed.
      String email = emailAddress.getText().toString().replace(" ", "");
      // Check Online and Offline Network connectivity
      if (NetworkHandler.isOnline()) {
        // Only the first failing check shows a snackbar, in this order: connection, empty email,
        // empty password, email format. For example, offline with both fields empty shows only the
        // connection message.
        if (TextUtils.isEmpty(emailAddress.getText().toString())) {
          Utility.callSnackBar(LoginActivity.this, mainLayout, "Please enter your email address");
        } else if (TextUtils.isEmpty(password.getText().toString())) {
          Utility.callSnackBar(LoginActivity.this, mainLayout, "Please enter password");
        } else if (!email.matches("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$")) {
          Utility.callSnackBar(LoginActivity.this, mainLayout, "Please enter a valid email address");
        } else {
          doLogin();
        }
      } else {
        Utility.callSnackBar(LoginActivity.this, mainLayout, "Check your connection or try again");
      }
    });

    register.setOnClickListener(v -> {
      startActivity(new Intent(this, RegisterActivity.class));
      overridePendingTransition(R.anim.slide_in_right,
          R.anim.slide_out_left);
    });
    // Pre-fills the reset screen with whatever is currently in the email field.
    forgotPass.setOnClickListener(v -> {
      Intent forgotPassIntent = new Intent(this, ForgetPasswordActivity.class);
      forgotPassIntent.putExtra("email", emailAddress.getText().toString());
      startActivity(forgotPassIntent);
      overridePendingTransition(R.anim.slide_in_right,
          R.anim.slide_out_left);
    });

    // Marks registration as skipped and member approval as true before leaving. It opens the
    // walkthrough only when that setting is "1" and the walkthrough has not been shown yet;
    // otherwise it opens home tagged "skip_login". Each branch finishes this screen.
    skip.setOnClickListener(view -> {
      SharedPreferenceHandler.setRegistrationSkipped(true);
      SharedPreferenceHandler.setIsMemberApproval(true);
      if (SharedPreferenceHandler.getShowWalkThrough().equals("1")) {
        if (!SharedPreferenceHandler.getDidShowWalkthrough()) {
          Intent in = new Intent(LoginActivity.this, WalkThroughActivity.class);
          in.putExtra("from", "login");
          startActivity(in);
          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
          finish();
        } else {
          final Intent intent1 = new Intent(LoginActivity.this, HomeActivity.class);
          intent1.putExtra("from", "skip_login");
          startActivity(intent1);
          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
          finish();
        }
      } else {
        final Intent intent1 = new Intent(LoginActivity.this, HomeActivity.class);
        intent1.putExtra("from", "skip_login");
        startActivity(intent1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
      }
    });
    // Offline notice shown when the screen is created; the login button checks connectivity again
    // when tapped.
    if (!NetworkHandler.isOnline()) {
      Utility.callSnackBar(this, mainLayout, "We're having difficulty connecting to the server. Check your internet connection.", true, true);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    //Load video on resume
    loadVideo();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses only when a video view was bound and is currently visible.
    if (loginVideo != null) {
      if (loginVideo.getVisibility() == View.VISIBLE) {
        loginVideo.pause();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate.
    AppModel.getInstance().versionUpdateListener.remove(this);
  }

  /**
   * Theme "1" inflates the alternate layout. In that branch loginTitle, logoBorder and
   * logoBackground are not assigned and stay null, which is why only the other branch of
   * setAppearance uses them.
   */
  private void bindViews() {
    if (SharedPreferenceHandler.getTheme().equals("1")) {
      ActivityLoginTheme1Binding loginTheme1Binding = DataBindingUtil.setContentView(this,
          R.layout.activity_login_theme1);
      menuLogo = loginTheme1Binding.menuLogo;
      loginImageView = loginTheme1Binding.loginImageView;
      lang = loginTheme1Binding.lang;
      emailAddress = loginTheme1Binding.emailAddress;
      password = loginTheme1Binding.password;
      emailAddressLayout = loginTheme1Binding.emailAddressLayout;
      passwordLayout = loginTheme1Binding.passwordLayout;
      login = loginTheme1Binding.login;
      register = loginTheme1Binding.register;
      skip = loginTheme1Binding.skip;
      forgotPass = loginTheme1Binding.forgotPass;
      mainLayout = loginTheme1Binding.mainLayout;
      loginVideo = loginTheme1Binding.VideoView;

    } else {
      ActivityLoginBinding loginActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
      menuLogo = loginActivityBinding.menuLogo;
      loginImageView = loginActivityBinding.loginImageView;
      lang = loginActivityBinding.lang;
      emailAddress = loginActivityBinding.emailAddress;
      password = loginActivityBinding.password;
      emailAddressLayout = loginActivityBinding.emailAddressLayout;
      passwordLayout = loginActivityBinding.passwordLayout;
      login = loginActivityBinding.login;
      register = loginActivityBinding.register;
      skip = loginActivityBinding.skip;
      forgotPass = loginActivityBinding.forgotPass;
      loginTitle = loginActivityBinding.loginTitle;
      mainLayout = loginActivityBinding.mainLayout;
      logoBorder = loginActivityBinding.logoBorder;
      logoBackground = loginActivityBinding.logoBackground;
      loginVideo = loginActivityBinding.VideoView;
    }
  }

  /**
   * Shows a blocking progress dialog, sends email and password as form parameters through
   * NetworkHandler, and handles the reply in the ServiceListener. success branches on the status
   * field; fail handles the error body.
   */
  private void doLogin() {

    if (databaseHelper == null) {
      databaseHelper = new DatabaseHelper(this);
    }

    // Not cancellable, so the user cannot interact until the reply arrives. Each success path
    // dismisses it after parsing or in the catch, and fail dismisses it first.
    final ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setTitle("Logging In");
    progressDialog.setMessage("Please Wait...");
    progressDialog.setCancelable(false);
    progressDialog.show();
    Map<String, String> requestParams = new HashMap<>();
    requestParams.put("email", emailAddress.getText().toString());
    requestParams.put("password", password.getText().toString());
    // Records the attempt, including the email text, as a Sentry breadcrumb attached to later
    // error reports.
    Sentry.addBreadcrumb("Login action with email " + emailAddress.getText().toString());
    NetworkHandler.getInstance().invokeWithoutStatus(1, API.LOGIN, "", requestParams, new ServiceListener() {
      @Override
      public void success(Object response) {

        try {
          // The progress dialog is dismissed after parsing succeeds; if response is not valid JSON
          // the catch below dismisses it before its alert.
          final JSONObject json = new JSONObject(response.toString());
          progressDialog.dismiss();
          // Status is compared as a string, and org.json's getString turns a numeric 1 into "1",
          // so both forms match. "1" logs in, "-3" asks for verification, "-4" handles approval,
          // any other value shows the server message, and a reply with no status shows a generic
          // popup.
          if (json.has("status")) {
            if (json.getString("status").equals(String.valueOf(1))) {
              // The approval and login flags are set before the Data block is read, so a reply
              // without Data still counts as logged in and still navigates on.
              SharedPreferenceHandler.setIsMemberApproval(true);
              AppModel.getInstance().deleteUser("login");
              SharedPreferenceHandler.setIsLogin(true);

              if (json.has("Data")) {
                JSONObject user = json.getJSONObject("Data");
                // getString throws if app_user_id is missing, jumping to the outer catch after the
                // login flag was already set; the other fields use optString and default to "".
                SharedPreferenceHandler.setAppUserID(user.getString("app_user_id"));
                SharedPreferenceHandler.setAppUserEmail(user.optString("email"));
                SharedPreferenceHandler.setDOB(user.optString("dateOfBirth"));
                SharedPreferenceHandler.setFirstname(user.optString("first_name"));
                SharedPreferenceHandler.setLastname(user.optString("last_name"));
                SharedPreferenceHandler.setSecretToken(user.optString("secret_token"));
                AppModel.getInstance().updateLoginStatus("1");
                AppModel.getInstance().userLoggedIn(user);
                AppLog.e("app_user_id", SharedPreferenceHandler.getAppUserID());

                //Adding to database
                databaseHelper.deleteAllUsers();
                // id, app_user_id and email are read with getString, so a missing one throws
                // before the insert; every other column defaults to "" through optString.
                User userModel = new User(user.getString("id"), user.getString("app_user_id"), user.optString("name"), user.getString("email"), user.optString("user_image"),
                    user.optString("activate"), user.optString("industry"), user.optString("industry_1"), user.optString("industry_2"),
                    user.optString("address"), user.optString("city"), user.optString("state"), user.optString("zip"), user.optString("cell"),
                    user.optString("registeredToVote"), user.optString("dateOfBirth"), user.optString("employeeID"),
                    user.optString("socialSecurityNumber"), user.optString("approved"));
                databaseHelper.insertIntoLoginTable(userModel);

                // Starts loading notifications for the new session before the screen changes.
                AppModel.getInstance().fetchAllNotifications(null, "1");
              }
              // A dummy_user of "yes" (any case) sets the dummy flag, resets the stored version to
              // "0" and empties both navigation tables.
              if (json.has("dummy_user") && json.optString("dummy_user").equalsIgnoreCase("yes")) {
                SharedPreferenceHandler.setIsDummyUser(true);
                SharedPreferenceHandler.setVersion("0");
                databaseHelper.deleteAllEnglishNavigation();
                databaseHelper.deleteAllSpanishNavigation();
              }
              // The walkthrough path finishes only this activity. The home paths call
              // finishAffinity, which also closes the activities below it in the task.
              if (SharedPreferenceHandler.getShowWalkThrough().equals("1")) {
                if (!SharedPreferenceHandler.getDidShowWalkthrough()) {
                  AppLog.e("firstLaunch", "" + SharedPreferenceHandler.getDidShowWalkthrough());
                  Intent in = new Intent(LoginActivity.this, WalkThroughActivity.class);
                  in.putExtra("from", "login");
                  startActivity(in);
                  overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                  finish();
                } else {
                  final Intent intent1 = new Intent(LoginActivity.this, HomeActivity.class);
                  intent1.putExtra("from", "login");
                  startActivity(intent1);
                  finishAffinity();
                }
              } else {
                final Intent intent1 = new Intent(LoginActivity.this, HomeActivity.class);
                intent1.putExtra("from", "login");
                startActivity(intent1);
                finishAffinity();
              }
            } else if (json.getString("status").equals(String.valueOf(-3))) {
              dialog = Utility.showCustomPopup(LoginActivity.this, "Alert", "Please verify your email", "OK", "", view -> {
                dialog.dismiss();
                Intent i = new Intent(LoginActivity.this, VerifyCodeActivity.class);
                i.putExtra("from", "register");
                i.putExtra("email", emailAddress.getText().toString());
                startActivity(i);
              }, null);
            } else if (json.getString("status").equals(String.valueOf(-4))) {
              // The server message is shown first, and the Data handling runs only when OK is
              // tapped. An approved value of "0" stores the user with member approval false and
              // goes home; any other case only closes the popup.
              dialog = Utility.showCustomPopup(LoginActivity.this, "Alert", json.optString("developer_message", "Something went wrong, please try again."), "OK", "", view -> {
                try {
                  if (json.has("Data")) {

                    final JSONObject user = json.getJSONObject("Data");

                    if (user.getString("approved").equals("0")) {
                      SharedPreferenceHandler.setIsMemberApproval(false);
                      AppModel.getInstance().deleteUser("login");
                      // getString throws here if developer_message is absent. The catch below then
                      // shows a generic popup and reports the exception to Sentry.
                      SharedPreferenceHandler.setWaitingText(json.getString("developer_message"));
                      SharedPreferenceHandler.setAppUserID(user.getString("app_user_id"));
                      SharedPreferenceHandler.setAppUserEmail(user.optString("email"));
                      SharedPreferenceHandler.setDOB(user.optString("dateOfBirth"));
                      SharedPreferenceHandler.setFirstname(user.optString("first_name"));
                      SharedPreferenceHandler.setLastname(user.optString("last_name"));
                      SharedPreferenceHandler.setIsLogin(true);
                      AppModel.getInstance().updateLoginStatus("1");
                      AppModel.getInstance().userLoggedIn(user);
                      AppLog.e("app_user_id", SharedPreferenceHandler.getAppUserID());

                      //Adding to database
                      databaseHelper.deleteAllUsers();
                      User userModel = new User(user.getString("id"), user.getString("app_user_id"), user.optString("name"), user.getString("email"), user.optString("user_image"),
                          user.optString("activate"), user.optString("industry"), user.optString("industry_1"), user.optString("industry_2"),
                          user.optString("address"), user.optString("city"), user.optString("state"), user.optString("zip"), user.optString("cell"),
                          user.optString("registeredToVote"), user.optString("dateOfBirth"), user.optString("employeeID"),
                          user.optString("socialSecurityNumber"), user.optString("approved"));
                      databaseHelper.insertIntoLoginTable(userModel);
                      DatabaseUtils.peekAllDataFromUsers(LoginActivity.this);
                      AppModel.getInstance().fetchAllNotifications(null, "1");
                      final Intent intent1 = new Intent(LoginActivity.this, HomeActivity.class);
                      intent1.putExtra("from", "login");
                      startActivity(intent1);
                      // Finishes only this activity, unlike the finishAffinity used on the status
                      // "1" home route.
                      finish();
                    } else {
                      dialog.dismiss();
                    }
                  } else {
                    dialog.dismiss();
                  }
                } catch (JSONException e) {
                  dialog = Utility.showCustomPopup(LoginActivity.this, "Alert", "Something went wrong!", "OK", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      dialog.dismiss();
                    }
                  }, null);
                  e.printStackTrace();
                  Sentry.captureException(e);
                }
              }, null);
            } else {
              try {
                // Any other status shows the server's developer_message, or a default text when it
                // is absent, and logs the raw reply.
                dialog = Utility.showCustomPopup(LoginActivity.this, "Alert", json.optString("developer_message", "Something went wrong, please try again."), "OK", "", view -> dialog.dismiss(), null);
                AppLog.e("fail", response.toString());
              } catch (Exception e) {
                AppLog.e("Exception", "" + e);
                Sentry.captureException(e);
              }
            }
          } else {
            // A reply that parsed but has no status key shows the generic alert.
            dialog = Utility.showCustomPopup(LoginActivity.this, "Alert", "Something went wrong!", "OK", "", view -> dialog.dismiss(), null);
          }
        } catch (JSONException e) {
          // Parsing failed before the dismiss in the try block, so the progress dialog is closed
          // here before the alert.
          progressDialog.dismiss();
          dialog = Utility.showCustomPopup(LoginActivity.this, "Alert", "Something went wrong!", "OK", "", view -> dialog.dismiss(), null);
          e.printStackTrace();
          Sentry.captureException(e);
          AppLog.e("Exception", "" + e);
        }
      }

      @Override
      public void fail(JSONObject response) {
        progressDialog.dismiss();
        try {
          // The body is parsed again from its string form, and a JSONException here falls into the
          // generic alert below.
          JSONObject json = new JSONObject(response.toString());
          // optString with a "" default means a body without status goes to the message popup
          // instead of throwing.
          if (json.optString("status", "").equals(String.valueOf(-3))) {
            dialog = Utility.showCustomPopup(LoginActivity.this, "Alert", "Please verify your email", "OK", "", view -> {
              dialog.dismiss();
              Intent i = new Intent(LoginActivity.this, VerifyCodeActivity.class);
              i.putExtra("from", "register");
              i.putExtra("email", emailAddress.getText().toString());
              startActivity(i);
            }, null);
          } else {
            dialog = Utility.showCustomPopup(LoginActivity.this, "Alert", json.optString("developer_message", "Something went wrong"), "OK", "", view -> dialog.dismiss(), null);
            AppLog.e("fail", response.toString());
          }
        } catch (JSONException e) {
          dialog = Utility.showCustomPopup(LoginActivity.this, "Alert", "Something went wrong!", "OK", "", view -> dialog.dismiss(), null);
          e.printStackTrace();
          Sentry.captureException(e);
        }
      }
    });
  }


  /**
   * Reads the remote appearance settings each time it runs, both from onCreate and from
   * refreshAppearance. It assumes bindViews has already assigned the views for the current theme.
   */
  private void setAppearance() {
    Utility.setStatusBarColour(this);

    //for language Button
    if (SharedPreferenceHandler.getLanguageButtonEnable().equalsIgnoreCase("true")) {
      // Shown only when the setting equals "true", ignoring case.
      lang.setVisibility(View.VISIBLE);
    } else {
      lang.setVisibility(View.GONE);
    }
    // Uses the authentication logo when one is configured and falls back to the secondary logo
    // otherwise; the bundled app logo shows while the image loads.
    if (!SharedPreferenceHandler.getAuthenticationLogoImage().equalsIgnoreCase("")) {
      Picasso.get()
          .load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAuthenticationLogoImage())).placeholder(R.drawable.app_logo).into(menuLogo);
    } else {
      Picasso.get()
          .load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getSecondaryLogoImage())).placeholder(R.drawable.app_logo).into(menuLogo);
    }
    // Button backgrounds are tinted with the configured hex colours in both themes.
    login.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));
    register.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getRegisterButtonColour())));

    // Theme "1" uses white field styling over the background image. The other theme uses the
    // primary text colour and also tints the title, links, button text and logo frame.
    if (SharedPreferenceHandler.getTheme().equals("1")) {
      Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAppBgImage())).placeholder(R.drawable.splash_background).fit().centerCrop().into(loginImageView);
      Utility.editTextPreferences(mainLayout, this, emailAddressLayout, emailAddress, getResources().getString(R.string.email_address1), getResources().getColor(R.color.white));
      Utility.editTextPreferences(mainLayout, this, passwordLayout, password, getResources().getString(R.string.password), getResources().getColor(R.color.white));
    } else {
      Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAppBgImage())).placeholder(R.drawable.login_background).fit().centerCrop().into(loginImageView);
      loginTitle.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
      forgotPass.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
      login.setTextColor(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLoginButtonColour())));
      register.setTextColor(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getRegisterButtonColour())));
      logoBackground.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBackgroundColour())));
      logoBorder.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour())));
      Utility.editTextPreferences(mainLayout, this, emailAddressLayout, emailAddress, getResources().getString(R.string.email_address1), Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
      Utility.editTextPreferences(mainLayout, this, passwordLayout, password, getResources().getString(R.string.password), Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
    }

    //for space filter
    InputFilter filter = (src, start, end, dst, dstart, dend) -> {
      // Returning "" rejects the whole inserted chunk if any character in it is a space, so
      // pasting "a b" inserts nothing; returning null accepts the input unchanged.
      for (int i = start; i < end; i++) {
        if (Character.isSpaceChar(src.charAt(i))) {
          return "";
        }
      }
      return null;
    };
    // setFilters replaces any filters already set on the email field with this single filter.
    emailAddress.setFilters(new InputFilter[]{filter});
  }

  private static void muteAndLoop(final MediaPlayer mp) {
    mp.setVolume(0f, 0f);
    mp.setLooping(true);
  }

  private void startVideo(final MediaPlayer mp) {
    loginVideo.start();
  }

  @Override
  public void refreshAppearance() {
    // Called through the version update listener so new remote colours and images are applied to
    // the open screen.
    setAppearance();
  }

  @Override
  public void refreshData() {

  }

  public void loadVideo() {
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Reverses the forward slide used when opening register or reset.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Checks the permission again through PermissionUtils instead of reading grantResults. If it
    // is still missing, a cancellable dialog offers a Settings button.
    if (requestCode == REQUEST_LOCATION) {
      if (!PermissionUtils.LocationPermission(this)) {
        //Create an AlertDialog Builder class object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Set the title
        builder.setTitle(Constants.app_name() + " would like  to access your location.");
        //Set the Dialog message along with the action Click listeners
        builder.setMessage("\nEnable your location to get involved in events, actions near you and allow your union to message you about important information at your workplace. Your location will not be shared with others.").setCancelable(true).setPositiveButton("Settings",
            (dialog, id) -> {
              dialog.dismiss();
              //Open Settings
              Intent i = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
              startActivityForResult(i, 0);
            });
        //Show the builder object
        builder.create().show();
      } else {
          // When permission is granted, the only action is a log entry three seconds later.
          new Handler().postDelayed(() -> {
            Log.d("delayCheck", "run: ");
          }, 3000);
      }
    }
  }

}
