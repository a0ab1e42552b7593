/*
 * Covers the RSVP list and the notification inbox. The tests cover loading rows and pulling to
 * refresh with normal, one-off, empty, non-JSON and failing replies. They also cover opening links
 * in the web view and marking notifications read. Most tests log in by writing the login flag and
 * the seeded member's app user ID to preferences. A row's read state is judged from its title's
 * typeface. Offline behaviour is tested by clearing the active network.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.home.sub_activity.WebViewActivity;
import com.lu.linkedunion.ui.notifications.activity.NotificationsActivity;
import com.lu.linkedunion.ui.notifications.model.Notifications;
import com.lu.linkedunion.ui.rsvp.activity.RsvpActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.junit.Test;

import java.time.Duration;

import server.UnionServer;

public class RsvpAndNotificationsTest extends AppTestBase {

    /**
     * Writes what a logged-in member's preferences hold: the login flag and the app user ID of the
     * seeded member in the server data.
     */
    private void logIn() {
        SharedPreferenceHandler.setIsLogin(true);
        SharedPreferenceHandler.setAppUserID(UnionServer.member("member@local123.org").get("app_user_id").getAsString());
    }

    /**
     * A row counts as unread when its title is drawn bold, and a null typeface counts as read.
     */
    private boolean unread(Activity screen, String title) {
        Typeface face = ((TextView) find(screen.getWindow().getDecorView(), title)).getTypeface();
        return face != null && (face.getStyle() & Typeface.BOLD) != 0;
    }

    @Test
    public void memberRsvpsOpenTheirPageInWebView() {
        logIn();
        RsvpActivity screen = start(RsvpActivity.class, "title", "RSVP");
        waitForText(screen, "General membership meeting");
        assertTrue(texts(screen).contains("RSVP"));
        assertTrue(texts(screen).contains("Stewards' council"));  // this member's own

        // Tapping an RSVP opens it in the web view under its title, at the server base URL plus
        // the item's path.
        tap(screen, "General membership meeting");
        Intent page = waitForStart(WebViewActivity.class);
        assertEquals("General membership meeting", page.getStringExtra("title"));
        assertEquals(UnionServer.baseUrl() + "pages/info/meeting?lang=en", page.getStringExtra("initURL"));
    }

    @Test
    public void storedRsvpsShowUntilPulledToRefresh() {
        // This first start, without logging in, is idled so one load finishes before the picnic is
        // added to the server data.
        start(RsvpActivity.class, "title", "RSVP");
        idle();
        JsonArray rsvp = UnionServer.data().getAsJsonArray("rsvp");
        JsonObject picnic = new JsonObject();
        picnic.addProperty("id", "9");
        picnic.addProperty("title", "Summer picnic");
        picnic.addProperty("url", "{BASE}pages/info/picnic?lang=en");
        rsvp.add(picnic);
        try {
            RsvpActivity screen = start(RsvpActivity.class, "title", "RSVP");
            waitForText(screen, "General membership meeting");
            // The new screen shows the earlier list without the picnic until a pull asks the
            // server again.
            assertFalse(texts(screen).contains("Summer picnic"));
            pull(screen, R.id.swipeRefreshLayout);
            waitForText(screen, "Summer picnic");
        } finally {
            // Removes the picnic so later tests see the usual RSVPs.
            rsvp.remove(picnic);
        }
    }

    @Test
    public void aRefreshRedrawsRsvpsForOneItemAMissingDataOrBadJson() {
        logIn();
        RsvpActivity screen = start(RsvpActivity.class, "title", "RSVP");
        waitForText(screen, "General membership meeting");
        // replyOnce swaps in a one-item list for the next RSVP request. After the pull the old
        // meeting is gone, so a refresh replaces the whole list rather than adding to it.
        UnionServer.replyOnce("rsvp", "{\"status\":1,\"Data\":[{\"id\":\"9\",\"title\":\"Summer picnic\",\"url\":\"https://example.org/\"}]}");
        pull(screen, R.id.swipeRefreshLayout);
        waitForText(screen, "Summer picnic");
        assertFalse(texts(screen).contains("General membership meeting"));
        // A reply with status 1 but no Data is expected to show "Nothing here yet." and clear the
        // picnic. The plain pull that follows gets the usual list back, and a non-JSON reply gives
        // "Something went wrong".
        refreshWith(screen, R.id.swipeRefreshLayout, "rsvp", "{\"status\":1}", "Nothing here yet.", "Summer picnic");
        pull(screen, R.id.swipeRefreshLayout);
        waitForText(screen, "General membership meeting");
        refreshWith(screen, R.id.swipeRefreshLayout, "rsvp", "not json", "Something went wrong", "General membership meeting");
    }

    @Test
    public void anotherStatusEmptiesTheNotificationsAndShowsTheError() {
        logIn();
        NotificationsActivity screen = start(NotificationsActivity.class);
        waitForText(screen, "Meeting tonight");
        // A status of "0" clears the loaded notifications and shows the error text.
        refreshWith(screen, R.id.swipeRefreshLayout, "notifications", "{\"status\":\"0\"}", "Something went wrong", "Meeting tonight");
    }

    @Test
    public void tapMarksNotificationReadAndLinkOpensWebView() {
        logIn();
        NotificationsActivity screen = start(NotificationsActivity.class);
        waitForText(screen, "Meeting tonight");
        assertTrue(texts(screen).contains("Notifications"));
        // Both notifications start unread.
        assertTrue(unread(screen, "Meeting tonight"));

        // No link: the message with Dismiss only, which marks it read.
        tap(screen, "Meeting tonight");
        waitForText(screen, "General membership meeting at 6 pm in the union hall.");
        assertFalse(texts(screen).contains("More Info"));
        click(screen, "Dismiss");
        assertFalse(unread(screen, "Meeting tonight"));
        assertTrue(unread(screen, "Contract ratified"));

        // A link: More Info opens it in the web view and marks it read.
        tap(screen, "Contract ratified");
        click(screen, "More Info");
        Intent page = waitForStart(WebViewActivity.class);
        assertEquals("Contract ratified", page.getStringExtra("title"));
        assertEquals(UnionServer.baseUrl() + "pages/news/1", page.getStringExtra("initURL"));
        assertFalse(unread(screen, "Contract ratified"));
        // Together the two actions left status "1" in the database for every stored notification,
        // and the notification ID labels any failing row.
        for (Notifications n : new DatabaseHelper(app).getAllNotifications()) {
            assertEquals(n.getOneSignalID(), "1", n.getNotificationStatus());
        }
    }

    @Test
    public void offlineNotificationsComeFromStoreAndRefreshNeedsNetwork() {
        logIn();
        NotificationsActivity screen = start(NotificationsActivity.class);
        waitForText(screen, "Meeting tonight");
        // Dismissing first stores this notification as read, so the offline screen has mixed read
        // states to show.
        tap(screen, "Meeting tonight");
        click(screen, "Dismiss");

        // With no active network the screen still lists both notifications with their stored read
        // state, and a pull gives the no-internet error.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen = start(NotificationsActivity.class);
        assertTrue(texts(screen).contains("Contract ratified"));
        assertTrue(unread(screen, "Contract ratified"));
        assertFalse(unread(screen, "Meeting tonight"));
        pull(screen, R.id.swipeRefreshLayout);
        waitForText(screen, app.getString(R.string.error_no_internet));
    }

    @Test
    public void loginHandsAPushOnToNotificationsOrItsLink() {
        // A push without a URL goes on to the notifications screen with its message and
        // notification ID.
        start(LoginActivity.class, "one_signal_id", "b2", "title", "Meeting tonight", "message", "Tonight at 6 pm");
        Intent next = waitForStart(NotificationsActivity.class);
        assertEquals("Tonight at 6 pm", next.getStringExtra("message"));
        assertEquals("b2", next.getStringExtra("one_signal_id"));

        String url = UnionServer.baseUrl() + "pages/news/1";
        // A push with a URL opens that link in the web view under its title, and the main looper
        // is idled for a second before the start is looked for.
        start(LoginActivity.class, "one_signal_id", "b1", "title", "Contract ratified", "url", url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next = waitForStart(WebViewActivity.class);
        assertEquals(url, next.getStringExtra("initURL"));
        assertEquals("Contract ratified", next.getStringExtra("title"));
    }
}
