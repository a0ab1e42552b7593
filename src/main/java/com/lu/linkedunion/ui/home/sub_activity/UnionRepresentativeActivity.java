/*
 * Lists union representatives for one category in a two-column grid. A tapped representative opens
 * in WebViewActivity, or in LoginActivity when it needs a login the user lacks. Data comes from
 * the DatabaseHelper cache for the category unless that cache is empty or a refresh was forced; in
 * those cases a network response replaces the category's cache. Either way the full set is stored,
 * but only rows that pass a login-dependent filter reach the shared list the adapter renders.
 * Pull-to-refresh and the version-update callback both rerun getUnionRepresentatives.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityUnionRepresentativeBinding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.listeners.UnionRepresentativeVersionUpdateListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.home.adapter.UnionReptAdapter;
import com.lu.linkedunion.ui.home.model.UnionRept;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.UnionRepItemDecoration;
import com.lu.linkedunion.utils.Utility;
import com.squareup.picasso.Picasso;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionRepresentativeActivity extends CustomActivity implements UnionRepresentativeVersionUpdateListener {

    private ActivityUnionRepresentativeBinding binding;

    ImageView unionBgImage;
    /**
     * submenu_id defaults to "" and is read from the "item" extra, not from "submenu_id"; title
     * stays null if the "title" extra is absent.
     */
    private String submenu_id = "", title;
    /**
     * The adapter receives this list in init, so every load clears and refills it in place rather
     * than replacing it.
     */
    final List<UnionRept> unionReptList = new ArrayList<>();
    private UnionReptAdapter mRecyclerViewAdapter;
    DatabaseHelper databaseHelper;
    /**
     * Set by the first pull-to-refresh and never cleared, so later loads, including those from
     * unionRepresentativeUpdated, always go to the network.
     */
    Boolean forceRefreshed = false;
    CustomTextView titleText;
    RelativeLayout navBarTopPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_union_representative);
        AppModel.getInstance().unionRepresentativeUpdateListener = this;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("item")) {
                submenu_id = intent.getStringExtra("item");
            }
        }

        // init assigns the views that setAppearance and the title lines use, so it has to come
        // first.
        init();
        setAppearance();
        titleText.setText(title);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));

        getUnionRepresentatives();

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forceRefreshed = true;
                // An offline refresh leaves current rows in place and shows the no-internet screen
                // only when the list is empty.
                if (NetworkHandler.isOnline()) {
                    getUnionRepresentatives();
                } else {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (unionReptList.size() == 0) {
                        showErrorScreen(true);
                        binding.errorScreen.showNoInternetError();
                    }
                }
            }
        });
        // Records which category and title were opened, so later Sentry events from this screen
        // carry that context.
        Sentry.addBreadcrumb("Union representative screen loaded: " + submenu_id + " - " + title);
    }

    private void setAppearance() {
        Utility.setStatusBarColour(this);
        // The background URL is built from the stored app background image name, with the login
        // background drawable as placeholder; fit().centerCrop() scales the image to fill the
        // view's bounds and crops the overflow.
        Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH,
                SharedPreferenceHandler.getAppBgImage())).placeholder(R.drawable.login_background).fit().centerCrop().into(unionBgImage);

        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    private void showProgressBar() {
        binding.loader.setVisibility(View.VISIBLE);
        binding.loader.setIndeterminateTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }

    private void hideProgressBar() {
        binding.loader.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void showErrorScreen(boolean show) {
        binding.errorScreen.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void getUnionRepresentatives() {
        showProgressBar();
        // Read on every call, even when forceRefreshed means the result will not be used.
        List<UnionRept> unionReptListDB = databaseHelper.getUnionRepresentativeAgainstCategory(submenu_id);

        // Cached rows are used only if there is at least one for this category and no refresh was
        // forced.
        if (unionReptListDB.size() > 0 && !forceRefreshed) {
            hideProgressBar();
            binding.swipeRefreshLayout.setRefreshing(false);
            unionReptList.clear();

            // Non-public representatives are only listed for logged-in users
            for (UnionRept unionRept : unionReptListDB) {
                // A row whose isPublic is "0" is always listed, and any other value is listed only
                // while SharedPreferenceHandler reports a login; for rows flagged "0", "1" and
                // "1", a logged-out user sees one row and a logged-in user sees three.
                if (unionRept.getIsPublic().equals("0")) {
                    unionReptList.add(unionRept);
                } else if (SharedPreferenceHandler.getIsLogin()) {
                    unionReptList.add(unionRept);
                }
            }

            // Filtering can drop every cached row, so the empty-page screen can appear even though
            // the cache held entries.
            if (unionReptList.size() == 0) {
                showErrorScreen(true);
                binding.errorScreen.showEmptyPageError();
            } else {
                showErrorScreen(false);
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // Stops the swipe indicator at once, while the centre loader from showProgressBar
            // stays until success or fail hides it.
            binding.swipeRefreshLayout.setRefreshing(false);

            Map<String, String> body = new HashMap<>();
            body.put("category", submenu_id);

            NetworkHandler.getInstance().invokeWithoutStatus(1,
                    API.UNION_REPRESENTATIVE, "", body, new ServiceListener() {
                        @Override
                        public void success(Object response) {
                            // Cleared first, so no earlier rows survive a response without "Data"
                            // or a parse error.
                            unionReptList.clear();
                            hideProgressBar();
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                if (jsonObject.has("Data")) {
                                    JSONArray jArray = jsonObject.getJSONArray("Data");
                                    Gson gson = new Gson();

                                    UnionRept[] listData = gson.fromJson(jArray.toString(), UnionRept[].class);
                                    List<UnionRept> unionRepts = Arrays.asList(listData);
                                    // The category's cache is replaced with the complete,
                                    // unfiltered response, so rows hidden from a logged-out user
                                    // are still stored and appear on a later load after login.
                                    databaseHelper.deleteUnionRepresentativeAgainstCategoryID(submenu_id);
                                    databaseHelper.insertIntoUnionRepresentatives(unionRepts);

                                    // The same filter as the cache path runs after caching, so the
                                    // stored set stays complete while the screen gets only
                                    // permitted rows.
                                    for (UnionRept unionRept : unionRepts) {
                                        if (unionRept.getIsPublic().equals("0")) {
                                            unionReptList.add(unionRept);
                                        } else if (SharedPreferenceHandler.getIsLogin()) {
                                            unionReptList.add(unionRept);
                                        }
                                    }

                                    if (unionReptList.size() == 0) {
                                        showErrorScreen(true);
                                        binding.errorScreen.showEmptyPageError();
                                    } else {
                                        // Logs the unfiltered count, which can exceed the number
                                        // of rows shown.
                                        AppLog.e("unionSize", "" + unionRepts.size());
                                        showErrorScreen(false);
                                    }
                                } else {
                                    // Without "Data", the server's developer_message or the
                                    // fallback text is toasted, and the already cleared list is
                                    // rendered empty.
                                    Toast.makeText(UnionRepresentativeActivity.this, jsonObject.optString("developer_message", "Something went wrong, please reload the page."), Toast.LENGTH_SHORT).show();
                                }
                                mRecyclerViewAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                showErrorScreen(true);
                                binding.errorScreen.showSomethingWentWrongError();
                                mRecyclerViewAdapter.notifyDataSetChanged();
                                e.printStackTrace();
                                Sentry.captureException(e);
                                AppLog.e("Exception", "" + e);
                            }
                        }

                        @Override
                        public void fail(JSONObject response) {
                            // The list is not cleared here, so rows from the last successful load
                            // stay in the adapter while the generic error screen is visible.
                            hideProgressBar();
                            showErrorScreen(true);
                            binding.errorScreen.showSomethingWentWrongError();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the slide that opened this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may have taken the listener over; only this screen's own one is cleared.
        if (AppModel.getInstance().unionRepresentativeUpdateListener == this) {
            AppModel.getInstance().unionRepresentativeUpdateListener = null;
        }
    }

    private void init() {
        databaseHelper = new DatabaseHelper(this);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);
        unionBgImage = findViewById(R.id.unionBgImage);
        titleText = findViewById(R.id.navBarTitleTxt);
        mRecyclerViewAdapter = new UnionReptAdapter(unionReptList, this);

        // Two cells per grid row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        if (binding.unionListView != null) {
            binding.unionListView.setHasFixedSize(true);
            // Item spacing is -14 passed through Utility.convertToPX with the screen density, so
            // the offset scales with the device.
            binding.unionListView.addItemDecoration(new UnionRepItemDecoration(Utility.convertToPX(-14, getResources().getDisplayMetrics().density)));
            binding.unionListView.setAdapter(mRecyclerViewAdapter);
            binding.unionListView.setLayoutManager(mLayoutManager);
        }
        mRecyclerViewAdapter.setOnItemClickListener(new UnionReptAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UnionRept unionRept = unionReptList.get(position);
                // Login is checked again at click time because the list was filtered at load time.
                // An entry flagged "1" that is still listed after a logout sends the user to
                // LoginActivity, with "from" set to "union", instead of to the web page.
                if (!SharedPreferenceHandler.getIsLogin() && unionRept.getIsPublic().equals("1")) {
                    Intent intent = new Intent(UnionRepresentativeActivity.this, LoginActivity.class);
                    intent.putExtra("from", "union");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent(UnionRepresentativeActivity.this, WebViewActivity.class);
                    intent.putExtra("title", unionRept.getName());
                    intent.putExtra("category", unionRept.getCategory());
                    // The page address is API.UNION_REPRESENTATIVE_WEB_VIEW with the
                    // representative's contact id appended directly, with no separator added here.
                    intent.putExtra("initURL", API.UNION_REPRESENTATIVE_WEB_VIEW + unionRept.getContact_id());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    public void unionRepresentativeUpdated() {
        getUnionRepresentatives();
    }
}
