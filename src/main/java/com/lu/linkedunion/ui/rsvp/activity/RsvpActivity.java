/*
 * Shows a list of RSVP entries in a RecyclerView, and tapping an entry opens WebViewActivity with
 * that entry's title and URL. onCreate binds the layout and reads the "title" extra. It then calls
 * init to look up views and attach the adapter, styles the navigation bar, and loads data through
 * getRsvp. getRsvp serves rows from the local database while they exist and no swipe refresh has
 * happened; otherwise it calls the RSVP endpoint and replaces both the stored rows and the shared
 * rsvpList that the adapter renders.
 */
package com.lu.linkedunion.ui.rsvp.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityRsvpBinding;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.sub_activity.WebViewActivity;
import com.lu.linkedunion.ui.rsvp.adapter.RsvpAdapter;
import com.lu.linkedunion.ui.rsvp.model.Rsvp;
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

public class RsvpActivity extends CustomActivity {

    ActivityRsvpBinding binding;
    RelativeLayout navBarTopPanel;
    CustomTextView titleText;
    DatabaseHelper databaseHelper;
    /**
     * The same list instance is handed to the adapter in init and is only ever cleared and
     * refilled in place, so notifyDataSetChanged shows the new contents.
     */
    final List<Rsvp> rsvpList = new ArrayList<>();
    RsvpAdapter mRecylerViewAdapter;
    /**
     * Set to true by a swipe refresh and never reset in this class, so every later getRsvp call
     * skips the database copy and goes to the network.
     */
    Boolean forceRefreshed = false;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rsvp);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
        // Must run before the next lines because titleText and navBarTopPanel are only assigned
        // inside init; calling them earlier would throw a NullPointerException.
        init();
        titleText.setText(title);
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not in a
        // format it accepts.
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        inflateView();
        getRsvp();

        //  refresh-layout
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forceRefreshed = true;
                // When offline, no request is made; the current list stays in place behind the
                // no-internet screen.
                if (NetworkHandler.isOnline()) {
                    getRsvp();
                } else {
                    showErrorScreen(true);
                    binding.errorScreen.showNoInternetError();
                }
            }
        });
    }

    /**
     * Inflate View
     */
    private void inflateView() {
        Utility.setStatusBarColour(this);
        loadPrimaryLogoView(findViewById(R.id.layout_stub), binding.swipeRefreshLayout);
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    /**
     * SHOWING PROGRESSBAR
     */

    private void showProgressBar() {
        binding.loader.setVisibility(View.VISIBLE);
        // The spinner is re-tinted with the stored state-button colour each time it is shown.
        binding.loader.
                setIndeterminateTintList(ColorStateList.
                        valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }

    /**
     * HIDE PROGRESSBAR
     */
    private void hideProgressBar() {
        binding.loader.setVisibility(View.GONE);
    }

    /**
     * showErrorScreen(): Shows or hides the error screen.
     */
    private void showErrorScreen(boolean isVisible) {
        binding.errorScreen.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * init(): Initialize the objects of Database-helper class, RecyclerView & click-event.
     */
    private void init() {
        databaseHelper = new DatabaseHelper(this);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);
        titleText = findViewById(R.id.navBarTitleTxt);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecylerViewAdapter = new RsvpAdapter(this, rsvpList);
        binding.rsvpListView.setAdapter(mRecylerViewAdapter);
        binding.rsvpListView.setLayoutManager(linearLayoutManager);

        mRecylerViewAdapter.setOnItemClickListener(new RsvpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes rsvpList, the adapter's backing list, so it matches the row
                // that was tapped.
                Rsvp rsvp = rsvpList.get(position);
                Intent intent = new Intent(RsvpActivity.this, WebViewActivity.class);
                intent.putExtra("title", rsvp.getTitle());
                // WebViewActivity reads the page address from the "initURL" extra.
                intent.putExtra("initURL", rsvp.getUrl());
                startActivity(intent);
                // override slide animation
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }


    /**
     * getRsvp(): Loads the RSVPs from the database, unless it is empty or a refresh was forced;
     * otherwise fetches them from the server and stores them in the database.
     */
    private void getRsvp() {
        showProgressBar();
        final List<Rsvp> rsvps = databaseHelper.getAllRsvp();
        // The cached path is taken only when the table has at least one row and no refresh was
        // forced; an empty table falls through to the network request.
        if (rsvps.size() > 0 && !forceRefreshed) {
            hideProgressBar();
            binding.swipeRefreshLayout.setRefreshing(false);
            rsvpList.clear();
            rsvpList.addAll(rsvps);

            if (rsvpList.size() == 0) {
                showErrorScreen(true);
                binding.errorScreen.showEmptyPageError();
            } else {
                showErrorScreen(false);
            }

            mRecylerViewAdapter.notifyDataSetChanged();
        } else {
            NetworkHandler.getInstance().invokeWithoutStatus(1,
                    API.RSVP, "", null, new ServiceListener() {
                        @Override
                        public void success(Object result) {
                            // The list is cleared before parsing, so a response without data or a
                            // parse failure leaves the adapter empty behind the error screen.
                            rsvpList.clear();
                            hideProgressBar();
                            binding.swipeRefreshLayout.setRefreshing(false);
                            try {
                                // The body must be a JSON object whose "Data" value is an array;
                                // Gson maps each element of that array onto an Rsvp.
                                JSONObject jsonObject = new JSONObject(result.toString());
                                if (jsonObject.has("Data")) {
                                    JSONArray data = jsonObject.getJSONArray("Data");
                                    List<Rsvp> responseRsvp = Arrays.

                                            asList(new Gson().

                                                    fromJson(data.toString(), Rsvp[].class));
                                    // Delete then insert replaces the whole cache. For example, if
                                    // the server returns 3 items, the table ends with 3 rows, and
                                    // the next non-forced load serves those 3. If "Data" is an
                                    // empty array, the table is emptied, the empty-page screen is
                                    // shown, and the next load goes to the network again.
                                    databaseHelper.deleteAllRsvp();
                                    databaseHelper.insertIntoRsvp(responseRsvp);
                                    rsvpList.addAll(responseRsvp);

                                    if (rsvpList.size() == 0) {
                                        showErrorScreen(true);
                                        binding.errorScreen.showEmptyPageError();
                                    } else {
                                        showErrorScreen(false);
                                    }
                                    mRecylerViewAdapter.notifyDataSetChanged();
                                } else {
                                    // A response without a "Data" key is treated as an empty page,
                                    // and the stored rows are left untouched.
                                    showErrorScreen(true);
                                    binding.errorScreen.showEmptyPageError();
                                    mRecylerViewAdapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                // This is reached when the body is not valid JSON or "Data" is not
                                // an array; the exception is reported to Sentry and a generic
                                // error is shown.
                                Sentry.captureException(e);
                                showErrorScreen(true);
                                binding.errorScreen.showSomethingWentWrongError();
                                mRecylerViewAdapter.notifyDataSetChanged();
                                e.printStackTrace();
                                AppLog.e("Exception", "" + e);
                            }
                        }

                        @Override
                        public void fail(JSONObject error) {
                            // rsvpList is not cleared on failure, so items already shown stay
                            // behind the error screen.
                            hideProgressBar();
                            binding.swipeRefreshLayout.setRefreshing(false);
                            showErrorScreen(true);
                            binding.errorScreen.showSomethingWentWrongError();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide mirrors the animation used when an entry opens WebViewActivity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
