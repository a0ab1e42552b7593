/*
 * Shows the web links of one navigation category as a list and opens a tapped link in
 * WebViewActivity. onCreate reads the title and category id from the intent, then init wires the
 * adapter and inflateView applies the stored theme colours. getMultipleWebLinks then fills the
 * shared multipleWebLinks list from the local database cache, or from the service when the cache
 * is empty or a refresh was forced. Fetched links replace that category's cached rows. Private
 * links are shown only to a logged-in user, and exactly one link left to show opens it directly
 * and closes this screen.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityMultipleWebLinkBinding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.adapter.MultipleWebLinkAdapter;
import com.lu.linkedunion.ui.home.model.MultipleWebLink;
import com.lu.linkedunion.utils.AppLog;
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

public class MultipleWebLinkActivity extends CustomActivity {
    ActivityMultipleWebLinkBinding binding;
    MultipleWebLinkAdapter webLinkAdapter;
    /**
     * This list is passed to the adapter, and item clicks index into it by position, so it is
     * cleared and refilled in place rather than reassigned.
     */
    final List<MultipleWebLink> multipleWebLinks = new ArrayList<>();
    String categoryId;
    String title;
    /**
     * Set only by pull-to-refresh and never reset, so after one refresh every later load skips the
     * cache and calls the service.
     */
    Boolean forceRefreshed = false;

    DatabaseHelper databaseHelper;

    RelativeLayout navBarTopPanel;
    CustomTextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multiple_web_link);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            categoryId = intent.getStringExtra("navigation_id");
        }
        // Must run before the title is set, because init is what assigns titleText and
        // navBarTopPanel.
        init();
        titleText.setText(title);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        inflateView();
        getMultipleWebLinks();
        // When offline, the refresh makes no request and shows the no-internet error instead.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            forceRefreshed = true;
            if (NetworkHandler.isOnline()) {
                getMultipleWebLinks();
            } else {
                showErrorScreen(true);
                binding.errorScreen.showNoInternetError();
            }
        });
    }

    /*Initialise variables*/
    private void init() {
        databaseHelper = new DatabaseHelper(this);
        this.navBarTopPanel = findViewById(R.id.navBarTopPanel);
        this.titleText = findViewById(R.id.navBarTitleTxt);
        this.webLinkAdapter = new MultipleWebLinkAdapter(this, multipleWebLinks);
        binding.webLinkList.setAdapter(webLinkAdapter);
        binding.webLinkList.setLayoutManager(new LinearLayoutManager(this));
        webLinkAdapter.setOnItemClickListener(new MultipleWebLinkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is taken from the filtered list, which holds only the links the current
                // user may see.
                MultipleWebLink multipleWebLink = multipleWebLinks.get(position);
                goTo(multipleWebLink.getTitle(), multipleWebLink.getUrl());
            }
        });
    }

    /*Inflate view according to the setting*/
    private void inflateView() {
        Utility.setStatusBarColour(this);
        ViewStub primaryLogoViewStub = findViewById(R.id.layout_stub);
        loadPrimaryLogoView(primaryLogoViewStub, binding.swipeRefreshLayout);
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    /*show Progress Bar*/
    private void showProgressBar() {
        binding.loader.setVisibility(View.VISIBLE);
        // The spinner is tinted with the stored state-button colour each time it is shown.
        binding.loader.setIndeterminateTintList
                (ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }

    /*hide Progress Bar*/
    private void hideProgressBar() {
        binding.loader.setVisibility(View.GONE);
    }

    /*show/hide Error Screen*/
    private void showErrorScreen(boolean show) {
        binding.errorScreen.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /*Load web links against category from the database, or make service call to fetch them*/
    private void getMultipleWebLinks() {
        // Both branches below hide the progress bar again: the cache branch does it at once, and
        // the network branch does it in either callback.
        showProgressBar();
        List<MultipleWebLink> linkList =
                databaseHelper.getMultipleWebLinksAgainstCategory
                        (categoryId);
        // The cache is used only when it holds at least one row for the category and no refresh
        // was forced; an empty cache always falls through to the service.
        if (linkList.size() > 0 && !forceRefreshed) {
            hideProgressBar();
            binding.swipeRefreshLayout.setRefreshing(false);
            multipleWebLinks.clear();
            for (MultipleWebLink link : linkList) {
                // A link is kept when its isPrivate value is "0" or the user is logged in; for
                // example, with three cached links, one private, a logged-out user sees two.
                if (link.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                    multipleWebLinks.add(link);
                }
            }
            // The size test counts the filtered list, so one link the user may see skips the list
            // entirely and finish() leaves only the web view on the back stack.
            if (multipleWebLinks.size() == 1) {
                goTo(multipleWebLinks.get(0).getTitle(), multipleWebLinks.get(0).getUrl());
                finish();
            } else {
                // Reached when every link was filtered out as private, for example two private
                // links with no login.
                if (multipleWebLinks.size() == 0) {
                    showErrorScreen(true);
                    binding.errorScreen.showEmptyPageError();
                } else {
                    showErrorScreen(false);
                }
                webLinkAdapter.notifyDataSetChanged();
            }
        } else {
            /*Set Parameters*/
            Map<String, String> params = new HashMap<>();
            // The category id is the "navigation_id" extra read in onCreate.
            params.put("categoryID", categoryId);
            /*Call service*/
            NetworkHandler.getInstance().invokeWithoutStatus(1, API.MULTIPLE_WEB_LINKS, "", params, new ServiceListener() {
                @Override
                public void success(Object response) {
                    multipleWebLinks.clear();
                    hideProgressBar();
                    binding.swipeRefreshLayout.setRefreshing(false);
                    try {
                        JSONObject data = new JSONObject(response.toString());
                        JSONArray jsonArray;
                        // A response without "Data" returns before the cache is touched, so
                        // previously cached rows for this category remain.
                        if (data.has("Data")) {
                            jsonArray = data.getJSONArray("Data");
                        } else {
                            showErrorScreen(true);
                            binding.errorScreen.showEmptyPageError();
                            webLinkAdapter.notifyDataSetChanged();
                            return;
                        }
                        // Gson maps the JSON array onto MultipleWebLink objects, and Arrays.asList
                        // wraps the result as a fixed-size list.
                        List<MultipleWebLink> multipleWebLinkList = Arrays.asList
                                (new Gson().fromJson(jsonArray.toString(), MultipleWebLink[].class));
                        // Deleting before inserting replaces this category's cached rows instead
                        // of adding duplicates on each fetch.
                        databaseHelper.deleteMultipleWebLinksAgainstCategory(categoryId);
                        databaseHelper.insertIntoMultipleWebLink(multipleWebLinkList);
                        for (MultipleWebLink link : multipleWebLinkList) {
                            if (link.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                                multipleWebLinks.add(link);
                            }
                        }
                        // As in the cache branch, one link the user may see opens directly and this
                        // screen finishes.
                        if (multipleWebLinks.size() == 1) {
                            goTo(multipleWebLinks.get(0).getTitle(), multipleWebLinks.get(0).getUrl());
                            finish();
                        } else {
                            if (multipleWebLinks.size() == 0) {
                                showErrorScreen(true);
                                binding.errorScreen.showEmptyPageError();
                            } else {
                                showErrorScreen(false);
                            }
                            webLinkAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // A parse failure is reported to Sentry and shown as the generic error;
                        // multipleWebLinks was already cleared at the start of success.
                        Sentry.captureException(e);
                        showErrorScreen(true);
                        binding.errorScreen.showSomethingWentWrongError();
                        webLinkAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        AppLog.e("Exception", "" + e);
                    }
                }

                @Override
                public void fail(JSONObject error) {
                    hideProgressBar();
                    binding.swipeRefreshLayout.setRefreshing(false);
                    showErrorScreen(true);
                    binding.errorScreen.showSomethingWentWrongError();
                }
            });
        }
    }

    /*Go to web view activity to open web url*/
    private void goTo(String title, String url) {
        // WebViewActivity receives the link under the "title" and "initURL" extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("initURL", url);
        startActivity(intent);
        // The slide animation is applied to this transition only.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
