/*
 * Builds the home grid from navigation items stored per language, fetching them from the server
 * only when none are stored and the device is online. onCreate inflates the theme's layout,
 * registers with AppModel for appearance and data refreshes, and loads the menu. showMenu then
 * filters the stored items into the list the adapter reads and picks an empty-state message.
 * openNavigation turns an item's type code into the screen and extras to start, and the grid cells
 * call it with the tapped item.
 */
package com.lu.linkedunion.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.custom_views.ErrorScreen;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityHomeBinding;
import com.lu.linkedunion.databinding.ActivityHomeTheme1Binding;
import com.lu.linkedunion.databinding.NavigationGridItemBinding;
import com.lu.linkedunion.listeners.AppVersionUpdateListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.home.model.Navigation;
import com.lu.linkedunion.ui.home.sub_activity.BillActivity;
import com.lu.linkedunion.ui.home.sub_activity.EventActivity;
import com.lu.linkedunion.ui.home.sub_activity.GalleryActivity;
import com.lu.linkedunion.ui.home.sub_activity.IndustryNewsAndEventsActivity;
import com.lu.linkedunion.ui.home.sub_activity.MultipleWebLinkActivity;
import com.lu.linkedunion.ui.home.sub_activity.NewsActivity;
import com.lu.linkedunion.ui.home.sub_activity.StayConnectedActivity;
import com.lu.linkedunion.ui.home.sub_activity.UnionRepresentativeActivity;
import com.lu.linkedunion.ui.home.sub_activity.WebViewActivity;
import com.lu.linkedunion.ui.home.sub_activity.WorkPlaceViolationActivity;
import com.lu.linkedunion.ui.member_profile.activity.MemberProfileActivity;
import com.lu.linkedunion.ui.notifications.activity.NotificationsActivity;
import com.lu.linkedunion.ui.rsvp.activity.RsvpActivity;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.lu.linkedunion.utils.WebserviceCallback;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The union's menu (navigation items that are not member tools) for the current language.
public class HomeActivity extends CustomActivity implements AppVersionUpdateListener {

    ImageView homeBgImage;
    ImageView notificationBtn;
    ImageView profileBtn;
    ImageView menuLogo;
    RelativeLayout homeTopBar;
    CustomTextView homeTitle;
    RecyclerView navigationGrid;
    ProgressBar loader;
    ErrorScreen errorScreen;
    DatabaseHelper databaseHelper;
    /**
     * Shared with MenuAdapter. showMenu refills it in place, so the adapter keeps reading the same
     * list.
     */
    final List<Navigation> menu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 1 also means three grid columns instead of two, and no menuLogo binding.
        boolean theme1 = SharedPreferenceHandler.getTheme().equals("1");
        if (theme1) {
            ActivityHomeTheme1Binding binding = DataBindingUtil.setContentView(this, R.layout.activity_home_theme1);
            homeBgImage = binding.homeBgImage;
            homeTopBar = binding.homeTopBar;
            notificationBtn = binding.notificationBtn;
            homeTitle = binding.homeTitle;
            profileBtn = binding.profileBtn;
            navigationGrid = binding.navigationGrid;
            loader = binding.loader;
            errorScreen = binding.errorScreen;
            // Theme 1's logo goes into the layout stub through the inherited loader. That leaves
            // menuLogo null, which setAppearance checks.
            loadPrimaryLogoView(findViewById(R.id.layout_stub), navigationGrid);
        } else {
            ActivityHomeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
            homeBgImage = binding.homeBgImage;
            homeTopBar = binding.homeTopBar;
            notificationBtn = binding.notificationBtn;
            homeTitle = binding.homeTitle;
            profileBtn = binding.profileBtn;
            menuLogo = binding.menuLogo;
            navigationGrid = binding.navigationGrid;
            loader = binding.loader;
            errorScreen = binding.errorScreen;
        }
        databaseHelper = new DatabaseHelper(this);
        // Registration is undone in onDestroy, so the listener list does not keep a destroyed
        // activity.
        AppModel.getInstance().versionUpdateListener.add(this);
        navigationGrid.setLayoutManager(new GridLayoutManager(this, theme1 ? 3 : 2));
        navigationGrid.setAdapter(new MenuAdapter());
        notificationBtn.setOnClickListener(v -> open(new Intent(this, NotificationsActivity.class)));
        profileBtn.setOnClickListener(v -> {
            // Signed-in members go to their profile; everyone else goes to Login with "from" set
            // to "home".
            if (SharedPreferenceHandler.getIsLogin()) {
                open(new Intent(this, MemberProfileActivity.class));
            } else {
                open(new Intent(this, LoginActivity.class).putExtra("from", "home"));
            }
        });
        // Appearance is set first, then the menu, which may show the loader while a fetch is
        // pending.
        setAppearance();
        loadMenu();
    }

    // Back on Home: the content-version check (the start ran it at the splash screen).
    @Override
    protected void onRestart() {
        super.onRestart();
        AppModel.getInstance().checkContentVersion(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppModel.getInstance().versionUpdateListener.remove(this);
    }

    @Override
    public void refreshAppearance() {
        setAppearance();
    }

    @Override
    public void refreshData() {
        loadMenu();
    }

    /**
     * The forward slide used by the top-bar buttons; openNavigation applies the same one.
     */
    private void open(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void setAppearance() {
        Utility.setStatusBarColour(this);
        // The bar and title colours come from the stored navigation bar settings, so
        // refreshAppearance recolours them in place.
        homeTopBar.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
        homeTitle.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarTextColor()));
        // fit with centerCrop fills the background view by cropping the image rather than
        // stretching it.
        Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getAppBgImage()))
                .placeholder(R.drawable.login_background).fit().centerCrop().into(homeBgImage);
        if (menuLogo != null) {
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getPrimaryLogoImage()))
                    .placeholder(R.drawable.app_logo).into(menuLogo);
        }
    }

    // The stored menu; with none stored, the server's (then stored).
    private void loadMenu() {
        // Stored items, or no network, mean no fetch. Offline with nothing stored goes straight to
        // showMenu and its no-internet message.
        if (!storedMenu(databaseHelper).isEmpty() || !NetworkHandler.isOnline()) {
            showMenu();
            return;
        }
        loader.setVisibility(View.VISIBLE);
        // Both callbacks re-read the database rather than the response, so whatever the fetch
        // stored is what appears.
        AppModel.getInstance().fetchNavigation(new WebserviceCallback() {
            @Override
            public void onSuccess(JSONObject jsonResponse) {
                showMenu();
            }

            @Override
            public void onError(String message) {
                // showMenu has already set an empty-state message when nothing is stored; the call
                // below replaces it with the generic error.
                showMenu();
                if (menu.isEmpty())
                    errorScreen.showSomethingWentWrongError();
            }
        });
    }

    private void showMenu() {
        loader.setVisibility(View.GONE);
        // Cleared first so that a refresh or a language change never leaves old items alongside
        // new ones.
        menu.clear();
        for (Navigation item : storedMenu(databaseHelper)) {
            // Member tools are shown on the profile screen, not on Home.
            if (!"1".equals(item.getMember_tool()))
                menu.add(item);
        }
        // A full redraw, since the whole list may have changed.
        navigationGrid.getAdapter().notifyDataSetChanged();
        // Example: five stored items that are all marked as member tools leave the list empty, so
        // the error screen shows the empty-page message when online.
        errorScreen.setVisibility(menu.isEmpty() ? View.VISIBLE : View.GONE);
        if (menu.isEmpty()) {
            if (NetworkHandler.isOnline())
                errorScreen.showEmptyPageError();
            else
                errorScreen.showNoInternetError();
        }
    }

    public static List<Navigation> storedMenu(DatabaseHelper databaseHelper) {
        // Keyed by the current language, so after a language switch a different stored menu is
        // read.
        return databaseHelper.getNavigation(Utility.getLang());
    }

    // Opens a navigation item's screen; Home and the member tools grid route through here.
    public static void openNavigation(Activity activity, Navigation item) {
        Class<?> screen;
        String id = item.getId();
        Intent intent = new Intent();
        // Type codes are strings, and each maps to one screen and the extras it reads. For
        // example, type "5" opens IndustryNewsAndEventsActivity with category set to the id and
        // type set to "events".
        switch (item.getType()) {
            case "1":
            case "16":
            case "18":
                screen = NewsActivity.class;
                intent.putExtra("submenu_id", id).putExtra("type", item.getType());
                break;
            case "2":
                screen = BillActivity.class;
                intent.putExtra("submenu_id", id);
                break;
            case "3":
                screen = GalleryActivity.class;
                intent.putExtra("category", id);
                break;
            case "4":
            case "5":
                screen = IndustryNewsAndEventsActivity.class;
                intent.putExtra("category", id).putExtra("type", item.getType().equals("4") ? "news" : "events");
                break;
            case "6":
                screen = MultipleWebLinkActivity.class;
                intent.putExtra("navigation_id", id);
                break;
            case "7":
                screen = EventActivity.class;
                intent.putExtra("menu_id", id);
                break;
            case "8":
                screen = StayConnectedActivity.class;
                intent.putExtra("submenu_id", id);
                break;
            case "9":
                screen = UnionRepresentativeActivity.class;
                intent.putExtra("item", id);
                break;
            case "10":
                screen = RsvpActivity.class;
                break;
            case "11":
                screen = OrganizeMyWorkPlaceActivity.class;
                break;
            case "12":
                screen = WorkPlaceViolationActivity.class;
                break;
            case "13":
                screen = WebViewActivity.class;
                // The web screen gets the item's URL rather than its id.
                intent.putExtra("initURL", item.getUrl());
                break;
            default:
                // Unknown types do nothing: no screen is started and no transition runs.
                return;
        }
        // Set after the switch so every case gets its target class and the item's name as the
        // title in one place.
        intent.setClass(activity, screen).putExtra("title", item.getName());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Adapter over the menu list; each cell is a NavigationGridItemBinding.
     */
    class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final NavigationGridItemBinding cell;

            Holder(NavigationGridItemBinding cell) {
                super(cell.getRoot());
                this.cell = cell;
                // The position is looked up at tap time, so the item opened matches the cell's
                // current place in the list.
                itemView.setOnClickListener(v -> openNavigation(HomeActivity.this, menu.get(getLayoutPosition())));
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(NavigationGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Navigation item = menu.get(position);
            holder.cell.navName.setText(item.getName());
            // The text colour is read from preferences on every bind.
            holder.cell.navName.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getMenuItemTextColour()));
            // Picasso rejects an empty path but accepts null, which leaves the placeholder logo in
            // place.
            String icon = TextUtils.isEmpty(item.getIcon()) ? null : item.getIcon();
            Picasso.get().load(icon).placeholder(R.drawable.app_logo).into(holder.cell.navIcon);
        }

        @Override
        public int getItemCount() {
            return menu.size();
        }
    }
}
