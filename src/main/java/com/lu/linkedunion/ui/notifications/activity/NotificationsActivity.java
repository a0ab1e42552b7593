/*
 * Lists push notifications, showing rows from the local database when offline. When online it
 * fetches them from the server, stores them in the database and then displays what the database
 * returns. notificationsList is the list the adapter draws, so each load clears and refills it in
 * place and then calls notifyDataSetChanged. Tapping a row opens a popup, and rows with a valid
 * news URL also offer a web view. The popup's primary button marks the notification read, both in
 * the database and in the list. Pull-to-refresh reruns the load and sets forceRefreshed, which
 * changes how server results are stored.
 */
package com.lu.linkedunion.ui.notifications.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityNotificationsBinding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.sub_activity.WebViewActivity;
import com.lu.linkedunion.ui.notifications.adapter.NotificationAdapter;
import com.lu.linkedunion.ui.notifications.model.Notifications;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsActivity extends CustomActivity {
    ActivityNotificationsBinding binding;
    DatabaseHelper databaseHelper;
    RelativeLayout navBarTopPanel;
    CustomTextView titleText;
    String title,message,one_signal_id,from,url;
    /**
     * Final, so the adapter's reference to it never goes stale; loads clear and refill it in
     * place.
     */
    final List<Notifications> notificationsList = new ArrayList<>();
    NotificationAdapter mNotificationAdapter;
    DialogFragment dialog;
    /**
     * Starts false; the swipe handler sets it to true before reloading.
     */
    Boolean forceRefreshed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications);
        Intent intent = getIntent();
        if(intent != null){
            title = intent.getStringExtra("title");
            message = intent.getStringExtra("message");
            one_signal_id = intent.getStringExtra("one_signal_id");
            from = intent.getStringExtra("from");
            // A missing url extra becomes the literal "empty" rather than null.
            url = intent.hasExtra("url") ? intent.getStringExtra("url") : "empty";
        }
        // init must run first: it assigns titleText, navBarTopPanel and the adapter used on the
        // following lines.
        init();
        titleText.setText(getResources().getString(R.string.noti));
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        mNotificationAdapter.notifyDataSetChanged();
        inflateView();
        getNotifications();

        mNotificationAdapter.setOnItemClickListener((view, position) -> {
            final Notifications item = notificationsList.get(position);
            if (item != null) {
                // A missing, empty or malformed news URL gets a popup with a single Dismiss
                // button; otherwise the popup offers More Info and Dismiss.
                if(item.getNews_url() == null || item.getNews_url().isEmpty() || !URLUtil.isValidUrl(item.getNews_url())){
                    dialog = Utility.showCustomPopup(this, item.getTitle(), item.getPushMessage(), "Dismiss", "", item.getImage(), view1 -> {
                        dialog.dismiss();
                        // Dismissing this popup marks the item read in the database and in the
                        // list, then redraws the rows.
                        databaseHelper.updateNotificationStatus(item.getOneSignalID(),"1");
                        notificationsList.get(position).setNotificationStatus("1");
                        mNotificationAdapter.notifyDataSetChanged();
                    },null);
                } else {
                    // Only More Info marks the item read; the second button just closes the dialog
                    // and leaves the status unchanged.
                    dialog = Utility.showCustomPopup(this, item.getTitle(), item.getPushMessage(), "More Info", "Dismiss", item.getImage(), view1 -> {
                        dialog.dismiss();
                        Intent next = new Intent(NotificationsActivity.this,WebViewActivity.class);
                        next.putExtra("title",item.getTitle());
                        next.putExtra("initURL",item.getNews_url());
                        startActivity(next);
                        // These slide animations are the reverse of the ones played in
                        // onBackPressed.
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        databaseHelper.updateNotificationStatus(item.getOneSignalID(),"1");
                        notificationsList.get(position).setNotificationStatus("1");
                        mNotificationAdapter.notifyDataSetChanged();
                    }, view1 -> dialog.dismiss());
                }
            } else {
                AppLog.e("Notification","null");
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            forceRefreshed = true;
            if(NetworkHandler.isOnline()){
                getNotifications();
            } else {
                // An offline refresh stops the spinner and shows the no-internet screen over the
                // rows already shown, without reloading from the database.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.errorScreen.setVisibility(View.VISIBLE);
                binding.errorScreen.showNoInternetError();
            }
        });
        /*
            Sentry SDK ///////////////////////////////////////////
        */
        Sentry.addBreadcrumb("Notification screen launched");
    }

    private void inflateView(){
        // Set Status Bar Colour
        Utility.setStatusBarColour(this);
        loadPrimaryLogoView(findViewById(R.id.layout_stub),binding.swipeRefreshLayout);
        // Set Navigation Background Colour
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void showProgressBar(){
        binding.loader.setVisibility(View.VISIBLE);
        // The spinner tint comes from the stored state button colour and is reapplied each time
        // the spinner is shown.
        binding.loader.setIndeterminateTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }
    private void hideProgressBar(){
        binding.loader.setVisibility(View.GONE);
    }

    private void init(){
        databaseHelper = new DatabaseHelper(this);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);
        titleText = findViewById(R.id.navBarTitleTxt);
        // setup notification recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter receives notificationsList itself, so in-place changes show up once it is
        // notified.
        mNotificationAdapter = new NotificationAdapter(this,notificationsList);
        binding.notificationListView.setAdapter(mNotificationAdapter);
        binding.notificationListView.setLayoutManager(layoutManager);
    }

    private void getNotifications(){
        showProgressBar();
        // Read before the online check but used only in the offline branch.
        List<Notifications> notifications = databaseHelper.getAllNotifications();
        if(!NetworkHandler.isOnline()){
            hideProgressBar();
            binding.swipeRefreshLayout.setRefreshing(false);
            notificationsList.clear();
            // Offline, the list mirrors the database exactly, and an empty table shows the
            // empty-page screen.
            notificationsList.addAll(notifications);
            if(notificationsList.size() == 0){
                binding.errorScreen.setVisibility(View.VISIBLE);
                binding.errorScreen.showEmptyPageError();
            } else {
                binding.errorScreen.setVisibility(View.GONE);
            }
            mNotificationAdapter.notifyDataSetChanged();
        } else {
            // Results arrive in the listener, and the spinner stays visible until one of its
            // callbacks hides it.
            NetworkHandler.getInstance().invokeWithoutStatus(1,
                    API.NOTIFICATIONS(SharedPreferenceHandler.getAppUserID()),"",
                    null,new ServiceListener() {
                @Override
                public void success(Object response) {
                    // The list is cleared before parsing, so a later failure in this callback
                    // leaves no rows behind the error view.
                    notificationsList.clear();
                    hideProgressBar();
                    binding.swipeRefreshLayout.setRefreshing(false);
                    try {
                        JSONObject jsonResponse = new JSONObject(response.toString());
                        String status = jsonResponse.getString("status");
                        // The status field is compared as the string "1"; any other value clears
                        // the database and the list and shows the generic error.
                        if(status.equals(String.valueOf(1))){
                            if(jsonResponse.has("Data")){
                                JSONArray results = jsonResponse.getJSONArray("Data");
                                Gson gson = new Gson();
                                // Gson maps the Data array onto Notifications objects.
                                List<Notifications> notifications = Arrays.asList(gson.fromJson(results.toString(),Notifications[].class));
                                // The table is emptied before either storage path runs.
                                databaseHelper.deleteAllNotifications();
                                if(forceRefreshed){
                                    /*
                                        Avoid repeat: skip notifications whose OneSignal id is already stored
                                    */
                                    for (Notifications notificationItem: notifications) {
                                        // After a pull-to-refresh, each fetched item is looked up
                                        // by its OneSignal ID among the rows currently stored, and
                                        // insertIntoNotifications is called with the fetched list
                                        // for each item not found.
                                        boolean isExist = checkOneSignalIdInList(databaseHelper.getAllNotifications(),notificationItem.getOneSignalID());
                                        if(isExist){
                                            AppLog.e("OneSignal","Exist");
                                        } else {
                                            // Insert into Database
                                            databaseHelper.insertIntoNotifications(notifications,"1");
                                        }
                                    }
                                } else {
                                    // On a normal load, the fetched list replaces the table
                                    // contents and "1" is passed as the second argument.
                                    databaseHelper.deleteAllNotifications();
                                    databaseHelper.insertIntoNotifications(notifications,"1");
                                }
                                // The screen shows the rows read back from the database, not the
                                // parsed response, so what is displayed matches what was stored.
                                List<Notifications> dbNotifications = databaseHelper.getAllNotifications();
                                notificationsList.addAll(dbNotifications);
                                if(notificationsList.size() == 0){
                                    binding.errorScreen.setVisibility(View.VISIBLE);
                                    binding.errorScreen.showEmptyPageError();
                                } else {
                                    binding.errorScreen.setVisibility(View.GONE);
                                }
                            } else {
                                // A success status without a Data key counts as no notifications:
                                // the table is emptied and the empty-page screen is shown.
                                binding.errorScreen.setVisibility(View.VISIBLE);
                                binding.errorScreen.showEmptyPageError();
                                databaseHelper.deleteAllNotifications();
                                notificationsList.clear();
                            }
                            mNotificationAdapter.notifyDataSetChanged();
                        } else {
                            databaseHelper.deleteAllNotifications();
                            notificationsList.clear();
                            binding.errorScreen.setVisibility(View.VISIBLE);
                            binding.errorScreen.showSomethingWentWrongError();
                            mNotificationAdapter.notifyDataSetChanged();
                            AppLog.e("Developer_Message","Something went wrong, please reload the page.");
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing status key is reported to Sentry and shown
                        // as the generic error.
                        Sentry.captureException(e);
                        binding.errorScreen.setVisibility(View.VISIBLE);
                        binding.errorScreen.showSomethingWentWrongError();
                        mNotificationAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        AppLog.e("Exception","" + e);
                    }
                }
                @Override
                public void fail(JSONObject response) {
                    // On request failure the database and the current list are left untouched;
                    // only the error screen is shown.
                    hideProgressBar();
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.errorScreen.setVisibility(View.VISIBLE);
                    binding.errorScreen.showSomethingWentWrongError();
                }
            });
        }
    }
    /**
     * Scans the list in order and stops at the first stored OneSignal ID equal to the given one;
     * an empty list gives false.
     */
    public boolean checkOneSignalIdInList(List<Notifications> allNotifications,String oneSignalId){
        boolean isExist = false;
        for (Notifications notification:allNotifications) {
            if(notification.getOneSignalID().equals(oneSignalId)){
                isExist = true;
                break;
            }
        }
        return isExist;
    }
}
