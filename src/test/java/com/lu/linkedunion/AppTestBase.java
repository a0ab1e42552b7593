package com.lu.linkedunion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.host.CalendarProviderStub;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.splash.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.UnionServer;

// The host's part for every test: the server stand-in, the content providers, and helpers that
// wait for the network and follow the activities that a screen starts.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void startHost() {
        UnionServer.start(URI.create(API.BASE_URL).getPort());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lu.linkedunion.com.squareup.picasso");
        Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
        app = RuntimeEnvironment.getApplication();
    }

    /** Login as the program opens it: the splash screen loads the settings first. */
    protected LoginActivity openLogin() {
        start(SplashActivity.class);
        return start(LoginActivity.class, waitForStart(LoginActivity.class));
    }

    /** Fills in Login's e-mail and password and taps Log In. */
    protected void logIn(Activity login, String email, String password) {
        type(login, R.id.emailAddress, email);
        type(login, R.id.password, password);
        click(login, "Log In");
    }

    /** Pulls the list down past the refresh trigger. */
    protected void pull(Activity activity, int id) {
        View view = activity.findViewById(id);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 60, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Pulls to refresh against the given reply; waits for the message and checks the row is gone. */
    protected void refreshWith(Activity screen, int refresh, String endpoint, String reply, String message, String row) {
        UnionServer.replyOnce(endpoint, reply);
        pull(screen, refresh);
        waitForText(screen, message);
        assertFalse(texts(screen).contains(row));
    }

    /** Starts a screen with String extras given as name, value pairs. */
    protected <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(app, cls);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(cls, intent);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets posted work and network callbacks run for a moment. */
    protected void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("Timed out waiting for " + what);
    }

    /** Waits for the next activity that the app starts and returns its intent. */
    protected Intent waitForStart(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitUntil("a start of " + expected.getSimpleName(), () -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(expected.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits until some text on the screen (the activity, its latest dialog) contains the given text. */
    protected void waitForText(Activity activity, String text) {
        waitUntil("text \"" + text + "\" in " + texts(activity), () -> texts(activity).toString().contains(text));
    }

    /** All visible texts of the activity and of the latest dialog still showing. */
    protected List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** Clicks the visible view whose text is the given one, in the latest dialog or the activity. */
    protected void click(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(activity.getWindow().getDecorView(), text);
        }
        assertNotNull("no view showing \"" + text + "\" in " + texts(activity), view);
        view.performClick();
        idle();
    }

    /** Taps the nearest clickable view around the visible text, such as a list row. */
    protected void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view showing \"" + text + "\" in " + texts(activity), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The member stored in the app's users table. */
    protected JsonObject storedUser() {
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT json FROM users", null)) {
            assertTrue("a stored member", c.moveToNext());
            return JsonParser.parseString(c.getString(0)).getAsJsonObject();
        }
    }

    /** Posts to the server through the app's NetworkHandler and returns the reply. */
    protected String post(String url, String... fields) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        String[] reply = new String[1];
        NetworkHandler.getInstance().invokeWithoutStatus(1, url, "", params, new ServiceListener() {
            @Override
            public void success(Object response) {
                reply[0] = response.toString();
            }

            @Override
            public void fail(JSONObject response) {
                reply[0] = response.toString();
            }
        });
        waitUntil("the server's reply", () -> reply[0] != null);
        return reply[0];
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
