/*
 * Caches server content, the signed-in member, menus, notifications and RSVPs in SQLite, storing
 * each model as a Gson JSON string in a row tagged with a lookup key. Every public read, delete
 * and insert goes through the private get, delete and insert helpers, which all use the one static
 * connection returned by getWritableDatabase. The two-argument insert has no key of its own: it
 * reuses the key that the same helper instance last deleted for that table. A delete and its
 * insert must therefore be called on one instance and in that order. Reads return rows in
 * insertion order.
 */
package com.lu.linkedunion.database_handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.lu.linkedunion.ui.authentication.model.User;
import com.lu.linkedunion.ui.home.model.Bill;
import com.lu.linkedunion.ui.home.model.Events;
import com.lu.linkedunion.ui.home.model.Gallery;
import com.lu.linkedunion.ui.home.model.IndustryNewsAndEvents;
import com.lu.linkedunion.ui.home.model.MultipleWebLink;
import com.lu.linkedunion.ui.home.model.Navigation;
import com.lu.linkedunion.ui.home.model.News;
import com.lu.linkedunion.ui.home.model.StayConnected;
import com.lu.linkedunion.ui.home.model.UnionRept;
import com.lu.linkedunion.ui.notifications.model.Notifications;
import com.lu.linkedunion.ui.rsvp.model.Rsvp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Every table holds rows (k = the category/type/id key, status, json = the model as Gson JSON).
// The screens always delete(key) then insert(list), so an insert stores the key of the delete before it.
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String USERS = "users";
    private static final String NAV_EN = "navigation_en";
    private static final String NAV_ES = "navigation_es";
    private static final String NOTIFICATIONS = "notifications";
    private static final String RSVP = "rsvp";
    private static final String NEWS = "news";
    private static final String BILLS_AND_NEWS = "bills_and_news";
    private static final String BILLS = "bills";
    private static final String GALLERY = "gallery";
    private static final String INDUSTRY = "industry_news_and_events";
    private static final String WEB_LINKS = "multiple_web_links";
    private static final String EVENTS = "events";
    private static final String STAY_CONNECTED = "stay_connected";
    private static final String UNION_REPS = "union_representatives";
    /**
     * clearContent empties these nine tables; the five tables in OTHERS keep their rows through
     * it.
     */
    private static final String[] CONTENT = {NEWS, BILLS_AND_NEWS, BILLS, GALLERY, INDUSTRY, WEB_LINKS, EVENTS,
            STAY_CONNECTED, UNION_REPS};
    private static final String[] OTHERS = {USERS, NAV_EN, NAV_ES, NOTIFICATIONS, RSVP};
    private final Gson gson = new Gson();
    /**
     * Per-instance record of the key last deleted in each table, read by the keyless inserts. A
     * second helper does not see it, and a table never deleted on this instance yields null, which
     * is stored as "".
     */
    private final Map<String, String> lastKey = new HashMap<>();
    /**
     * This helper's database file path, compared with the shared connection's path to decide
     * whether that connection can be reused.
     */
    private final String path;
    // Every screen makes its own helper; they share one open database.
    private static SQLiteDatabase shared;

    public DatabaseHelper(Context context) {
        // The application context is passed so the helper keeps no reference to the calling
        // screen.
        super(context.getApplicationContext(), "linked_union.db", null, 1);
        path = context.getDatabasePath("linked_union.db").getPath();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // The lock is on the class because the connection is static and shared by every helper
        // instance; an instance lock would let two helpers open it at once.
        synchronized (DatabaseHelper.class) {
            // Reopen when closed, or when this helper's database file is not the shared one.
            if (shared == null || !shared.isOpen() || !path.equals(shared.getPath()))
                shared = super.getWritableDatabase();
            return shared;
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Reads use the same shared writable connection, so queries never open a second one.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates fourteen tables with the same four columns. The autoincrement id is what get
        // orders by, so rows come back in the order they were inserted.
        for (String[] tables : new String[][]{OTHERS, CONTENT}) {
            for (String table : tables) {
                db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, k TEXT, status TEXT, json TEXT)");
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Maps null to "" so the k column always holds a string and a null key still matches. For
     * example, getBillsAgainstCategoryID(null) reads the rows saved after
     * deleteBillAgainstCategoryID(null).
     */
    private static String key(String key) {
        return key == null ? "" : key;
    }

    // key null = every row
    private void delete(String table, String key) {
        // Records the key before deleting, with "" for a whole-table delete. For example,
        // deleteNewsAgainstCategoryID("5") stores "c5" and removes rows with k = "c5", and the
        // following insertIntoNewsTable tags its rows "c5".
        lastKey.put(table, key(key));
        getWritableDatabase().delete(table, key == null ? null : "k = ?", key == null ? null : new String[]{key});
    }

    private void insert(String table, String key, String status, List<?> items) {
        // A null list is ignored; an empty one opens and commits a transaction that writes
        // nothing.
        if (items == null) return;
        SQLiteDatabase db = getWritableDatabase();
        // One transaction covers the whole list: if serialising or inserting throws,
        // endTransaction runs without the success mark and none of the list's rows are kept.
        db.beginTransaction();
        try {
            for (Object item : items) {
                ContentValues values = new ContentValues();
                values.put("k", key(key));
                values.put("status", status);
                values.put("json", gson.toJson(item));
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void insert(String table, List<?> items) {
        insert(table, lastKey.get(table), null, items);
    }

    private <T> List<T> get(String table, String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        // A null key reads the whole table; otherwise only rows whose k equals the key are
        // returned. Ordering by id returns them in insertion order.
        try (Cursor c = getReadableDatabase().query(table, new String[]{"json", "status"},
                key == null ? null : "k = ?", key == null ? null : new String[]{key}, null, null, "id")) {
            while (c.moveToNext()) {
                // Column 0 is json and column 1 is status, matching the projection order above.
                T item = gson.fromJson(c.getString(0), type);
                // A notification's read status lives in the status column, not in its JSON.
                if (item instanceof Notifications)
                    ((Notifications) item).setNotificationStatus(c.getString(1));
                // Gson yields null for a null json value, and such rows are skipped rather than
                // added.
                if (item != null)
                    list.add(item);
            }
        }
        return list;
    }

    /**
     * Empties the nine content tables and leaves each table's lastKey at "", so a keyless insert
     * right afterwards stores untagged rows.
     */
    public void clearContent() {
        for (String table : CONTENT)
            delete(table, null);
    }

    public void deleteAllUsers() {
        delete(USERS, null);
    }

    /**
     * Adds one row without deleting any, so earlier member rows remain unless deleteAllUsers runs
     * first.
     */
    public void insertIntoLoginTable(User user) {
        insert(USERS, "", null, Collections.singletonList(user));
    }

    public void deleteAllEnglishNavigation() {
        delete(NAV_EN, null);
    }

    public void deleteAllSpanishNavigation() {
        delete(NAV_ES, null);
    }

    /**
     * Any language other than "es", null included, selects the English table.
     */
    public List<Navigation> getNavigation(String lang) {
        return get("es".equals(lang) ? NAV_ES : NAV_EN, null, Navigation.class);
    }

    // Replaces the menu stored for that language ("en" or "es").
    public void insertIntoNavigation(String lang, List<Navigation> items) {
        String table = "es".equals(lang) ? NAV_ES : NAV_EN;
        // This method does its own delete first, so the insert needs no preceding call.
        delete(table, null);
        insert(table, "", null, items);
    }

    public List<Notifications> getAllNotifications() {
        return get(NOTIFICATIONS, null, Notifications.class);
    }

    public void deleteAllNotifications() {
        delete(NOTIFICATIONS, null);
    }

    // One row per OneSignal id. Its read status ("1" = read) is the item's own notification_status;
    // the callers' status (always "1") only stands in for a missing one, or nothing would ever show unread.
    public void insertIntoNotifications(List<Notifications> items, String status) {
        if (items == null) return;
        for (Notifications item : items) {
            // Read before anything is stored: an item with a null or empty status is saved with
            // the caller's status. For example, "" with "1" stores "1", while an item carrying "0"
            // keeps "0".
            String own = item.getNotificationStatus();
            // Removing the row with the same id first makes a repeated notification replace its
            // old row. Items with a null id all share key "" and replace one another, so only the
            // last one is left.
            delete(NOTIFICATIONS, key(item.getOneSignalID()));
            insert(NOTIFICATIONS, item.getOneSignalID(), own == null || own.isEmpty() ? status : own,
                    Collections.singletonList(item));
        }
    }

    /**
     * Changes only the status column and leaves the JSON as it was. get copies this column onto
     * each notification, so the new status shows on the next read.
     */
    public void updateNotificationStatus(String oneSignalId, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        getWritableDatabase().update(NOTIFICATIONS, values, "k = ?", new String[]{key(oneSignalId)});
    }

    public List<Rsvp> getAllRsvp() {
        return get(RSVP, null, Rsvp.class);
    }

    public void deleteAllRsvp() {
        delete(RSVP, null);
    }

    public void insertIntoRsvp(List<Rsvp> items) {
        insert(RSVP, "", null, items);
    }

    // News rows are kept by category ("c" + id) or by type id ("t" + id).
    public List<News> getNewsAgainstCategoryID(String category) {
        // The prefix keeps a category and a type with the same id apart in one table: category "5"
        // is stored as "c5" and type "5" as "t5".
        return get(NEWS, "c" + key(category), News.class);
    }

    public void deleteNewsAgainstCategoryID(String category) {
        delete(NEWS, "c" + key(category));
    }

    public List<News> getNewsAgainstTypeID(String typeId) {
        return get(NEWS, "t" + key(typeId), News.class);
    }

    public void deleteNewsAgainstTypeId(String typeId) {
        delete(NEWS, "t" + key(typeId));
    }

    public void insertIntoNewsTable(List<News> items) {
        insert(NEWS, items);
    }

    public List<News> getBillsAndNewsAgainstCategoryID(String category) {
        // The remaining category tables use the category itself as the key, with no prefix.
        return get(BILLS_AND_NEWS, key(category), News.class);
    }

    public void deleteBillsAndNewsAgainstCategoryID(String category) {
        delete(BILLS_AND_NEWS, key(category));
    }

    public void insertIntoBillsAndNewsTable(List<News> items) {
        insert(BILLS_AND_NEWS, items);
    }

    public List<Bill> getBillsAgainstCategoryID(String category) {
        return get(BILLS, key(category), Bill.class);
    }

    public void deleteBillAgainstCategoryID(String category) {
        delete(BILLS, key(category));
    }

    public void insertIntoBillTable(List<Bill> items) {
        insert(BILLS, items);
    }

    public List<Gallery> getGalleryAgainstCategoryID(String category) {
        return get(GALLERY, key(category), Gallery.class);
    }

    public void deleteGalleryAgainstCategoryID(String category) {
        delete(GALLERY, key(category));
    }

    public void insertIntoGallery(List<Gallery> items) {
        insert(GALLERY, items);
    }

    public List<IndustryNewsAndEvents> getIndustryNewsOrEventsAgainstCategory(String category) {
        return get(INDUSTRY, key(category), IndustryNewsAndEvents.class);
    }

    public void deleteIndustryNewsAgainstCategory(String category) {
        delete(INDUSTRY, key(category));
    }

    public void insertIntoNewsAndEventsTable(String type, List<IndustryNewsAndEvents> items) {
        // The type goes into the status column; the key still comes from this instance's last
        // delete on the table.
        insert(INDUSTRY, lastKey.get(INDUSTRY), type, items);
    }

    public List<MultipleWebLink> getMultipleWebLinksAgainstCategory(String category) {
        return get(WEB_LINKS, key(category), MultipleWebLink.class);
    }

    public void deleteMultipleWebLinksAgainstCategory(String category) {
        delete(WEB_LINKS, key(category));
    }

    public void insertIntoMultipleWebLink(List<MultipleWebLink> items) {
        insert(WEB_LINKS, items);
    }

    public List<Events> getEventsAgainstCategory(String category) {
        return get(EVENTS, key(category), Events.class);
    }

    public void deleteEventsAgainstCategory(String category) {
        delete(EVENTS, key(category));
    }

    public void insertIntoEvents(List<Events> items) {
        insert(EVENTS, items);
    }

    public List<StayConnected> getStayConnectedData(String category) {
        return get(STAY_CONNECTED, key(category), StayConnected.class);
    }

    public void deleteStayConnectedData(String category) {
        delete(STAY_CONNECTED, key(category));
    }

    public void insertIntoStayConnectedTable(List<StayConnected> items) {
        insert(STAY_CONNECTED, items);
    }

    public List<UnionRept> getUnionRepresentativeAgainstCategory(String category) {
        return get(UNION_REPS, key(category), UnionRept.class);
    }

    public void deleteUnionRepresentativeAgainstCategoryID(String category) {
        delete(UNION_REPS, key(category));
    }

    public void insertIntoUnionRepresentatives(List<UnionRept> items) {
        insert(UNION_REPS, items);
    }
}
