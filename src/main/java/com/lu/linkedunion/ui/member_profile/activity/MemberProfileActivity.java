/*
 * Builds the member profile screen from one of two themed layouts, with two tabs: a list of the
 * member's contact details taken from AppModel's cached profile, and a three-column grid of member
 * tools filtered from the menu stored in the database. On start the cached data is shown at once
 * and then refreshed from the server, and pull-to-refresh repeats both fetches. The details and
 * tools lists are the data behind their adapters, so each change to them is followed by
 * notifyDataSetChanged. Editing and photo picking come back through onActivityResult, and logging
 * out clears the stored session and restarts at Login.
 */
package com.lu.linkedunion.ui.member_profile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityMemberProfileBinding;
import com.lu.linkedunion.databinding.ActivityMemberProfileTheme1Binding;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.authentication.model.User;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
import com.lu.linkedunion.ui.home.model.Navigation;
import com.lu.linkedunion.ui.home.sub_activity.WorkPlaceViolationActivity;
import com.lu.linkedunion.ui.member_profile.adapter.MemberToolsAdapter;
import com.lu.linkedunion.ui.member_union_card.activity.MemberUnionCardActivity;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.lu.linkedunion.utils.WebserviceCallback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.sentry.Sentry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

// The member's photo, name and details, the member tools, the union card and log out.
public class MemberProfileActivity extends CustomActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the edit
     * screen's result apart from a picked photo.
     */
    private static final int EDIT = 1;
    private static final int PICK_PHOTO = 2;
    TextView editButton;
    TextView myProfile;
    TextView memberTools;
    CircleImageView profileImage;
    CircleButton uploadIcon;
    CircleButton logOutBtn;
    CircleButton unionIdCardBtn;
    CustomTextView profileNameTextView;
    CustomTextView logoutText;
    CustomTextView qrCodeText;
    View navBar;
    View secondTopBar;
    RelativeLayout container;
    RelativeLayout myMemberTools;
    RecyclerView profileListView;
    RecyclerView gridListView;
    SwipeRefreshLayout swipeRefreshLayout;
    DatabaseHelper databaseHelper;
    /**
     * Kept so the popup's Yes handler can dismiss the same dialog it belongs to.
     */
    DialogFragment dialog;
    /**
     * Each entry is a two-element array, label then value, read by DetailsAdapter; only non-empty
     * values are added.
     */
    final List<String[]> details = new ArrayList<>();
    /**
     * Shared with MemberToolsAdapter, and the grid's click handler looks up the tapped item in it
     * by position.
     */
    final List<Navigation> tools = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two themes have separate layouts, and so separate binding classes with the same views;
        // the fields let the rest of the screen work the same with either.
        if (SharedPreferenceHandler.getTheme().equals("1")) {
            ActivityMemberProfileTheme1Binding b = DataBindingUtil.setContentView(this, R.layout.activity_member_profile_theme1);
            editButton = b.editButton;
            myProfile = b.myProfile;
            memberTools = b.memberTools;
            profileImage = b.profileImage;
            uploadIcon = b.uploadIcon;
            logOutBtn = b.logOutBtn;
            unionIdCardBtn = b.unionIdCardBtn;
            profileNameTextView = b.profileNameTextView;
            logoutText = b.logoutText;
            qrCodeText = b.qrCodeText;
            navBar = b.navBar;
            secondTopBar = b.secondTopBar;
            container = b.memberToolsContainer;
            myMemberTools = b.myMemberTools;
            profileListView = b.profileListView;
            gridListView = b.gridListView;
            swipeRefreshLayout = b.swipeRefreshLayout;
        } else {
            ActivityMemberProfileBinding b = DataBindingUtil.setContentView(this, R.layout.activity_member_profile);
            editButton = b.editButton;
            myProfile = b.myProfile;
            memberTools = b.memberTools;
            profileImage = b.profileImage;
            uploadIcon = b.uploadIcon;
            logOutBtn = b.logOutBtn;
            unionIdCardBtn = b.unionIdCardBtn;
            profileNameTextView = b.profileNameTextView;
            logoutText = b.logoutText;
            qrCodeText = b.qrCodeText;
            navBar = b.navBar;
            secondTopBar = b.secondTopBar;
            container = b.memberToolsContainer;
            myMemberTools = b.myMemberTools;
            profileListView = b.profileListView;
            gridListView = b.gridListView;
            swipeRefreshLayout = b.swipeRefreshLayout;
        }
        databaseHelper = new DatabaseHelper(this);
        setAppearance();
        profileListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter has to be set before showProfile runs, because showProfile calls
        // getAdapter().notifyDataSetChanged() and would fail with no adapter; the same holds for
        // the tools grid and showTools.
        profileListView.setAdapter(new DetailsAdapter());
        MemberToolsAdapter toolsAdapter = new MemberToolsAdapter(this, tools);
        toolsAdapter.setOnItemClickListener((itemView, position) -> HomeActivity.openNavigation(this, tools.get(position)));
        gridListView.setLayoutManager(new GridLayoutManager(this, 3));
        gridListView.setAdapter(toolsAdapter);

        myProfile.setOnClickListener(v -> selectTab(true));
        memberTools.setOnClickListener(v -> selectTab(false));
        editButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, MemberInfo.class);
            // String.valueOf turns a null memberData into the text "null" instead of throwing.
            intent.putExtra("data", String.valueOf(AppModel.getInstance().memberData));
            intent.putExtra("sender", "profile");
            startActivityForResult(intent, EDIT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        uploadIcon.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_PHOTO));
        unionIdCardBtn.setOnClickListener(v -> {
            startActivity(new Intent(this, MemberUnionCardActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        // showCustomPopup's return value is stored in dialog before any button can be tapped, so
        // the Yes handler can dismiss it and then log out; No is given a null handler.
        logOutBtn.setOnClickListener(v -> dialog = Utility.showCustomPopup(this, getString(R.string.log_out), getString(R.string.log_out_confirm),
                "Yes", "No", v1 -> {
                    dialog.dismiss();
                    logOut();
                }, null));
        // Both fetches run side by side, and each path through them ends by stopping the spinner,
        // so it hides when the first one finishes.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadProfile();
            loadTools(true);
        });
        // Shows the details tab and the cached profile before fetching; loadTools(false) goes to
        // the network only when no menu is stored yet.
        selectTab(true);
        showProfile();
        loadProfile();
        loadTools(false);
    }

    private void setAppearance() {
        Utility.setStatusBarColour(this);
        int primary = Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour());
        int state = Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor());
        int barText = Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor());
        navBar.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
        secondTopBar.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getLogoBorderColour()));
        ((TextView) findViewById(R.id.profileTitle)).setTextColor(barText);
        editButton.setTextColor(barText);
        profileNameTextView.setTextColor(primary);
        logoutText.setTextColor(primary);
        qrCodeText.setTextColor(primary);
        uploadIcon.setColor(state);
        logOutBtn.setColor(state);
        unionIdCardBtn.setColor(state);
    }

    /**
     * The chosen tab is filled with the state colour and given white text, while the other is
     * transparent with state-coloured text; for example, selectTab(false) hides the details list
     * and shows the tools container.
     */
    private void selectTab(boolean profile) {
        int state = Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor());
        profileListView.setVisibility(profile ? View.VISIBLE : View.GONE);
        myMemberTools.setVisibility(profile ? View.GONE : View.VISIBLE);
        myProfile.setBackgroundColor(profile ? state : Color.TRANSPARENT);
        myProfile.setTextColor(profile ? Color.WHITE : state);
        memberTools.setBackgroundColor(profile ? Color.TRANSPARENT : state);
        memberTools.setTextColor(profile ? state : Color.WHITE);
    }

    private void loadProfile() {
        // Offline, the spinner is stopped and the screen keeps whatever it showed before.
        if (!NetworkHandler.isOnline()) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        AppModel.getInstance().fetchMyData(new WebserviceCallback() {
            @Override
            public void onSuccess(JSONObject jsonResponse) {
                swipeRefreshLayout.setRefreshing(false);
                // On success the screen is rebuilt from AppModel's profile; on error the earlier
                // data stays and the message is shown in a snackbar.
                showProfile();
            }

            @Override
            public void onError(String message) {
                swipeRefreshLayout.setRefreshing(false);
                Utility.callSnackBar(MemberProfileActivity.this, container, message);
            }
        });
    }

    private void showProfile() {
        User user = AppModel.getInstance().myProfile;
        // Cleared first so repeated calls rebuild the rows rather than add duplicates; with a null
        // user the list stays empty while the name and photo keep their previous contents.
        details.clear();
        if (user != null) {
            profileNameTextView.setText(user.getName());
            String image = user.getUser_image();
            if (!image.isEmpty()) {
                // A full URL is loaded as it is; otherwise the value is treated as a file name, so
                // "abc.jpg" becomes API.USER_PROFILE_IMAGE_PATH + "abc.jpg". The memory cache is
                // neither read nor written, so a photo uploaded under the same URL shows up on
                // reload.
                Picasso.get().load(URLUtil.isValidUrl(image) ? image : API.USER_PROFILE_IMAGE_PATH + image).placeholder(R.drawable.profile)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().centerCrop().into(profileImage);
            }
            // Rows appear in this fixed order, and the Department row shows the industry field.
            detail("Email", user.getEmail());
            detail("Cell", user.getCell());
            detail("Address", user.getAddress());
            detail("City", user.getCity());
            detail("State", user.getState());
            detail("Zip", user.getZip());
            detail("Department", user.getIndustry());
        }
        profileListView.getAdapter().notifyDataSetChanged();
    }

    private void detail(String label, String value) {
        // Empty values are skipped, so a user with no zip gets no Zip row.
        if (!value.isEmpty())
            details.add(new String[]{label, value});
    }

    // The menu items the server marks as member tools.
    private void loadTools(boolean refresh) {
        // The network is used only when online and either a refresh was asked for or nothing is
        // stored. A first open with an empty database fetches, while later opens show the stored
        // menu straight away.
        if ((refresh || HomeActivity.storedMenu(databaseHelper).isEmpty()) && NetworkHandler.isOnline()) {
            AppModel.getInstance().fetchNavigation(new WebserviceCallback() {
                @Override
                public void onSuccess(JSONObject jsonResponse) {
                    showTools();
                }

                @Override
                public void onError(String message) {
                    // An error still shows whatever menu is stored, which may be none.
                    showTools();
                }
            });
        } else {
            showTools();
        }
    }

    private void showTools() {
        swipeRefreshLayout.setRefreshing(false);
        tools.clear();
        for (Navigation item : HomeActivity.storedMenu(databaseHelper)) {
            // Only items whose member_tool is exactly "1" count as tools; a null value fails the
            // check without throwing.
            if ("1".equals(item.getMember_tool()))
                tools.add(item);
        }
        gridListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or photo pick does nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == EDIT) {
            // The edit screen's changes are shown from AppModel's profile without a new fetch.
            showProfile();
        } else if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
            uploadPhoto(data.getData());
        }
    }

    private void uploadPhoto(Uri uri) {
        // The picked content is turned into a local file path first, because the multipart body is
        // built from a File; a null path stops the upload with a message.
        String path = WorkPlaceViolationActivity.copyToFile(this, uri, "profile");
        if (path == null) {
            Utility.callSnackBar(this, container, "The photo could not be read.");
            return;
        }
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("app_user_id", SharedPreferenceHandler.getAppUserID())
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse(path.endsWith("png") ? "image/png" : "image/jpeg"), file))
                .build();
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Photo");
        progressDialog.setMessage("Please Wait...");
        // Not cancelable, and both callbacks dismiss it, so it stays up for as long as the request
        // runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // OkHttp calls back on a background thread, hence runOnUiThread for every view change
        // below.
        new OkHttpClient().newCall(new Request.Builder().url(API.UPLOAD_PROFILE_IMAGE).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Sentry.captureException(e);
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Utility.callSnackBar(MemberProfileActivity.this, container, "Something went wrong");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, before switching to the UI thread.
                String text = response.body().string();
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    JSONObject result;
                    try {
                        result = new JSONObject(text);
                    } catch (Exception e) {
                        // A body that is not JSON becomes an empty object, so status is "" and the
                        // generic message is shown.
                        result = new JSONObject();
                    }
                    if (result.optString("status").equals("1")) {
                        // Success fetches the profile again, which redraws the new photo.
                        loadProfile();
                    } else {
                        Utility.callSnackBar(MemberProfileActivity.this, container, result.optString("developer_message", "Something went wrong"));
                    }
                });
            }
        });
    }

    private void logOut() {
        // Sets the login status to "0" and clears the stored session values. Clearing
        // registration-skipped as well makes SplashActivity's check send the next launch to Login.
        AppModel.getInstance().updateLoginStatus("0");
        SharedPreferenceHandler.setIsLogin(false);
        SharedPreferenceHandler.setRegistrationSkipped(false);
        SharedPreferenceHandler.setSecretToken("");
        SharedPreferenceHandler.setAppUserID("");
        AppModel.getInstance().deleteUser("logout");
        databaseHelper.deleteAllUsers();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
        // return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides out to the right, the reverse of the right-to-left slide this screen uses when it
        // opens others.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // The member's details, one label and value per row.
    class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the platform two-line row: text1 holds the label, in the primary text colour,
            // and text2 holds the value.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            ((TextView) row.findViewById(android.R.id.text1)).setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(details.get(position)[0]);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(details.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return details.size();
        }
    }
}
