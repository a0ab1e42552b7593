/*
 * Robolectric tests for the events calendar, its list mode and the event detail screen, run
 * against the stub server's event fixtures placed relative to today. Helpers sign in as the seeded
 * member, build day offsets as local midnights, open the events screen once its calendar has dots,
 * and tap calendar cells by computing their position. Detail tests grant calendar permissions
 * through the shadow application and read the device calendar through CalendarContract to check
 * what was added. Fixture fields changed for a test are restored in finally, because the server
 * data object is changed in place.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Instances;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lu.linkedunion.ui.home.activity.QrCodeActivity;
import com.lu.linkedunion.ui.home.model.Events;
import com.lu.linkedunion.ui.home.sub_activity.EventActivity;
import com.lu.linkedunion.ui.home.sub_activity.EventDetailActivity;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import server.UnionServer;

public class EventsTest extends AppTestBase {

    /**
     * Seeded account whose app_user_id also ends up in the RSVP QR payload.
     */
    private static final String MEMBER = "member@local123.org";

    // As LoginActivity leaves it: the settings stored, the member signed in.
    private String logIn() throws Exception {
        // The server's settings pass through a string to turn the Gson object into an org.json
        // object, which saveSettings takes.
        SharedPreferenceHandler.saveSettings(new JSONObject(UnionServer.data().get("settings").toString()));
        String id = UnionServer.member(MEMBER).get("app_user_id").getAsString();
        SharedPreferenceHandler.setIsLogin(true);
        SharedPreferenceHandler.setAppUserID(id);
        return id;
    }

    /**
     * Local midnight a number of days from today as a Date; day(-6) is the start of the day six
     * days ago in the device zone.
     */
    private static Date day(int plus) {
        return Date.from(LocalDate.now().plusDays(plus).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Returns only once the calendar holds a dot for six days ago, the past fixture event, so
     * later taps and counts see loaded data.
     */
    private EventActivity openEvents() {
        EventActivity screen = start(EventActivity.class, "title", "Events", "menu_id", "701");
        CompactCalendarView calendar = screen.findViewById(R.id.compactCalendar_view);
        waitUntil("the calendar dots", () -> !calendar.getEvents(day(-6)).isEmpty());
        return screen;
    }

    // Taps a day of the shown month where the calendar draws it (a header row, then a row per week from Sunday).
    private void tapDay(CompactCalendarView calendar, Date date) {
        // Draws the view once onto an offscreen bitmap of its own size before any touch is sent.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Cell index counts from the first day of the month; for the 10th it starts at 9.
        int cell = c.get(Calendar.DAY_OF_MONTH) - 1;
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Adds the weekday offset of the 1st: if the 1st is a Wednesday (4) the offset is 3, so
        // the 10th lands in cell 12.
        cell += c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Seven rows share the height, a header plus up to six weeks; the division is integer, so
        // a width of 700 gives w = 100.
        float w = calendar.getWidth() / 7, h = calendar.getHeight() / 7;
        // Cell 12 is column 5 and week 1, shifted down one row for the header, so with w = 100 the
        // tap falls at x = 550, the centre of row 2.
        float x = (cell % 7) * w + w / 2, y = (cell / 7 + 1) * h + h / 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a single tap for the calendar's
        // gesture handling.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * List mode must be selected first, since rows are tapped by name and that name is looked for
     * on screen.
     */
    private Intent openDetail(String name) {
        EventActivity screen = openEvents();
        click(screen, "List");
        tap(screen, name);
        return waitForStart(EventDetailActivity.class);
    }

    @Test
    public void guestPicksDayThenListModeThenOpensEvent() {
        EventActivity screen = openEvents();
        CompactCalendarView calendar = screen.findViewById(R.id.compactCalendar_view);
        assertEquals(View.GONE, screen.findViewById(R.id.animateLayout).getVisibility());
        // When six days ago falls in the previous month, the calendar is moved back one month so
        // the tapped cell shows that day.
        if (LocalDate.now().minusDays(6).getMonthValue() != LocalDate.now().getMonthValue()) {
            screen.findViewById(R.id.ibPrev).performClick();
        }
        tapDay(calendar, day(-6));
        waitForText(screen, "1 Event");
        assertTrue(texts(screen).contains("Contract vote"));

        click(screen, "List");
        // A guest's list holds three events; the members-only one is left out, as the next checks
        // confirm.
        waitForText(screen, "3 Events");
        assertEquals(View.GONE, calendar.getVisibility());
        // The list has a month header for the event five days ahead, formatted in English.
        assertTrue(texts(screen).contains(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(day(5))));
        assertFalse(texts(screen).toString().contains("Stewards"));  // private

        tap(screen, "Day of action");
        Events event = (Events) waitForStart(EventDetailActivity.class).getSerializableExtra("event");
        // The detail screen receives the whole event as a serializable extra; its id identifies
        // the tapped row.
        assertEquals("72", event.getId());
    }

    @Test
    public void aClosedEventsScreenIsNoLongerTheUpdateListener() {
        // Both screens are built from the same intent and fully set up, so the second registers as
        // listener after the first.
        Intent intent = new Intent(app, EventActivity.class).putExtra("menu_id", "701");
        ActivityController<EventActivity> first = Robolectric.buildActivity(EventActivity.class, intent).setup();
        ActivityController<EventActivity> second = Robolectric.buildActivity(EventActivity.class, intent).setup();
        // Destroying the earlier screen leaves the later one registered, so teardown clears the
        // listener only when it is still its own.
        first.pause().stop().destroy();
        assertSame(second.get(), AppModel.getInstance().eventsUpdateListener);
        second.pause().stop().destroy();
        // Once the last screen is destroyed, no listener remains.
        assertNull(AppModel.getInstance().eventsUpdateListener);
    }

    @Test
    public void memberSeesPrivateEventsAndStoredEventsOpenOnToday() throws Exception {
        JsonObject meeting = UnionServer.data().getAsJsonArray("events").get(0).getAsJsonObject();
        meeting.addProperty("timezone", "");  // today in any device zone
        try {
            logIn();
            EventActivity screen = openEvents();
            click(screen, "List");
            // Signed in, the list shows four events, the private one among them.
            waitForText(screen, "4 Events");
            assertTrue(texts(screen).contains("Stewards' council (members only)"));

            // Stored now: the next screens load from the database, open on today, and drop private events for a guest.
            screen = start(EventActivity.class, "title", "Events", "menu_id", "701");
            waitForText(screen, "1 Event");
            assertTrue(texts(screen).contains("General membership meeting"));
            // Signed out, the stored events are filtered again, so the list drops back to three
            // with the private one gone.
            SharedPreferenceHandler.setIsLogin(false);
            screen = start(EventActivity.class, "title", "Events", "menu_id", "701");
            click(screen, "List");
            waitForText(screen, "3 Events");
            assertFalse(texts(screen).toString().contains("Stewards"));
        } finally {
            // Restores the fixture's zone so later tests see the meeting as before.
            meeting.addProperty("timezone", "America/Chicago");
        }
    }

    @Test
    public void memberAddsAndRemovesEventSharesMapsAndShowsQr() throws Exception {
        String userId = logIn();
        // Calendar access is granted up front so "Add to calendar" writes at once instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The device calendar also holds an event without a title at any time.
        ContentValues untitled = new ContentValues();
        untitled.put(CalendarContract.Events.DTSTART, 0L);
        // Half of Long.MAX_VALUE as end, so the untitled event overlaps any time range queried.
        untitled.put(CalendarContract.Events.DTEND, Long.MAX_VALUE / 2);
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, untitled);
        Intent intent = openDetail("General membership meeting");
        Events event = (Events) intent.getSerializableExtra("event");
        EventDetailActivity detail = start(EventDetailActivity.class, intent);
        // The button text flips after the add, showing the event was written to the device
        // calendar.
        tap(detail, "Add to calendar");
        waitForText(detail, "Event added to calendar");
        assertTrue(texts(detail).contains("Remove from calendar"));

        // A new detail screen from the same intent reads the calendar again and offers removal.
        detail = start(EventDetailActivity.class, intent);
        tap(detail, "Remove from calendar");
        waitForText(detail, "Event removed from calendar");
        assertTrue(texts(detail).contains("Add to calendar"));

        detail.findViewById(R.id.shareBtn).performClick();
        // Sharing starts a chooser; the shared text is in the inner intent held under
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Shared text is the title, a blank line, the formatted start and end joined by a dash,
        // another blank line and the location.
        assertEquals("General membership meeting\n\n" + event.getStartDateFormatted() + " - " + event.getEndDateFormatted()
                + "\n\nLocation: Union Hall, 200 Main St", share.getStringExtra(Intent.EXTRA_TEXT));

        click(detail, "Union Hall, 200 Main St");
        Intent map = shadowOf(app).getNextStartedActivity();
        // The map intent uses a geo URI with the event's coordinates as the query, followed by the
        // location in parentheses.
        assertEquals("geo:0,0?q=39.7817,-89.6501 (Union Hall, 200 Main St)", map.getData().toString());
        assertEquals("com.google.android.apps.maps", map.getPackage());

        tap(detail, "Show RSVP QR code");
        QrCodeActivity qr = start(QrCodeActivity.class, waitForStart(QrCodeActivity.class));
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImage)).getDrawable()).getBitmap();
        // The QR bitmap's pixels are read into an int array so ZXing can decode them with a
        // luminance source and hybrid binarizer.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded payload joins a fixed prefix, the member's app user id and the event id with
        // underscores.
        assertEquals("linkedunion-local123_" + userId + "_71", text);
    }

    @Test
    public void detailFallbacksPermissionAndAllDayRange() throws Exception {
        // This event has no description and no RSVP code, so the fallback text shows and the QR
        // option is absent.
        EventDetailActivity detail = start(EventDetailActivity.class, openDetail("Contract vote"));
        assertTrue(texts(detail).contains("No Description Available"));
        assertFalse(texts(detail).contains("Show RSVP QR code"));
        // Drains every queued started activity, so the next check sees only what the click itself
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the permission request on load
        }
        click(detail, "Union Hall");  // no coordinates: no map
        assertNull(shadowOf(app).getNextStartedActivity());

        // Without calendar access a tap asks for it; once granted the tap adds the all-day event at UTC midnights.
        detail = start(EventDetailActivity.class, openDetail("Day of action"));
        tap(detail, "Add to calendar");
        // The tap requests permissions, and write access is the second of those requested.
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(detail).getLastRequestedPermission().requestedPermissions[1]);
        waitForText(detail, "Enable access to your calendar to add events");
        click(detail, "Close");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Grant results of 0 mean granted, so the screen acts as if the user accepted the dialog.
        detail.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, new int[]{0, 0});
        tap(detail, "Add to calendar");
        waitForText(detail, "Event added to calendar");
        // All-day events are stored at UTC midnights: start is the epoch day five days ahead times
        // 86,400,000 ms, so epoch day 3 gives 259,200,000.
        long day = 86400000L, start = LocalDate.now().plusDays(5).toEpochDay() * day;
        try (Cursor c = Instances.query(app.getContentResolver(), new String[]{Instances.TITLE, Instances.ALL_DAY,
                Instances.EVENT_TIMEZONE, Instances.BEGIN, Instances.END}, start, start + day)) {
            // The first instance in that day's range must be the added event, flagged all-day and
            // in UTC.
            assertTrue(c.moveToNext());
            assertEquals("Day of action", c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals("UTC", c.getString(2));
            // Begin and end span exactly one UTC day, from start to start plus 86,400,000 ms.
            assertEquals(start, c.getLong(3));
            assertEquals(start + day, c.getLong(4));
        }
    }
}
