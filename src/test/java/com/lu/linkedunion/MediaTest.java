/*
 * Covers the bill list, gallery, full-screen viewer, industry news and events lists and web-link
 * list, each fed by the local server. Most tests start a screen with its extras, wait for a row,
 * tap it and check the WebViewActivity intent through web(), which checks the title and returns
 * the URL. Two tests change what the server answers. One appends web links to the shared data and
 * removes them in finally. The other uses refreshWith to serve an empty or malformed body on a
 * swipe refresh and checks the message that replaces the rows.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.ui.home.sub_activity.BillActivity;
import com.lu.linkedunion.ui.home.sub_activity.FullScreenImageActivity;
import com.lu.linkedunion.ui.home.sub_activity.GalleryActivity;
import com.lu.linkedunion.ui.home.sub_activity.IndustryNewsAndEventsActivity;
import com.lu.linkedunion.ui.home.sub_activity.MultipleWebLinkActivity;
import com.lu.linkedunion.ui.home.sub_activity.WebViewActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import server.UnionServer;

public class MediaTest extends AppTestBase {

    @Test
    public void billsOpenTheMembersBillPage() {
        // This id shows up as the app_user_id query parameter of the bill page URL.
        SharedPreferenceHandler.setAppUserID("102");
        BillActivity bills = start(BillActivity.class, "submenu_id", "201", "title", "Legislation");
        waitForText(bills, "SB 77: Paid Sick Leave");
        // The title extra is shown on the screen as well as the rows.
        assertTrue(texts(bills).contains("Legislation"));
        tap(bills, "SB 77: Paid Sick Leave");
        assertEquals(API.BASE_URL + "pages/bill/32?app_user_id=102", web("SB 77: Paid Sick Leave"));
    }

    @Test
    public void galleryOpensTheFullScreenViewerWhichPagesWithACounter() {
        GalleryActivity gallery = start(GalleryActivity.class, "category", "301", "title", "Gallery");
        waitForText(gallery, "Steward training");
        tap(gallery, "Picket line");
        // POSITION is the zero-based index of the tapped image, so Picket line, second of three,
        // gives 1; IMAGES holds full URLs built on the base URL.
        Intent intent = waitForStart(FullScreenImageActivity.class);
        assertEquals(1, intent.getIntExtra("POSITION", -1));
        assertEquals(3, intent.getIntExtra("SIZE", -1));
        assertEquals(API.BASE_URL + "images/events/gallery3.png", intent.getStringArrayExtra("IMAGES")[2]);

        FullScreenImageActivity viewer = start(FullScreenImageActivity.class, intent);
        // The counter is one-based: position 1 of 3 shows "2/3".
        assertShowing(viewer, "Picket line", "Day two of the informational picket.", "2/3");
        press(viewer, R.id.forwardBtnImage);
        assertShowing(viewer, "Steward training", "New stewards, class of spring.", "3/3");
        // Forward on the last image stays at "3/3" rather than wrapping to the first.
        press(viewer, R.id.forwardBtnImage);
        assertShowing(viewer, "Steward training", "New stewards, class of spring.", "3/3");
        // Two steps back from the third image reach the first, "1/3".
        press(viewer, R.id.backBtnImage);
        press(viewer, R.id.backBtnImage);
        assertShowing(viewer, "Contract rally", "Members rally outside the hospital.", "1/3");
        press(viewer, R.id.cancelBtnImage);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void industryNewsAndEventsListTheirTypeAndOpenTheIndustryPage() {
        IndustryNewsAndEventsActivity events = start(IndustryNewsAndEventsActivity.class,
                "category", "501", "type", "events", "title", "Industry Events");
        // The events and news screens are one activity whose rows differ by the category and type
        // extras.
        waitForText(events, "Labor history film night");
        assertTrue(texts(events).contains("Regional health care conference"));
        IndustryNewsAndEventsActivity news = start(IndustryNewsAndEventsActivity.class,
                "category", "401", "type", "news", "title", "Industry News");
        waitForText(news, "Hospital staffing shortages grow nationwide");
        tap(news, "Hospital staffing shortages grow nationwide");
        // Unlike a bill page, an industry page URL carries no app_user_id.
        assertEquals(API.BASE_URL + "pages/industry/51", web("Hospital staffing shortages grow nationwide"));
    }

    @Test
    public void webLinksOpenTheTappedLinkAndASingleLinkDirectly() {
        MultipleWebLinkActivity links = start(MultipleWebLinkActivity.class, "navigation_id", "601", "title", "Useful Links");
        waitForText(links, "Department of Labor");
        tap(links, "OSHA: file a complaint");
        // The tapped link's absolute URL goes to the web view as it is.
        assertEquals("https://www.osha.gov/workers/file-complaint", web("OSHA: file a complaint"));

        // A category with a single link opens it straight away, and the list screen finishes
        // itself.
        MultipleWebLinkActivity single = start(MultipleWebLinkActivity.class, "navigation_id", "602", "title", "Pension Portal");
        assertEquals(API.BASE_URL + "pages/info/pension?lang=en", web("Pension Portal"));
        assertTrue(single.isFinishing());
    }

    @Test
    public void theViewerKeepsItsImagesWhenRecreated() {
        // Only extras feed the viewer here; POSITION 1 of SIZE 2 should show the second title,
        // description and "2/2".
        Intent intent = new Intent(app, FullScreenImageActivity.class).putExtra("IMAGES", new String[]{"", ""})
                .putExtra("TITLES", new String[]{"Rally", "Picnic"}).putExtra("DESCRIPTION", new String[]{"First.", "Second."})
                .putExtra("POSITION", 1).putExtra("SIZE", 2);
        ActivityController<FullScreenImageActivity> viewer = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup();
        // recreate replaces the activity with a new instance, and viewer.get() then returns that
        // new one.
        viewer.recreate();
        idle();
        assertFalse(viewer.get().isFinishing());
        assertShowing(viewer.get(), "Picnic", "Second.", "2/2");
    }

    @Test
    public void aGuestGetsNoPrivateLinkOpenedAndTheOneVisibleLinkOpensDirectly() {
        // A live array in the server's data; link() appends to it, and removing the same objects
        // in finally restores it.
        JsonArray links = UnionServer.data().getAsJsonArray("web_links");
        // Category 603 holds only a private link; 604 holds one public and one private link.
        JsonObject[] added = {link("65", "Members portal", "603", "1"), link("66", "Strike fund", "604", "0"),
                link("67", "Strike fund ledger", "604", "1")};
        try {
            // Fetched on the first visit, read from the cache on the second: the private link stays closed.
            for (int visit = 0; visit < 2; visit++) {
                MultipleWebLinkActivity guest = start(MultipleWebLinkActivity.class, "navigation_id", "603", "title", "Members");
                waitForText(guest, "Nothing here yet.");
                // No start is recorded on either the fetched or the cached visit, so the private
                // link is never opened.
                assertNull(shadowOf(app).getNextStartedActivity());
            }
            MultipleWebLinkActivity single = start(MultipleWebLinkActivity.class, "navigation_id", "604", "title", "Strike");
            // Only the public link of 604 counts, so the single-link rule opens it directly.
            assertEquals("https://example.org/66", web("Strike fund"));
            assertTrue(single.isFinishing());
        } finally {
            for (JsonObject link : added) {
                links.remove(link);
            }
        }
    }

    @Test
    public void aRefreshWithoutDataOrWithBadJsonEmptiesTheLinksAndTheGallery() {
        MultipleWebLinkActivity links = start(MultipleWebLinkActivity.class, "navigation_id", "601", "title", "Useful Links");
        waitForText(links, "Department of Labor");
        // An empty object leads to "Nothing here yet." and a non-JSON body to "Something went
        // wrong".
        refreshWith(links, R.id.swipeRefreshLayout, "multiple_web_links", "{}", "Nothing here yet.", "Department of Labor");
        // A plain pull in between brings the rows back, so the second bad refresh again starts
        // from a full list.
        pull(links, R.id.swipeRefreshLayout);
        waitForText(links, "Department of Labor");
        refreshWith(links, R.id.swipeRefreshLayout, "multiple_web_links", "not json", "Something went wrong", "Department of Labor");

        GalleryActivity gallery = start(GalleryActivity.class, "category", "301", "title", "Gallery");
        waitForText(gallery, "Picket line");
        refreshWith(gallery, R.id.newsSwipeRefresh, "gallery", "not json", "Something went wrong", "Picket line");
    }

    private JsonObject link(String id, String title, String category, String isPrivate) {
        JsonObject link = new JsonObject();
        link.addProperty("id", id);
        link.addProperty("title", title);
        link.addProperty("url", "https://example.org/" + id);
        link.addProperty("category", category);
        link.addProperty("is_private", isPrivate);
        UnionServer.data().getAsJsonArray("web_links").add(link);
        return link;
    }

    /**
     * Passes when the title, description and counter are all among the shown texts; on failure the
     * message lists every text on screen.
     */
    private void assertShowing(Activity viewer, String title, String description, String counter) {
        List<String> texts = texts(viewer);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(title, description, counter)));
    }

    /**
     * Idling after the click lets the screen update before the next assertion reads it.
     */
    private void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Waits for the web view's start; checks its title and returns its URL. */
    private String web(String title) {
        Intent intent = waitForStart(WebViewActivity.class);
        assertEquals(title, intent.getStringExtra("title"));
        return intent.getStringExtra("initURL");
    }
}
