/*
 * Shows one menu entry's list of news items and picks one of three sources from the "type" extra:
 * "16" loads sectioned news keyed by a type id, "18" loads bills and news keyed by a category, and
 * any other value loads plain news keyed by a category. Each loader first reads the local
 * database; if that has rows and no pull-to-refresh has happened yet, it shows them. Otherwise it
 * posts to the server, replaces the cached rows for that id and refills the shared newsList.
 * Private items are listed only for a logged-in user. The activity registers itself on AppModel as
 * an update listener, and its callbacks rerun the matching loader.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityNewsBinding;
import com.lu.linkedunion.listeners.NewsVersionUpdateListener;
import com.lu.linkedunion.listeners.SectionedNewsVersionUpdateListener;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.adapter.NewsAdapter;
import com.lu.linkedunion.ui.home.model.News;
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

public class NewsActivity extends CustomActivity implements NewsVersionUpdateListener, SectionedNewsVersionUpdateListener {

    ActivityNewsBinding binding;
    DatabaseHelper databaseHelper;
    NewsAdapter mRecylerViewAdapter;
    /**
     * Holds the id sent as "category" or "type_id" and used as the cache key; it stays null when
     * the extra is absent.
     */
    String submenu_id;
    RelativeLayout navBarTopPanel;
    CustomTextView titleText;
    String name;
    /**
     * Starts as "" so the type checks in loadData and the click handler have a value when no
     * "type" extra is passed; that case falls through to plain news.
     */
    String subType = "";
    /**
     * This is the same list instance the adapter was built with, so loaders clear and refill it in
     * place and then call notifyDataSetChanged; reassigning it would detach it from the adapter.
     */
    final List<News> newsList = new ArrayList<>();
    /**
     * Set to true on the first swipe and never reset, so from then on every load, including ones
     * from the update callbacks, skips the cache and goes to the server.
     */
    Boolean forceRefreshed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated here before init calls findViewById, or the nav bar views
        // would be null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("submenu_id")) {
                submenu_id = intent.getStringExtra("submenu_id");
                AppLog.e("submenu_id", submenu_id);
            }
            if (intent.hasExtra("title")) {
                name = intent.getStringExtra("title");
            }
            if (intent.hasExtra("type")) {
                subType = intent.getStringExtra("type");
                AppLog.e("subType", subType);
            }
        }

        // init has to run before inflateView and setText, because both use navBarTopPanel and
        // titleText that it looks up.
        init();
        inflateView();

        titleText.setText(name);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));

        // The adapter must exist before loadData, because the cache path calls
        // mRecylerViewAdapter.notifyDataSetChanged synchronously inside the same call.
        initializeAdapter();
        loadData();

        binding.newsSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set even when offline. The next successful load then bypasses the
                // cache.
                forceRefreshed = true;
                if (NetworkHandler.isOnline()) {
                    loadData();
                } else {
                    binding.newsSwipeRefresh.setRefreshing(false);
                    // Offline with items already on screen keeps them and shows no error. Only an
                    // empty list swaps to the no-internet screen.
                    if (newsList.size() == 0) {
                        showErrorScreen(true);
                        binding.errorScreen.showNoInternetError();
                    }
                }
            }
        });

        Sentry.addBreadcrumb("News screen loaded: " + submenu_id + " - " + name);
    }

    /**
     * Each call overwrites the AppModel listener slot with this activity before loading, so the
     * most recently loaded screen is the one that receives update callbacks.
     */
    private void loadData() {
        if (subType.equalsIgnoreCase("16")) {
            AppModel.getInstance().sectionedNewsUpdateListener = this;
            getSectionedNews();
        } else if (subType.equalsIgnoreCase("18")) {
            AppModel.getInstance().newsUpdateListener = this;
            getBillsAndNews();
        } else {
            AppModel.getInstance().newsUpdateListener = this;
            getNews();
        }
    }

    private void initializeAdapter() {
        mRecylerViewAdapter = new NewsAdapter(this, newsList);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.newsListView.setLayoutManager(mLayoutManager);
        binding.newsListView.setAdapter(mRecylerViewAdapter);
        // position indexes newsList directly, which matches the adapter because both share the one
        // list.
        mRecylerViewAdapter.setOnItemClickListener((itemView, position) -> {
            News news = newsList.get(position);
            final Intent intent = new Intent(NewsActivity.this,
                    WebViewActivity.class);
            intent.putExtra("title", news.getTitle());
            intent.putExtra("category", news.getCategory());
            // A bill-specific URL is built only when the screen is in bills-and-news mode ("18")
            // and the item's type is "bill". Every other item opens DEFAULT_WEB_PAGES_URL followed
            // by its news id.
            if (subType.equals("18") && news.getType().equals("bill")) {
                intent.putExtra("initURL", API.BILL_WEB_VIEW(SharedPreferenceHandler.getAppUserID(), news.getNews_id()));
            } else {
                intent.putExtra("initURL", API.DEFAULT_WEB_PAGES_URL + news.getNews_id());
            }
            intent.putExtra("html", news.getHtml());
            AppLog.e("newsURL", API.DEFAULT_WEB_PAGES_URL + news.getNews_id());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
    }

    private void init() {
        databaseHelper = new DatabaseHelper(this);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);
        titleText = findViewById(R.id.navBarTitleTxt);
    }

    private void inflateView() {
        Utility.setStatusBarColour(this);

        // The stub and the swipe layout are handed to the base class's loadPrimaryLogoView.
        ViewStub stub = findViewById(R.id.layout_stub);
        loadPrimaryLogoView(stub, binding.newsSwipeRefresh);

        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    /**
     * Loads plain news for the category. For example, if the cache holds 5 rows, 2 of them
     * private, and the user is logged out, 3 are shown. If all 5 were private, the list ends up
     * empty and the empty-page error is shown instead.
     */
    private void getNews() {
        showProgressBar();
        List<News> list = databaseHelper.getNewsAgainstCategoryID(submenu_id);
        // The cache is used only when it is non-empty and no swipe refresh has happened. An empty
        // cache always falls through to the network.
        if (list.size() > 0 && !forceRefreshed) {
            hideProgressBar();

            binding.newsSwipeRefresh.setRefreshing(false);

            newsList.clear();
            for (News news : list) {
                if (news.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                    newsList.add(news);
                }
            }

            if (newsList.size() == 0) {
                showErrorScreen(true);
                binding.errorScreen.showEmptyPageError();
            } else {
                showErrorScreen(false);
            }

            mRecylerViewAdapter.notifyDataSetChanged();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("category", submenu_id);
            AppLog.e("SUBMENT_ID", submenu_id);

            // The first argument and empty string are passed as given to NetworkHandler. The
            // listener's callbacks fill the list later, so the progress bar stays visible until
            // one of them runs.
            NetworkHandler.getInstance().invokeWithoutStatus(1, API.NEWS, "", params, new ServiceListener() {
                @Override
                public void success(Object obj) {
                    // The list is cleared before parsing, so a missing "Data" key or a parse error
                    // leaves an empty list rather than the previous rows.
                    newsList.clear();
                    hideProgressBar();

                    binding.newsSwipeRefresh.setRefreshing(false);
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());

                        if (jsonObject.has("Data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            final List<News> newsList1 = Arrays.asList(new Gson().fromJson(jsonArray.toString(), News[].class));

                            // All fetched items, private ones included, are cached after the
                            // category's old rows are deleted. The private filter is applied only
                            // when displaying, so a later login can show them from the cache.
                            databaseHelper.deleteNewsAgainstCategoryID(submenu_id);
                            databaseHelper.insertIntoNewsTable(newsList1);

                            for (News news : newsList1) {
                                if (news.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                                    newsList.add(news);
                                }
                            }

                            if (newsList.size() == 0) {
                                showErrorScreen(true);
                                binding.errorScreen.showEmptyPageError();
                            } else {
                                showErrorScreen(false);
                            }
                        } else {
                            // A response without "Data" counts as a failure here. The sectioned
                            // and bills loaders show a toast instead.
                            showErrorScreen(true);
                            binding.errorScreen.showSomethingWentWrongError();
                        }

                        mRecylerViewAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        showErrorScreen(true);
                        binding.errorScreen.showSomethingWentWrongError();
                        mRecylerViewAdapter.notifyDataSetChanged();
                        Sentry.captureException(e);
                        e.printStackTrace();
                        AppLog.e("Exception", "" + e);
                    }
                }

                @Override
                public void fail(JSONObject errorResponse) {
                    hideProgressBar();
                    binding.newsSwipeRefresh.setRefreshing(false);
                    showErrorScreen(true);
                    binding.errorScreen.showSomethingWentWrongError();
                }
            });
        }
    }

    /**
     * Same cache-then-network flow as getNews, but keyed by type id. The id is sent as "type_id"
     * and the cache is cleared with deleteNewsAgainstTypeId.
     */
    private void getSectionedNews() {
        showProgressBar();
        List<News> list = databaseHelper.getNewsAgainstTypeID(submenu_id);
        if (list.size() > 0 && !forceRefreshed) {
            hideProgressBar();
            binding.newsSwipeRefresh.setRefreshing(false);

            newsList.clear();
            for (News news : list) {
                if (news.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                    newsList.add(news);
                }
            }

            if (newsList.size() == 0) {
                showErrorScreen(true);
                binding.errorScreen.showEmptyPageError();
            } else {
                showErrorScreen(false);
            }

            mRecylerViewAdapter.notifyDataSetChanged();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("type_id", submenu_id);

            NetworkHandler.getInstance().invokeWithoutStatus(1, API.SECTIONED_NEWS, "", params, new ServiceListener() {
                @Override
                public void success(Object obj) {
                    newsList.clear();
                    hideProgressBar();
                    binding.newsSwipeRefresh.setRefreshing(false);
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (jsonObject.has("Data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            final List<News> newsList1 = Arrays.asList(new Gson().fromJson(jsonArray.toString(), News[].class));

                            databaseHelper.deleteNewsAgainstTypeId(submenu_id);
                            databaseHelper.insertIntoNewsTable(newsList1);

                            for (News news : newsList1) {
                                if (news.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                                    newsList.add(news);
                                }
                            }

                            if (newsList.size() == 0) {
                                showErrorScreen(true);
                                binding.errorScreen.showEmptyPageError();
                            } else {
                                showErrorScreen(false);
                            }
                        } else {
                            // When "Data" is missing, the server's developer_message is toasted,
                            // or the fallback text if it has none. The error screen is left as it
                            // was, and the list has already been cleared, so it shows empty.
                            Toast.makeText(NewsActivity.this, jsonObject.optString("developer_message", "Something went wrong, please reload the page."), Toast.LENGTH_SHORT).show();
                        }

                        mRecylerViewAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        hideProgressBar();
                        binding.newsSwipeRefresh.setRefreshing(false);
                        showErrorScreen(true);
                        binding.errorScreen.showSomethingWentWrongError();
                        mRecylerViewAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        Sentry.captureException(e);
                        AppLog.e("Exception", "" + e);
                    }
                }

                @Override
                public void fail(JSONObject errorResponse) {
                    hideProgressBar();
                    binding.newsSwipeRefresh.setRefreshing(false);
                    showErrorScreen(true);
                    binding.errorScreen.showSomethingWentWrongError();
                }
            });
        }
    }

    /**
     * Same flow as getNews, but it reads from and writes to the bills-and-news table through its
     * own delete and insert methods, keyed by category.
     */
    private void getBillsAndNews() {
        showProgressBar();
        List<News> list = databaseHelper.getBillsAndNewsAgainstCategoryID(submenu_id);
        if (list.size() > 0 && !forceRefreshed) {
            hideProgressBar();
            binding.newsSwipeRefresh.setRefreshing(false);

            newsList.clear();
            for (News news : list) {
                if (news.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                    newsList.add(news);
                }
            }

            if (newsList.size() == 0) {
                showErrorScreen(true);
                binding.errorScreen.showEmptyPageError();
            } else {
                showErrorScreen(false);
            }
            mRecylerViewAdapter.notifyDataSetChanged();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("category", submenu_id);

            NetworkHandler.getInstance().invokeWithoutStatus(1, API.BILLS_AND_NEWS, "", params, new ServiceListener() {
                @Override
                public void success(Object obj) {
                    newsList.clear();
                    hideProgressBar();
                    binding.newsSwipeRefresh.setRefreshing(false);
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (jsonObject.has("Data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            final List<News> newsList1 = Arrays.asList(new Gson().fromJson(jsonArray.toString(), News[].class));

                            // Old rows for the category are deleted first, so items the server no
                            // longer returns drop out of the cache.
                            databaseHelper.deleteBillsAndNewsAgainstCategoryID(submenu_id);
                            databaseHelper.insertIntoBillsAndNewsTable(newsList1);

                            for (News news : newsList1) {
                                if (news.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                                    newsList.add(news);
                                }
                            }

                            if (newsList.size() == 0) {
                                showErrorScreen(true);
                                binding.errorScreen.showEmptyPageError();
                            } else {
                                showErrorScreen(false);
                            }
                        } else {
                            Toast.makeText(NewsActivity.this, jsonObject.optString("developer_message", "Something went wrong, please reload the page."), Toast.LENGTH_SHORT).show();
                        }

                        mRecylerViewAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        showErrorScreen(true);
                        binding.errorScreen.showSomethingWentWrongError();
                        mRecylerViewAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        Sentry.captureException(e);
                        AppLog.e("Exception", "" + e);
                    }
                }

                @Override
                public void fail(JSONObject errorResponse) {
                    hideProgressBar();
                    binding.newsSwipeRefresh.setRefreshing(false);
                    showErrorScreen(true);
                    binding.errorScreen.showSomethingWentWrongError();
                }
            });
        }
    }

    /**
     * The loader's tint is read from preferences on every call, so a changed button colour applies
     * on the next load.
     */
    private void showProgressBar() {
        binding.loader.setVisibility(View.VISIBLE);
        binding.loader.setIndeterminateTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }

    private void hideProgressBar() {
        binding.loader.setVisibility(View.GONE);
    }

    /**
     * Passing false hides the error view with GONE, so it takes no layout space over the list.
     */
    private void showErrorScreen(boolean status) {
        binding.errorScreen.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This reverses the slide used when opening WebViewActivity, so leaving the screen
        // animates in the opposite direction.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may have taken the listener over; only this screen's own one is cleared.
        if (AppModel.getInstance().newsUpdateListener == this) {
            AppModel.getInstance().newsUpdateListener = null;
        }
        if (AppModel.getInstance().sectionedNewsUpdateListener == this) {
            AppModel.getInstance().sectionedNewsUpdateListener = null;
        }
    }

    @Override
    public void newsUpdated() {
        if (subType.equalsIgnoreCase("18")) {
            getBillsAndNews();
        } else {
            getNews();
        }
    }

    @Override
    public void sectionedNewsUpdated() {
        getSectionedNews();
    }
}
