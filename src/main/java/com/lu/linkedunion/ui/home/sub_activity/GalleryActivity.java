/*
 * Shows the images of one gallery category in a vertical list and opens a full-screen viewer when
 * one is tapped. onCreate reads the category and title extras. init builds the adapter over the
 * shared galleryList, and inflateView applies the stored theme colours. loadData then fills that
 * list from the local database, or from the GALLERY endpoint when the cache is empty or a refresh
 * was forced, and the server's reply replaces the cached rows. Swipe-to-refresh sets
 * forceRefreshed and reloads when online, and both paths drop private items for users who are not
 * logged in.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityGalleryBinding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.adapter.GalleryAdapter;
import com.lu.linkedunion.ui.home.model.Gallery;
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

public class GalleryActivity extends CustomActivity {
    DatabaseHelper databaseHelper;
    RelativeLayout navBarTopPanel;
    RecyclerView.LayoutManager layoutManager;
    CustomTextView titleText;
    /**
     * Default heading, replaced by the "title" extra when the intent carries one; init reads it,
     * so the extras must be read before init runs.
     */
    String title = "GALLERY";
    /**
     * Category key used for the database lookups and as the request parameter; it stays null when
     * the intent has no "category" extra.
     */
    String category;
    /**
     * Set by the first swipe-to-refresh and never cleared in this class, so after one pull every
     * later loadData call skips the cache and asks the server.
     */
    Boolean forceRefreshed = false;
    /**
     * Single list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same instance and only needs notifyDataSetChanged.
     */
    List<Gallery> galleryList = new ArrayList<>();
    RecyclerView recyclerView;
    GalleryAdapter adapter;
    ActivityGalleryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("category"))
                category = intent.getStringExtra("category");
            if (intent.hasExtra("title"))
                title = intent.getStringExtra("title");
        }

        // init must run before inflateView, which uses navBarTopPanel found there, and before
        // loadData, which uses the databaseHelper and adapter it creates.
        init();
        inflateView();

        loadData();
        // Offline pulls stop the spinner at once, and the no-internet screen appears only when
        // nothing is listed, so cached items stay visible.
        binding.newsSwipeRefresh.setOnRefreshListener(() -> {
            forceRefreshed = true;
            if (NetworkHandler.isOnline()) {
                loadData();
            } else {
                binding.newsSwipeRefresh.setRefreshing(false);
                if (galleryList.size() == 0) {
                    binding.errorScreen.setVisibility(View.VISIBLE);
                    binding.errorScreen.showNoInternetError();
                }
            }
        });
    }

    private void init() {

        titleText = findViewById(R.id.navBarTitleTxt);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);

        titleText.setText(title);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        databaseHelper = new DatabaseHelper(this);
        adapter = new GalleryAdapter(galleryList);
        recyclerView = binding.galleryView;
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Copies every visible item into three parallel arrays so the viewer can page through the
        // whole gallery; with three items and a tap on the second, each array has length 3,
        // POSITION is 1 and SIZE is 3.
        adapter.setOnItemClickListener((view, position) -> {
            String images[] = new String[galleryList.size()];
            String title[] = new String[galleryList.size()];
            String description[] = new String[galleryList.size()];
            for (int i = 0; i < galleryList.size(); i++) {
                Gallery gallery = galleryList.get(i);

                images[i] = gallery.getImage();
                title[i] = gallery.getName();
                description[i] = gallery.getGalleryDescription();
            }
            Intent intent1 = new Intent(this, FullScreenImageActivity.class);
            intent1.putExtra("IMAGES", images);
            intent1.putExtra("POSITION", position);
            intent1.putExtra("TITLES", title);
            intent1.putExtra("DESCRIPTION", description);
            intent1.putExtra("SIZE", galleryList.size());
            startActivity(intent1);
        });
    }

    private void inflateView() {
        Utility.setStatusBarColour(this);
        loadPrimaryLogoView(findViewById(R.id.layout_stub), binding.newsSwipeRefresh);
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    public void loadData() {
        showProgressBar();
        // Cached rows for this category; the cache is used only when it has at least one row and
        // no refresh was forced, otherwise the request is sent.
        List<Gallery> galleryList1 = databaseHelper.getGalleryAgainstCategoryID(category);
        if (galleryList1.size() > 0 && !forceRefreshed) {
            hideProgressBar();
            binding.newsSwipeRefresh.setRefreshing(false);
            galleryList.clear();
            for (Gallery gallery : galleryList1) {
                // Private items are shown only to logged-in users
                if (gallery.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                    galleryList.add(gallery);
                }
            }
            // The cache may hold only private items, e.g. two rows with isPrivate "1" and a
            // logged-out user, which leaves the list empty and shows the empty-page message
            // although rows exist.
            if (galleryList.size() == 0) {
                binding.errorScreen.setVisibility(View.VISIBLE);
                binding.errorScreen.showEmptyPageError();
            } else {
                binding.errorScreen.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("category", category);
            NetworkHandler.getInstance().invokeWithoutStatus(1, API.GALLERY, "", params, new ServiceListener() {
                @Override
                public void success(Object response) {
                    // Cleared before parsing, so a reply without Data or with bad JSON leaves an
                    // empty list behind the error screen.
                    galleryList.clear();
                    hideProgressBar();
                    binding.newsSwipeRefresh.setRefreshing(false);
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("Data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            Gallery[] dataArray = new Gson().fromJson(jsonArray.toString(), Gallery[].class);
                            List<Gallery> galleryList1 = Arrays.asList(dataArray);
                            // The category's cached rows are replaced by the full unfiltered
                            // response, private items included, and the login filter runs again on
                            // every read, so after a login those items show from cache.
                            databaseHelper.deleteGalleryAgainstCategoryID(category);
                            databaseHelper.insertIntoGallery(galleryList1);
                            for (Gallery gallery : galleryList1) {
                                if (gallery.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin())
                                    galleryList.add(gallery);
                            }
                            if (galleryList.size() == 0) {
                                binding.errorScreen.setVisibility(View.VISIBLE);
                                binding.errorScreen.showEmptyPageError();
                            } else {
                                binding.errorScreen.setVisibility(View.GONE);
                            }
                        } else {
                            // A reply without a Data array counts as a failure; the list stays
                            // empty because it was cleared above.
                            binding.errorScreen.setVisibility(View.VISIBLE);
                            binding.errorScreen.showSomethingWentWrongError();
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        Sentry.captureException(e);
                        binding.errorScreen.setVisibility(View.VISIBLE);
                        binding.errorScreen.showSomethingWentWrongError();
                        adapter.notifyDataSetChanged();
                        e.printStackTrace();
                        AppLog.e("Exception", "" + e);
                    }
                }

                @Override
                public void fail(JSONObject response) {
                    hideProgressBar();
                    binding.newsSwipeRefresh.setRefreshing(false);
                    binding.errorScreen.setVisibility(View.VISIBLE);
                    binding.errorScreen.showSomethingWentWrongError();
                }
            });
        }
    }

    private void showProgressBar() {
        binding.loader.setVisibility(View.VISIBLE);
        // Tints the loader with the stored state-button colour each time it is shown, so a changed
        // colour takes effect on the next load.
        binding.loader.setIndeterminateTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }

    private void hideProgressBar() {
        binding.loader.setVisibility(View.GONE);
    }
}
