/*
 * Shows the bills of one sub-menu category in a list, reading them from the local database and
 * asking the server only when the cache is empty or the user has pulled to refresh. Both paths
 * copy into billList only the bills that are public (is_private "0"), or every bill when the user
 * is logged in, then refresh the adapter, which holds that same list. A network result replaces
 * the cached rows for the category before it is shown. Tapping a bill opens it in WebViewActivity
 * with a URL built from the user ID and the bill ID.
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
import com.lu.linkedunion.databinding.ActivityBillBinding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.adapter.BillAdapter;
import com.lu.linkedunion.ui.home.model.Bill;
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

public class BillActivity extends CustomActivity {

    ActivityBillBinding binding;

    CustomTextView titleText;

    /**
     * Both values are read from the launching Intent. submenu_id keys both the database lookup and
     * the request, and name becomes the toolbar title.
     */
    String name, submenu_id;

    RelativeLayout navBarTopPanel;

    /**
     * Shared by reference with BillAdapter, so it is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    final List<Bill> billList = new ArrayList<>();

    BillAdapter mRecyclerViewAdapter;

    DatabaseHelper databaseHelper;

    /**
     * Set on the first pull-to-refresh and never reset here, so from then on every loadData call
     * skips the cache and goes to the network.
     */
    Boolean forceRefreshed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bill);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("submenu_id")) {
                submenu_id = intent.getStringExtra("submenu_id");
            }
            if (intent.hasExtra("title")) {
                name = intent.getStringExtra("title");
            }
        }

        // init must run first because it looks up titleText and navBarTopPanel, which the next
        // lines and inflateView use.
        init();
        titleText.setText(name);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        inflateView();
        loadData();

        binding.newsSwipeRefresh.setOnRefreshListener(() -> {
            forceRefreshed = true;
            // When offline, the spinner is stopped and the current bills stay on screen; the
            // no-internet page appears only when nothing is listed.
            if (NetworkHandler.isOnline()) {
                loadData();
            } else {
                binding.newsSwipeRefresh.setRefreshing(false);
                if (billList.size() == 0) {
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
        mRecyclerViewAdapter = new BillAdapter(this, billList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.billListView.setLayoutManager(layoutManager);
        binding.billListView.setAdapter(mRecyclerViewAdapter);

        mRecyclerViewAdapter.setOnItemClickListener(new BillAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes billList, the list the adapter draws, so the clicked row and
                // the Bill taken here match.
                Bill bill = billList.get(position);
                Intent intent = new Intent(BillActivity.this, WebViewActivity.class);
                intent.putExtra("title", bill.getTitle());
                intent.putExtra("initURL", API.BILL_WEB_VIEW(SharedPreferenceHandler.getAppUserID(), bill.getId()));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    private void loadData() {
        showProgressBar();
        // The cache branch needs at least one stored bill and no forced refresh. For example, 3
        // cached bills with one private, viewed while logged out, list 2 rows.
        List<Bill> billArrayList = databaseHelper.getBillsAgainstCategoryID(submenu_id);
        if (billArrayList.size() > 0 && !forceRefreshed) {
            hideProgressBar();
            binding.newsSwipeRefresh.setRefreshing(false);

            billList.clear();
            for (Bill bill : billArrayList) {
                if (bill.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                    billList.add(bill);
                }
            }

            // When every bill was filtered out as private, the empty-page error covers the list
            // instead.
            if (billList.size() == 0) {
                showErrorScreen(true);
                binding.errorScreen.showEmptyPageError();
            } else {
                showErrorScreen(false);
            }

            mRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // The server is asked for this category's bills; both callbacks stop the spinner and
            // the pull-to-refresh indicator.
            Map<String, String> map = new HashMap<>();
            map.put("category", submenu_id);
            NetworkHandler.getInstance().invokeWithoutStatus(1, API.BILL, "", map, new ServiceListener() {
                @Override
                public void success(Object response) {
                    // The list is emptied before parsing, so a reply without a Data array ends
                    // with an empty list once the adapter is notified.
                    billList.clear();
                    hideProgressBar();
                    binding.newsSwipeRefresh.setRefreshing(false);
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("Data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            List<Bill> items = Arrays.asList(new Gson().fromJson(jsonArray.toString(), Bill[].class));
                            // Old rows for this category are deleted before the new ones are
                            // stored, so the cache holds exactly the latest reply, private bills
                            // included; the login filter is applied only to what is shown.
                            databaseHelper.deleteBillAgainstCategoryID(submenu_id);
                            databaseHelper.insertIntoBillTable(items);

                            for (Bill bill : items) {
                                if (bill.getIsPrivate().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                                    billList.add(bill);
                                }
                            }
                            if (billList.size() == 0) {
                                showErrorScreen(true);
                                binding.errorScreen.showEmptyPageError();
                            } else {
                                showErrorScreen(false);
                            }
                        } else {
                            // Shows the server's developer_message if present, else a fixed retry
                            // hint.
                            Toast.makeText(BillActivity.this, jsonObject.optString("developer_message", "Something went wrong, please reload the page."), Toast.LENGTH_SHORT).show();
                        }

                        mRecyclerViewAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        Sentry.captureException(e);
                        showErrorScreen(true);
                        binding.errorScreen.showSomethingWentWrongError();
                        mRecyclerViewAdapter.notifyDataSetChanged();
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

    private void showProgressBar() {
        binding.loader.setVisibility(View.VISIBLE);
        // The spinner is retinted from the stored button colour each time it is shown.
        binding.loader.setIndeterminateTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }

    private void hideProgressBar() {
        binding.loader.setVisibility(View.GONE);
    }

    private void showErrorScreen(boolean show) {
        binding.errorScreen.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
