/*
 * Exercises NewsActivity in the three list kinds chosen by the type extra: plain news (1),
 * sectioned news (16) and bills and news (18). Rows open WebViewActivity, whose URL depends on the
 * row kind, and that activity loads the URL into its WebView. The other tests change server data
 * under an open list, either by running a content-version check or by serving bad JSON on refresh.
 * They put the shared data back in finally.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.ui.home.sub_activity.NewsActivity;
import com.lu.linkedunion.ui.home.sub_activity.WebViewActivity;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.junit.Test;

import server.UnionServer;

public class NewsTest extends AppTestBase {

    @Test
    public void plainSectionedAndBillsAndNewsListsOpenTheirItemsInTheWebView() {
        // This id becomes app_user_id in bill page URLs.
        SharedPreferenceHandler.setAppUserID("102");
        NewsActivity plain = news("101", "1", "Union News");
        waitForText(plain, "Health plan open enrollment starts Monday");
        assertTrue(texts(plain).contains("Members ratify new three-year contract"));
        NewsActivity sectioned = news("161", "16", "Contract Updates");
        waitForText(sectioned, "Overtime: voluntary sign-up sheets");
        assertTrue(texts(sectioned).contains("Wages: article 12 updated"));

        // In the bills-and-news list a bill opens the member's bill page, a news item the news page.
        NewsActivity billsAndNews = news("181", "18", "Bills & News");
        waitForText(billsAndNews, "Lobby day recap");
        // A bill row's URL carries app_user_id=102 from the id set above; a news row's URL has
        // none.
        assertEquals(API.BASE_URL + "pages/bill/21?app_user_id=102", open(billsAndNews, "HB 1234: Safe Staffing Act").getStringExtra("initURL"));
        assertEquals(API.BASE_URL + "pages/news/22", open(billsAndNews, "Lobby day recap").getStringExtra("initURL"));

        Intent item = open(plain, "Members ratify new three-year contract");
        assertEquals(API.BASE_URL + "pages/news/1", item.getStringExtra("initURL"));
        // Starting the web screen with the very intent the tap produced checks that it shows the
        // title and loads the initURL.
        WebViewActivity web = start(WebViewActivity.class, item);
        assertTrue(texts(web).contains("Members ratify new three-year contract"));
        // getLastLoadedUrl records the URL handed to loadUrl; no page is fetched.
        assertEquals(API.BASE_URL + "pages/news/1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void anUpdateReloadsABillsAndNewsListWithBillsAndNews() {
        // A live reference to the first bills-and-news row on the server, so renaming it changes
        // the next reply.
        JsonObject bill = UnionServer.data().getAsJsonArray("bills_and_news").get(0).getAsJsonObject();
        String title = bill.get("title").getAsString();
        JsonElement version = UnionServer.data().get("version");
        NewsActivity billsAndNews = news("181", "18", "Bills & News");
        waitForText(billsAndNews, title);
        try {
            bill.addProperty("title", "HB 1234 passes the Senate");
            UnionServer.data().addProperty("version", "v" + System.nanoTime());
            // The check runs with no callback; a version that differs from the stored one must
            // still reload the open list.
            AppModel.getInstance().checkContentVersion(null);
            waitForText(billsAndNews, "HB 1234 passes the Senate");
        } finally {
            bill.addProperty("title", title);
            UnionServer.data().add("version", version);
        }
    }

    @Test
    public void aRefreshWithBadJsonEmptiesEachKindOfNewsList() {
        // Each row holds submenu_id, type, the server data key that refreshWith breaks, and a row
        // text shown before the refresh.
        String[][] lists = {{"101", "1", "news", "Members ratify new three-year contract"},
                {"161", "16", "sectioned_news", "Wages: article 12 updated"}, {"181", "18", "bills_and_news", "Lobby day recap"}};
        for (String[] list : lists) {
            NewsActivity screen = news(list[0], list[1], "News");
            waitForText(screen, list[3]);
            refreshWith(screen, R.id.newsSwipeRefresh, list[2], "not json", "Something went wrong", list[3]);
        }
    }

    private NewsActivity news(String id, String type, String title) {
        return start(NewsActivity.class, "submenu_id", id, "type", type, "title", title);
    }

    /** Taps the list row showing the text and returns the web view's intent, checking its title. */
    private Intent open(Activity activity, String text) {
        tap(activity, text);
        Intent intent = waitForStart(WebViewActivity.class);
        assertEquals(text, intent.getStringExtra("title"));
        return intent;
    }
}
