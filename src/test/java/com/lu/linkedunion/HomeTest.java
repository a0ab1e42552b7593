/*
 * Drives the home screen under Robolectric against the local union server. One test taps every
 * cell of the navigation grid and records which screen each tap starts, with its extras. The other
 * shows that only a changed content version makes an already open news list reload. Both tests use
 * AppTestBase helpers to start activities, wait for text and idle the main looper. The second test
 * edits the server's shared data in place and puts the title and version back in a finally block.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
import com.lu.linkedunion.ui.home.sub_activity.NewsActivity;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.WebserviceCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import server.UnionServer;

public class HomeTest extends AppTestBase {

    @Test
    public void eachMenuItemOpensItsScreenWithTheExtrasItReads() {
        HomeActivity home = start(HomeActivity.class);
        // Waiting for the last label means the grid is filled before its children are counted.
        waitForText(home, "About Us");
        RecyclerView grid = home.findViewById(R.id.navigationGrid);
        List<String> opened = new ArrayList<>();
        // getChildCount counts only the rows the RecyclerView has laid out, so the list compared
        // below is what is on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            // getNextStartedActivity removes the oldest recorded start, so reading it right after
            // each click keeps opened in grid order.
            Intent intent = shadowOf(app).getNextStartedActivity();
            // The regex drops everything up to the last dot:
            // com.lu.linkedunion.ui.home.sub_activity.NewsActivity becomes NewsActivity.
            StringBuilder s = new StringBuilder(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
            // Sorting the keys makes each line stable whatever the Bundle order, e.g.
            // "submenu_id=101 title=Union News type=1"; every expected entry carries at least a
            // title, so getExtras is not null here.
            for (String key : new TreeSet<>(intent.getExtras().keySet())) {
                s.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
            opened.add(s.toString());
        }
        // The member tools (Member Bulletins, Know Your Rights, Stewards) are not on Home.
        assertEquals(Arrays.asList(
                "NewsActivity submenu_id=101 title=Union News type=1",
                "NewsActivity submenu_id=161 title=Contract Updates type=16",
                "NewsActivity submenu_id=181 title=Bills & News type=18",
                "BillActivity submenu_id=201 title=Legislation",
                "GalleryActivity category=301 title=Gallery",
                "IndustryNewsAndEventsActivity category=401 title=Industry News type=news",
                "IndustryNewsAndEventsActivity category=501 title=Industry Events type=events",
                "MultipleWebLinkActivity navigation_id=601 title=Useful Links",
                "MultipleWebLinkActivity navigation_id=602 title=Pension Portal",
                "EventActivity menu_id=701 title=Events",
                "StayConnectedActivity submenu_id=801 title=Stay Connected",
                "UnionRepresentativeActivity item=901 title=Union Representatives",
                "RsvpActivity title=My RSVPs",
                "OrganizeMyWorkPlaceActivity title=Organize My Workplace",
                "WorkPlaceViolationActivity title=Report a Violation",
                "WebViewActivity initURL=" + API.BASE_URL + "pages/info/about?lang=en title=About Us"), opened);
    }

    @Test
    public void newContentVersionMakesTheOpenListReload() {
        // A live reference into the server data, so renaming it changes what the server serves
        // from then on.
        JsonObject item = UnionServer.data().getAsJsonArray("news").get(0).getAsJsonObject();
        String title = item.get("title").getAsString();
        JsonElement version = UnionServer.data().get("version");
        // Built with a controller rather than start, so Home can be paused, stopped and later
        // restarted.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitForText(home.get(), "Union News");
        // Opens the same list the Union News cell opens, with the same three extras.
        NewsActivity news = start(NewsActivity.class, "submenu_id", "101", "type", "1", "title", "Union News");
        waitForText(news, title);
        // Home leaves the foreground while the news list stays open above it.
        home.pause().stop();
        try {
            item.addProperty("title", "Contract signed today");
            // Same version as stored: the cached rows stay.
            SharedPreferenceHandler.setVersion(version.getAsString());
            // A one-element array lets the anonymous callback set a flag that the waitUntil lambda
            // can read, since both need effectively final locals.
            boolean[] checked = new boolean[1];
            AppModel.getInstance().checkContentVersion(new WebserviceCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                    checked[0] = true;
                }

                @Override
                public void onError(String message) {
                }
            });
            // onSuccess only shows that the check answered; idle then runs any main-thread work it
            // posted before the texts are read.
            waitUntil("the version check", () -> checked[0]);
            idle();
            // With the stored version equal to the server's, the renamed title must not reach the
            // open list.
            assertFalse(texts(news).contains("Contract signed today"));

            // A new version, found when Home comes back, reloads the open list.
            UnionServer.data().addProperty("version", "v" + System.nanoTime());
            // Restarting and resuming Home is what finds the new version and reloads the list
            // still open.
            home.restart().resume();
            waitForText(news, "Contract signed today");
            // After the reload the stored version is the server's new one.
            assertEquals(UnionServer.data().get("version").getAsString(), SharedPreferenceHandler.getVersion());
        } finally {
            // Restores the shared server data, because later tests expect the usual title and
            // version.
            item.addProperty("title", title);
            UnionServer.data().add("version", version);
        }
    }
}
