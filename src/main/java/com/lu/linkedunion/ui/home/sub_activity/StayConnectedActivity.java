/*
 * Shows a list of links for one submenu category; tapping a row opens WebViewActivity with that
 * row's name and link. Rows come from the DatabaseHelper cache when it holds entries for
 * submenu_id. Otherwise a network call fetches them, and its parsed "Data" array replaces both
 * that cache and the on-screen list. The adapter and every load path share one list, which is
 * always cleared and refilled in place and then announced with notifyDataSetChanged. A
 * pull-to-refresh sets forceRefreshed, after which loads go to the network, and the version-update
 * callback simply reruns loadData.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityStayConnectedBinding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.listeners.StayConnectedVersionUpdateListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.adapter.StayConnectedAdapter;
import com.lu.linkedunion.ui.home.model.StayConnected;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StayConnectedActivity extends CustomActivity implements StayConnectedVersionUpdateListener {
    /**
     * Both stay null when the launching intent lacks the "submenu_id" or "title" extra, and
     * submenu_id is then passed as is to the cache lookup and the request body.
     */
    String name, submenu_id;
    /**
     * The adapter receives this exact list in init, so it must be changed in place with clear and
     * addAll; reassigning it would leave the adapter showing the old list.
     */
    final List<StayConnected> stayConnectedList = new ArrayList<>();
    StayConnectedAdapter mRecyclerViewAdapter;
    DatabaseHelper databaseHelper;
    /**
     * Set to true by the first pull-to-refresh and never reset, so from then on every loadData
     * call, including those from stayConnectedUpdated, skips the cache.
     */
    Boolean forceRefreshed = false;
    CustomTextView titleText;
    RelativeLayout navBarTopPanel;
    ActivityStayConnectedBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stay_connected);
        AppModel.getInstance().stayConnectedUpdateListener = this;
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("submenu_id")) {
                submenu_id = intent.getStringExtra("submenu_id");
            }

            if (intent.hasExtra("title")) {
                name = intent.getStringExtra("title");
            }
        }

        // init has to run first because it assigns titleText and navBarTopPanel, which the next
        // lines and inflateView dereference.
        init();
        titleText.setText(name);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        inflateView();
        loadData();

        binding.newsSwipeRefresh.setOnRefreshListener(() -> {
            forceRefreshed = true;
            // When offline, only the spinner is stopped and rows already shown stay; the
            // no-internet screen appears only if nothing is listed.
            if (NetworkHandler.isOnline()) {
                loadData();
            } else {
                binding.newsSwipeRefresh.setRefreshing(false);
                if (stayConnectedList.size() == 0) {
                    showErrorScreen(true);
                    binding.errorScreen.showNoInternetError();
                }
            }
        });
    }

    private void inflateView() {
        Utility.setStatusBarColour(this);
        loadPrimaryLogoView(findViewById(R.id.layout_stub), binding.newsSwipeRefresh);
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    private void init() {
        databaseHelper = new DatabaseHelper(this);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);
        titleText = findViewById(R.id.navBarTitleTxt);
        mRecyclerViewAdapter = new StayConnectedAdapter(this, stayConnectedList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.type3ListView.setLayoutManager(mLayoutManager);
        binding.type3ListView.setAdapter(mRecyclerViewAdapter);
        mRecyclerViewAdapter.setOnItemClickListener(new StayConnectedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes the same list the adapter renders, so the clicked
                // row and the opened link always match.
                StayConnected stayConnected = stayConnectedList.get(position);
                Intent intent = new Intent(StayConnectedActivity.this, WebViewActivity.class);
                intent.putExtra("title", stayConnected.getName());
                intent.putExtra("initURL", stayConnected.getLink());
                AppLog.e("initURL", stayConnected.getLink());
                startActivity(intent);
                // Slides the new screen in from the right; onBackPressed plays the mirror
                // animation.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may have taken the listener over; only this screen's own one is cleared.
        if (AppModel.getInstance().stayConnectedUpdateListener == this) {
            AppModel.getInstance().stayConnectedUpdateListener = null;
        }
    }

    private void loadData() {
        showProgressBar();

        // The cache is read on every call, even when forceRefreshed will send the request to the
        // network anyway.
        List<StayConnected> stayConnected = databaseHelper.getStayConnectedData(submenu_id);

        // The cache is used only when it has at least one row for this submenu and no refresh was
        // forced; an empty cache, as on a first visit, falls through to the network.
        if (stayConnected.size() > 0 && !forceRefreshed) {
            hideProgressBar();
            binding.newsSwipeRefresh.setRefreshing(false);
            stayConnectedList.clear();
            stayConnectedList.addAll(stayConnected);

            if (stayConnectedList.size() == 0) {
                showErrorScreen(true);
                binding.errorScreen.showEmptyPageError();
            } else {
                showErrorScreen(false);
            }

            mRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            Map<String, String> body = new HashMap<>();
            body.put("category", submenu_id);

            // The request sends the submenu id under the "category" key, and the listener then
            // runs either success or fail.
            NetworkHandler.getInstance().invokeWithoutStatus(1,
                    API.STAY_CONNECTED, "", body, new ServiceListener() {
                        @Override
                        public void success(Object response) {
                            // Cleared before any branch, so a response without "Data" or a failed
                            // parse never leaves old rows mixed with new ones.
                            stayConnectedList.clear();
                            hideProgressBar();
                            binding.newsSwipeRefresh.setRefreshing(false);
                            // A plain substring match for an empty "Data" selects the empty-page
                            // screen and skips parsing; other empty arrays in the rows do not.
                            if (response.toString().contains("\"Data\":[]")) {
                                showErrorScreen(true);
                                binding.errorScreen.showEmptyPageError();
                                mRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    if (jsonObject.has("Data")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                        Gson gson = new Gson();
                                        StayConnected[] listData = gson.fromJson(jsonArray.toString(), StayConnected[].class);

                                        // Arrays.asList gives a fixed-size view over the Gson
                                        // array; addAll below copies its rows into the mutable
                                        // shared list.
                                        List<StayConnected> stayConnectedListTB = Arrays.asList(listData);
                                        // Delete then insert replaces this submenu's cached rows
                                        // with the fresh set, so the next non-forced load reads
                                        // exactly this response.
                                        databaseHelper.deleteStayConnectedData(submenu_id);
                                        databaseHelper.insertIntoStayConnectedTable(stayConnectedListTB);

                                        stayConnectedList.addAll(stayConnectedListTB);
                                        if (stayConnectedList.size() == 0) {
                                            showErrorScreen(true);
                                            binding.errorScreen.showEmptyPageError();
                                        } else {
                                            showErrorScreen(false);
                                        }
                                    } else {
                                        // Without "Data", the server's developer_message or the
                                        // fixed fallback text is toasted; the list was already
                                        // cleared, so the following notify renders it empty
                                        // without touching the error screen.
                                        Toast.makeText(StayConnectedActivity.this, jsonObject.optString("developer_message", "Something went wrong, please reload the page."), Toast.LENGTH_SHORT).show();
                                    }
                                    mRecyclerViewAdapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    // Only org.json parse failures land here; they are reported to
                                    // Sentry and the generic error screen is shown.
                                    Sentry.captureException(e);
                                    showErrorScreen(true);
                                    binding.errorScreen.showSomethingWentWrongError();
                                    mRecyclerViewAdapter.notifyDataSetChanged();
                                    e.printStackTrace();
                                    AppLog.e("Exception", "" + e);
                                }
                            }
                        }

                        @Override
                        public void fail(JSONObject response) {
                            // A failed request leaves stayConnectedList untouched, so the last
                            // loaded rows stay in the adapter while the generic error screen is
                            // made visible.
                            hideProgressBar();
                            binding.newsSwipeRefresh.setRefreshing(false);
                            showErrorScreen(true);
                            binding.errorScreen.showSomethingWentWrongError();
                        }
                    });
        }
    }

    private void showProgressBar() {
        binding.loader.setVisibility(View.VISIBLE);
        // The loader tint is reapplied from the stored state-button colour each time it is shown.
        binding.loader.setIndeterminateTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }

    private void hideProgressBar() {
        // This also stops the swipe indicator, so every path that hides the loader ends a
        // pull-to-refresh too.
        binding.newsSwipeRefresh.setRefreshing(false);
        binding.loader.setVisibility(View.GONE);
    }

    private void showErrorScreen(boolean show) {
        binding.errorScreen.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void stayConnectedUpdated() {
        loadData();
    }
}
