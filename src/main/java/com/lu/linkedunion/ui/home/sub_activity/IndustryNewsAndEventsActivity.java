/*
 * Lists industry news or events for one category and opens each item's page in a web view. It
 * reads from the local database when that has rows and otherwise calls the
 * INDUSTRY_NEWS_AND_EVENTS endpoint. onCreate reads the title, type and category extras, and init
 * wires the adapter to the shared newsList. getIndustryNewsAndEvents fills that list and drops
 * private items for logged-out users. A swipe sets forceRefreshed and refetches when online, and
 * the version-update callback runs the same loader again.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.lu.linkedunion.databinding.ActivityIndustryNewsAndEventsBinding;
import com.lu.linkedunion.listeners.IndustryNewsAndEventsVersionUpdateListener;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.adapter.NewsAndEventsAdapter;
import com.lu.linkedunion.ui.home.model.IndustryNewsAndEvents;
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

public class IndustryNewsAndEventsActivity extends CustomActivity implements IndustryNewsAndEventsVersionUpdateListener {
    ActivityIndustryNewsAndEventsBinding binding;
    /**
     * Final and shared with the adapter, so it is only ever cleared and refilled, each time
     * followed by notifyDataSetChanged.
     */
    final List<IndustryNewsAndEvents> newsList = new ArrayList<>();
    /**
     * Sent as a request parameter and stored with the inserted rows, while cache reads and deletes
     * go by category alone.
     */
    String type;
    String name;
    CustomTextView titleText;
    NewsAndEventsAdapter mRecylerViewAdapter;
    DatabaseHelper databaseHelper;
    RelativeLayout navBarTopPanel;
    /**
     * Once a swipe sets it, it stays true, so every later load goes to the network, including
     * loads from industryNewsAndEventsUpdated.
     */
    Boolean forceRefreshed = false;
    String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_industry_news_and_events);
        AppModel.getInstance().industryNewsAndEventsUpdateListener = this;

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title"))
                name = intent.getStringExtra("title");
            if (intent.hasExtra("type"))
                type = intent.getStringExtra("type");
            if (intent.hasExtra("category"))
                category = intent.getStringExtra("category");
        }

        init();
        inflateView();
        // titleText is only looked up inside init, so the heading can be set only after init has
        // run.
        titleText.setText(name);
        getIndustryNewsAndEvents();

        // Offline pulls only stop the spinner, and the no-internet screen shows only if nothing is
        // listed, so earlier items stay on screen.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            forceRefreshed = true;
            if (NetworkHandler.isOnline()) {
                getIndustryNewsAndEvents();
            } else {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (newsList.size() == 0) {
                    binding.errorScreen.setVisibility(View.VISIBLE);
                    binding.errorScreen.showNoInternetError();
                }
            }
        });
    }

    private void init() {
        databaseHelper = new DatabaseHelper(this);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);
        titleText = findViewById(R.id.navBarTitleTxt);
        mRecylerViewAdapter = new NewsAndEventsAdapter(this, newsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.newsListView.setLayoutManager(layoutManager);
        binding.newsListView.setAdapter(mRecylerViewAdapter);

        // Set before any data is loaded, so the adapter already holds this flag when it first
        // binds rows.
        mRecylerViewAdapter.fromIndustry = true;
        mRecylerViewAdapter.setOnItemClickListener(new NewsAndEventsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // position indexes newsList directly, which matches the rows because the adapter
                // holds the same list instance.
                IndustryNewsAndEvents newsAndEvents = newsList.get(position);
                Intent intent = new Intent(IndustryNewsAndEventsActivity.this, WebViewActivity.class);
                intent.putExtra("title",newsAndEvents.getTitle());
                // The page address is the fixed industry-pages base with the item id appended, so
                // id 42 gives that base followed by 42.
                intent.putExtra("initURL",API.DEFAULT_INDUSTRY_PAGES_URL+newsAndEvents.getId());
                AppLog.e("newsURL",API.DEFAULT_INDUSTRY_PAGES_URL+newsAndEvents.getId());
                startActivity(intent);
                // Slides the new screen in from the right; onBackPressed plays the mirror
                // animation.
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });
    }

    private void inflateView() {
        Utility.setStatusBarColour(this);
        loadPrimaryLogoView(findViewById(R.id.layout_stub),binding.swipeRefreshLayout);
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    private void getIndustryNewsAndEvents() {
        showProgressBar();
        // The cache is looked up by category only; an empty result or a forced refresh sends the
        // request instead.
        List<IndustryNewsAndEvents> newsAndEventsList = databaseHelper.getIndustryNewsOrEventsAgainstCategory(category);
        if (newsAndEventsList.size() > 0 && !forceRefreshed) {
            hideProgressBar();
            binding.swipeRefreshLayout.setRefreshing(false);
            newsList.clear();
            for (IndustryNewsAndEvents industryNewsAndEvents : newsAndEventsList) {
                // Private items are shown only to logged-in users
                if (industryNewsAndEvents.getIs_private().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                    newsList.add(industryNewsAndEvents);
                }
            }
            // A cache that holds only private items, with a logged-out user, ends here with the
            // empty-page message although rows exist.
            if (newsList.size() == 0) {
                showErrorScreen(true);
                binding.errorScreen.showEmptyPageError();
            } else {
                showErrorScreen(false);
            }
            mRecylerViewAdapter.notifyDataSetChanged();
        } else {
            // The swipe spinner stops before the request is sent, so from here only the loader
            // shows progress, and neither callback touches the spinner.
            binding.swipeRefreshLayout.setRefreshing(false);
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("category", category);
            NetworkHandler.getInstance().invokeWithoutStatus(1, API.INDUSTRY_NEWS_AND_EVENTS, "", params, new ServiceListener() {
                @Override
                public void success(Object response) {
                    newsList.clear();
                    hideProgressBar();
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("Data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            IndustryNewsAndEvents[] dataArray = new Gson().fromJson(jsonArray.toString(), IndustryNewsAndEvents[].class);
                            List<IndustryNewsAndEvents> newsAndEventsList = Arrays.asList(dataArray);
                            // The category's cached rows are replaced by the full response,
                            // private items included, so filtering has to be reapplied on every
                            // read.
                            databaseHelper.deleteIndustryNewsAgainstCategory(category);
                            databaseHelper.insertIntoNewsAndEventsTable(type, newsAndEventsList);
                            for (IndustryNewsAndEvents industryNewsAndEvents : newsAndEventsList) {
                                if (industryNewsAndEvents.getIs_private().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                                    newsList.add(industryNewsAndEvents);
                                }
                            }
                            if (newsList.size() == 0) {
                                showErrorScreen(true);
                                binding.errorScreen.showEmptyPageError();
                            } else {
                                showErrorScreen(false);
                            }
                        } else {
                            // Without a Data array, the server's developer_message or a fixed
                            // fallback is shown as a toast; the error screen is left as it was and
                            // the already-cleared list is redrawn empty.
                            Toast.makeText(IndustryNewsAndEventsActivity.this, jsonObject.optString("developer_message", "Something went wrong, please reload the page."), Toast.LENGTH_SHORT).show();
                        }
                        mRecylerViewAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // Parse failures show the generic error, are logged, and are reported to
                        // Sentry; the list stays cleared.
                        showErrorScreen(true);
                        binding.errorScreen.showSomethingWentWrongError();
                        e.printStackTrace();
                        AppLog.e("Exception", "" + e);
                        Sentry.captureException(e);
                    }
                }

                @Override
                public void fail(JSONObject response) {
                    // A failed request keeps the previous items in newsList and covers them with
                    // the generic error screen.
                    hideProgressBar();
                    showErrorScreen(true);
                    binding.errorScreen.showSomethingWentWrongError();
                }
            });
        }
    }

    private void showProgressBar() {
        binding.loader.setVisibility(View.VISIBLE);
        binding.loader.setIndeterminateTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }

    private void hideProgressBar() {
        binding.loader.setVisibility(View.GONE);
    }

    /**
     * Only toggles visibility; callers pick the message afterwards, e.g. showEmptyPageError.
     */
    private void showErrorScreen(boolean show) {
        binding.errorScreen.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void industryNewsAndEventsUpdated() {
        getIndustryNewsAndEvents();
    }
}
