/*
 * Holds the app's shared session state and runs its server requests through NetworkHandler, one
 * instance per Application. Each public fetch goes through post(), which parses the reply and
 * treats any status other than "1" as an error. A Reply lambda then stores the Data part in
 * database tables, preferences or the profile fields, and the whole reply goes to the caller's
 * WebserviceCallback. The database helper is created on first use and shared by all requests.
 * checkContentVersion chains a settings fetch and a menu fetch after a version change, then calls
 * every registered update listener, skipping destroyed activities.
 */
package com.lu.linkedunion.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.listeners.AppVersionUpdateListener;
import com.lu.linkedunion.listeners.EventsVersionUpdateListener;
import com.lu.linkedunion.listeners.IndustryNewsAndEventsVersionUpdateListener;
import com.lu.linkedunion.listeners.NewsVersionUpdateListener;
import com.lu.linkedunion.listeners.SectionedNewsVersionUpdateListener;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.listeners.StayConnectedVersionUpdateListener;
import com.lu.linkedunion.listeners.UnionRepresentativeVersionUpdateListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.authentication.model.User;
import com.lu.linkedunion.ui.home.model.Navigation;
import com.lu.linkedunion.ui.notifications.model.Notifications;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppModel {
    private static final String TAG = "AppModel";
    private static AppModel instance;
    private final Gson gson = new Gson();
    /**
     * The Application this instance was made for; getInstance compares it by reference.
     */
    private Context owner;

    /**
     * Public, but normally reached through db(), which fills it on first use; a value assigned
     * here is used as it is.
     */
    public DatabaseHelper databaseHelper;
    /**
     * On a content version change, every entry gets refreshAppearance and then refreshData;
     * nothing here removes entries.
     */
    public final List<AppVersionUpdateListener> versionUpdateListener = new ArrayList<>();
    /**
     * Each single listener slot holds one object, so assigning replaces the previous one; null
     * means nobody is called.
     */
    public NewsVersionUpdateListener newsUpdateListener;
    public SectionedNewsVersionUpdateListener sectionedNewsUpdateListener;
    public EventsVersionUpdateListener eventsUpdateListener;
    public IndustryNewsAndEventsVersionUpdateListener industryNewsAndEventsUpdateListener;
    public StayConnectedVersionUpdateListener stayConnectedUpdateListener;
    public UnionRepresentativeVersionUpdateListener unionRepresentativeUpdateListener;
    public ProgressDialog progressDialog;
    /**
     * The raw Data object of the last profile reply, set together with myProfile by userLoggedIn.
     */
    public JSONObject memberData;
    public User myProfile;

    // Handles a status-1 reply; returns true when the caller's callback should get onSuccess now.
    private interface Reply {
        /**
         * Any exception thrown here, such as one for a missing Data key, goes to the callback's
         * onError with its message.
         */
        boolean ok(JSONObject json) throws Exception;
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized AppModel getInstance() {
        // One model per application (a host that starts a new application gets a fresh one)
        if (instance == null || instance.owner != LinkedUnionApp.get()) {
            instance = new AppModel();
            instance.owner = LinkedUnionApp.get();
        }
        return instance;
    }

    private DatabaseHelper db() {
        // Created on first use, so a model made before the database is needed opens nothing.
        if (databaseHelper == null)
            databaseHelper = new DatabaseHelper(LinkedUnionApp.get());
        return databaseHelper;
    }

    /**
     * Logs the message and reports it when a callback is given; null becomes "", so onError never
     * receives null.
     */
    private static void error(WebserviceCallback callback, String message) {
        AppLog.e(TAG, message);
        if (callback != null)
            callback.onError(message == null ? "" : message);
    }

    /**
     * Runs reply only for a status "1" answer; callback may be null, and then errors are only
     * logged.
     */
    private void post(String url, Map<String, String> params, WebserviceCallback callback, Reply reply) {
        NetworkHandler.getInstance().invokeWithoutStatus(1, url, "", params, new ServiceListener() {
            @Override
            public void success(Object response) {
                JSONObject json;
                try {
                    // response.toString() must be JSON text; a parse failure lands in the catch
                    // below and is reported as an error.
                    json = new JSONObject(response.toString());
                    // Any status but "1" is a failure, reported with the server's developer_message.
                    if (!json.optString("status").equals("1"))
                        throw new JSONException(json.optString("developer_message", "Something went wrong"));
                    if (!reply.ok(json)) return;
                } catch (Exception e) {
                    error(callback, e.getMessage());
                    return;
                }
                // onSuccess receives the whole reply, status included, not only its Data part.
                if (callback != null)
                    callback.onSuccess(json);
            }

            @Override
            public void fail(JSONObject response) {
                // A missing developer_message gives "" through optString, which reaches onError as
                // an empty message.
                error(callback, response.optString("developer_message"));
            }
        });
    }

    /**
     * Returns a fresh mutable map, so callers can add more fields, as updateLoginStatus does.
     */
    private static Map<String, String> param(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    // Clears the previous member's in-memory data and cached lists; the identity callers just stored stays.
    // After "verify" the profile set by userLoggedIn belongs to the new member, so it is kept.
    public void deleteUser(String from) {
        if (!"verify".equals(from)) {
            myProfile = null;
            memberData = null;
        }
        db().deleteAllNotifications();
        db().deleteAllRsvp();
    }

    /**
     * No callback is given, so the reply is ignored and a failure is only logged.
     */
    public void updateLoginStatus(String status) {
        Map<String, String> params = param("app_user_id", SharedPreferenceHandler.getAppUserID());
        params.put("status", status);
        post(API.LOGIN_STATUS, params, null, json -> true);
    }

    public void userLoggedIn(JSONObject data) {
        memberData = data;
        // optString turns missing keys into "", so no field of the profile built here is null.
        myProfile = new User(data.optString("id"), data.optString("app_user_id"), data.optString("name"), data.optString("email"),
                data.optString("user_image"), data.optString("activate"), data.optString("industry"), data.optString("industry_1"),
                data.optString("industry_2"), data.optString("address"), data.optString("city"), data.optString("state"),
                data.optString("zip"), data.optString("cell"), data.optString("registeredToVote"), data.optString("dateOfBirth"),
                data.optString("employeeID"), data.optString("socialSecurityNumber"), data.optString("approved"));
    }

    public void fetchMyData(WebserviceCallback callback) {
        // A reply without a Data object fails with a JSONException, and the callback gets onError
        // instead of onSuccess.
        post(API.MY_PROFILE, param("app_user_id", SharedPreferenceHandler.getAppUserID()), callback, json -> {
            userLoggedIn(json.getJSONObject("Data"));
            return true;
        });
    }

    public void fetchAllNotifications(WebserviceCallback callback, String status) {
        // Sends no form fields; the member id goes into the URL instead.
        post(API.NOTIFICATIONS(SharedPreferenceHandler.getAppUserID()), null, callback, json -> {
            JSONArray data = json.optJSONArray("Data");
            // The table is emptied before inserting, so a reply without a Data array leaves no
            // notifications stored; status is passed on to insertIntoNotifications.
            db().deleteAllNotifications();
            if (data != null)
                db().insertIntoNotifications(Arrays.asList(gson.fromJson(data.toString(), Notifications[].class)), status);
            return true;
        });
    }

    // Stores the union's settings (SharedPreferenceHandler getters).
    public void fetchSettings(WebserviceCallback callback) {
        post(API.SETTINGS, null, callback, json -> {
            // getJSONObject throws when Data is missing or not an object, so nothing is saved and
            // onError is called.
            SharedPreferenceHandler.saveSettings(json.getJSONObject("Data"));
            return true;
        });
    }

    // Stores the menu of the current language (Utility.getLang()) in its navigation table.
    public void fetchNavigation(WebserviceCallback callback) {
        // Read once before the request, so the reply is stored under the language it was asked
        // for, even if the language changes meanwhile.
        String lang = Utility.getLang();
        post(API.NAVIGATION, param("lang", lang), callback, json -> {
            db().insertIntoNavigation(lang, Arrays.asList(gson.fromJson(json.getJSONArray("Data").toString(), Navigation[].class)));
            return true;
        });
    }

    // When the server's content version differs from the stored one: store it, clear the cached content
    // and menus, fetch settings and menu again, then tell every registered listener.
    public void checkContentVersion(WebserviceCallback callback) {
        post(API.VERSION, null, callback, json -> {
            String version = json.getJSONObject("Data").optString("version");
            // Example: with "7" stored and "7" from the server, the caller gets onSuccess at once;
            // a server "8" continues below.
            if (version.equals(SharedPreferenceHandler.getVersion()))
                return true;
            // Stored before the refetch, so a check made while it runs already sees the new
            // version and returns early.
            SharedPreferenceHandler.setVersion(version);
            db().clearContent();
            db().deleteAllEnglishNavigation();
            db().deleteAllSpanishNavigation();
            WebserviceCallback step = new WebserviceCallback() {
                // One count each for fetchSettings and fetchNavigation: the first reply takes it
                // from 2 to 1 and returns, and the second reaches 0 and notifies.
                int left = 2;

                @Override
                public void onSuccess(JSONObject jsonResponse) {
                    // Waits until both settings and menu have answered.
                    if (--left > 0) return;
                    notifyListeners();
                    if (callback != null)
                        callback.onSuccess(json);
                }

                @Override
                public void onError(String message) {
                    // A failed fetch still counts toward the two, so listeners and the caller are
                    // notified even when settings or the menu could not be loaded.
                    onSuccess(null);
                }
            };
            fetchSettings(step);
            fetchNavigation(step);
            // Holds back post's own onSuccess; step delivers it once both fetches have answered.
            return false;
        });
    }

    // A listener that is a destroyed Activity must not be called back.
    private static boolean alive(Object listener) {
        return listener != null && !(listener instanceof Activity && ((Activity) listener).isDestroyed());
    }

    private void notifyListeners() {
        // Iterates over a copy, so a listener that adds or removes itself during the call does not
        // disturb the loop.
        for (AppVersionUpdateListener listener : new ArrayList<>(versionUpdateListener)) {
            if (!alive(listener)) continue;
            listener.refreshAppearance();
            listener.refreshData();
        }
        if (alive(newsUpdateListener))
            newsUpdateListener.newsUpdated();
        if (alive(sectionedNewsUpdateListener))
            sectionedNewsUpdateListener.sectionedNewsUpdated();
        if (alive(eventsUpdateListener))
            eventsUpdateListener.eventsUpdated();
        if (alive(industryNewsAndEventsUpdateListener))
            industryNewsAndEventsUpdateListener.industryNewsAndEventsUpdated();
        if (alive(stayConnectedUpdateListener))
            stayConnectedUpdateListener.stayConnectedUpdated();
        if (alive(unionRepresentativeUpdateListener))
            unionRepresentativeUpdateListener.unionRepresentativeUpdated();
    }
}
