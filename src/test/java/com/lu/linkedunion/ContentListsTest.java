/*
 * Robolectric tests for the list screens fed by the stub server: stay-connected links, union
 * representatives, legislation bills and the news error states. A test opens a screen with the
 * extras its menu would pass, waits for row text, then taps rows or pulls to refresh and checks
 * the started intent or the shown text. Server data is changed in place for one case and restored
 * in finally, and the private online helper flips the shadowed network state to test offline
 * pulls.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.home.sub_activity.BillActivity;
import com.lu.linkedunion.ui.home.sub_activity.NewsActivity;
import com.lu.linkedunion.ui.home.sub_activity.StayConnectedActivity;
import com.lu.linkedunion.ui.home.sub_activity.UnionRepresentativeActivity;
import com.lu.linkedunion.ui.home.sub_activity.WebViewActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import server.UnionServer;

public class ContentListsTest extends AppTestBase {

    @Test
    public void stayConnectedOpensTheTappedLink() {
        // The submenu id selects which stay-connected list the server returns; the title extra
        // becomes the screen heading checked below.
        StayConnectedActivity links = start(StayConnectedActivity.class, "submenu_id", "801", "title", "Stay Connected");
        waitForText(links, "Union website");
        assertTrue(texts(links).containsAll(List.of("Stay Connected", "Facebook", "Twitter")));
        tap(links, "Union website");
        Intent web = waitForStart(WebViewActivity.class);
        assertEquals("Union website", web.getStringExtra("title"));
        // The link opens in the in-app web view with the row's URL, resolved against the API base
        // and carrying the English language parameter.
        assertEquals(API.BASE_URL + "pages/info/about?lang=en", web.getStringExtra("initURL"));
    }

    @Test
    public void stayConnectedListsRowsWithAnEmptyArrayAndDropsThemOnAnEmptyOrBadReply() {
        // The first fixture row gets an empty "tags" array to check that a row with an empty array
        // still lists; finally removes it again.
        JsonObject row = UnionServer.data().getAsJsonArray("stay_connected").get(0).getAsJsonObject();
        row.add("tags", new JsonArray());
        StayConnectedActivity links;
        try {
            links = start(StayConnectedActivity.class, "submenu_id", "801", "title", "Stay Connected");
            waitForText(links, "Facebook");
        } finally {
            row.remove("tags");
        }
        // A one-off reply with an empty Data array should leave the screen with the empty message
        // and without the earlier "Facebook" row.
        refreshWith(links, R.id.newsSwipeRefresh, "stay_connected", "{\"Data\":[]}", "Nothing here yet.", "Facebook");
        // The one-off reply is used up, so this pull gets the normal list back and the rows
        // reappear.
        pull(links, R.id.newsSwipeRefresh);
        waitForText(links, "Facebook");
        // A reply that is not JSON clears the rows as well and shows the failure message.
        refreshWith(links, R.id.newsSwipeRefresh, "stay_connected", "not json", "Something went wrong", "Facebook");

        UnionRepresentativeActivity reps = start(UnionRepresentativeActivity.class, "item", "901", "title", "Union Representatives");
        waitForText(reps, "Angela Brooks");
        refreshWith(reps, R.id.swipeRefreshLayout, "union_representative", "not json", "Something went wrong", "Angela Brooks");
    }

    @Test
    public void representativesOpenTheirPageAndAPrivateOneSendsAGuestToLogin() {
        // Signed in, so the members-only representative is listed and can be opened.
        SharedPreferenceHandler.setIsLogin(true);
        UnionRepresentativeActivity reps = start(UnionRepresentativeActivity.class, "item", "901", "title", "Union Representatives");
        waitForText(reps, "Karen Wu");
        tap(reps, "Angela Brooks");
        Intent web = waitForStart(WebViewActivity.class);
        assertEquals("Angela Brooks", web.getStringExtra("title"));
        // The web view address is built from the representative's numeric id.
        assertEquals(API.BASE_URL + "pages/representative/91", web.getStringExtra("initURL"));

        // Signing out while the screen stays open: tapping the private row now sends the guest to
        // Login, marked as coming from "union".
        SharedPreferenceHandler.setIsLogin(false);
        tap(reps, "Karen Wu");
        assertEquals("union", waitForStart(LoginActivity.class).getStringExtra("from"));
        // A guest's list leaves the members-only representative out.
        UnionRepresentativeActivity guest = start(UnionRepresentativeActivity.class, "item", "901", "title", "Union Representatives");
        waitForText(guest, "Luis Ortega");
        assertFalse(texts(guest).contains("Karen Wu"));
    }

    @Test
    public void listsShowPrivateItemsToMembersFromTheCacheUntilARefresh() {
        // The fixture's first bill; its title is read before any change so it can be checked and
        // restored.
        JsonObject bill = UnionServer.data().getAsJsonArray("bills").get(0).getAsJsonObject();
        String title = bill.get("title").getAsString();
        BillActivity guest = start(BillActivity.class, "submenu_id", "201", "title", "Legislation");
        waitForText(guest, "SB 77: Paid Sick Leave");
        assertTrue(texts(guest).contains(title));
        assertFalse(texts(guest).contains("HB 88: Right-to-work repeal (member briefing)"));
        try {
            // The server title changes while the screen's stored rows still hold the old one,
            // which tells cached rows from fetched ones.
            bill.addProperty("title", "HB 1234 passed the House");
            SharedPreferenceHandler.setIsLogin(true);
            // Opened again: the cached rows, private ones included for a member.
            BillActivity member = start(BillActivity.class, "submenu_id", "201", "title", "Legislation");
            waitForText(member, "HB 88: Right-to-work repeal (member briefing)");
            assertTrue(texts(member).contains(title));
            // An offline pull keeps the rows and stops the spinner; an online one fetches the server's list.
            online(false);
            pull(member, R.id.newsSwipeRefresh);
            assertTrue(texts(member).contains(title));
            assertFalse(((SwipeRefreshLayout) member.findViewById(R.id.newsSwipeRefresh)).isRefreshing());
            online(true);
            pull(member, R.id.newsSwipeRefresh);
            // Back online, the pull replaces the rows with the server's list, so the changed title
            // replaces the old one.
            waitForText(member, "HB 1234 passed the House");
            assertFalse(texts(member).contains(title));
        } finally {
            bill.addProperty("title", title);
        }
    }

    @Test
    public void errorScreensShowEmptyOfflineAndServerFailure() {
        // Submenu 999 has no news on the server, so the first load shows the empty message.
        NewsActivity news = start(NewsActivity.class, "submenu_id", "999", "type", "1", "title", "Archive");
        waitForText(news, "Nothing here yet.");
        online(false);
        pull(news, R.id.newsSwipeRefresh);
        waitForText(news, "No internet connection.");
        online(true);
        JsonElement all = UnionServer.data().get("news");
        try {
            // Replacing the news array with a string makes the server's reply unusable; finally
            // puts the original array back.
            UnionServer.data().addProperty("news", "broken");
            pull(news, R.id.newsSwipeRefresh);
            waitForText(news, "Something went wrong.");
        } finally {
            UnionServer.data().add("news", all);
        }
    }

    /**
     * Sets the shadowed active network; DetailedState is looked up by the State's name, which
     * works because CONNECTED and DISCONNECTED exist in both enums.
     */
    private void online(boolean on) {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo.State state = on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // Reports a Wi-Fi network of subtype 0 that is available, with the chosen connected state.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }
}
