/*
 * Shows one event passed in the intent and lets the user add it to or remove it from the device
 * calendar. onCreate reads the event, fills the views in setData, checks calendar permissions,
 * then turns the event's dates into startMillis and endMillis. isEventInCalendar,
 * addEventToCalendar, removeEventFromCalendar and setAppearance all read those two fields, so
 * prepareEventForCalendar must run before any of them. The calendar button is a toggle: if an
 * instance with the same title already overlaps the event's time range, it is deleted; otherwise a
 * new event is inserted. When the insert cannot be found again, the next calendar id is tried.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.databinding.ActivityEventDetailBinding;
import com.lu.linkedunion.ui.home.activity.QrCodeActivity;
import com.lu.linkedunion.ui.home.model.Events;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.squareup.picasso.Picasso;

import io.sentry.Sentry;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EventDetailActivity extends CustomActivity {
    ActivityEventDetailBinding binding;
    CustomTextView titleText;
    RelativeLayout navBarTopPanel, addEventsToCal;
    Events event;
    TimeZone timeZone;
    
    /**
     * Request code for the calendar permission request; onRequestPermissionsResult acts only on
     * results carrying this code.
     */
    final int callbackId = 42;
    /**
     * Calendar row the event is inserted into. It starts from the stored preference, is raised by
     * one on each failed insert, and is saved back only after an insert is confirmed.
     */
    long calID = 1;
    /**
     * Start and end in epoch milliseconds, set by prepareEventForCalendar. They bound the instance
     * query in isEventInCalendar and become DTSTART and DTEND on insert.
     */
    long startMillis = 0;
    long endMillis = 0;
    /**
     * One-element arrays shaped as the extras FullScreenImageActivity reads, so the detail image
     * opens as a single-page viewer.
     */
    String[] images = new String[1];
    String[] titles = new String[1];
    String[] descriptions = new String[1];
    /**
     * Set only by checkCalendarPermissions or onRequestPermissionsResult once both calendar
     * permissions are granted; while false, no calendar provider query is made.
     */
    boolean calendarPermissionsGiven = false;
    /**
     * Becomes true on the first button press without permission, so the settings popup in
     * checkCalendarPermissions never shows on the automatic check in onCreate.
     */
    boolean calendarButtonPressed = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_detail);
        
        // The stored calendar id must be numeric text; Long.parseLong throws on anything else.
        calID = Long.parseLong(SharedPreferenceHandler.getCalendarID());
        // init has to run before setData, because setData writes into titleText and the binding
        // views.
        init();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("event")) {
            event = (Events) intent.getSerializableExtra("event");
            setData();
        }
        // Permission is checked before setAppearance, which does nothing while
        // calendarPermissionsGiven is false. The millis are computed before it as well, because
        // setAppearance queries the calendar with them.
        checkCalendarPermissions();
        prepareEventForCalendar();
        setAppearance();
        addEventsToCal.setOnClickListener(v -> {
            if (calendarPermissionsGiven) {
                // An empty id means no matching instance, so a press adds the event; a non-empty
                // id removes that event.
                String eventID = isEventInCalendar();
                if (!eventID.isEmpty()) {
                    removeEventFromCalendar(eventID);
                }
                else {
                    addEventToCalendar();
                }
            }
            else {
                // Without permission, the press records that the user asked and checks again; the
                // calendar action waits for a later press.
                calendarButtonPressed = true;
                checkCalendarPermissions();
            }
        });
        titleText = findViewById(R.id.navBarTitleTxt);
        binding.qrCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EventDetailActivity.this, QrCodeActivity.class);
                intent.putExtra("eventId", event.getId());
                startActivity(intent);
            }
        });
    }
    
    private void init() {
        titleText = findViewById(R.id.navBarTitleTxt);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);
        addEventsToCal = binding.addEventsToCal;
        Utility.setStatusBarColour(EventDetailActivity.this);
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }
    
    private void setData() {
        if (event != null) {
            Sentry.addBreadcrumb("Event detail screen loaded: " + event.getId() + " - " +  event.getName());
            if(SharedPreferenceHandler.getIsLogin()){
                // The QR code entry is shown only to a logged-in user on an event whose is_rsvp
                // value is "1".
                if(event.getIs_rsvp().equalsIgnoreCase("1")){
                    binding.qrCodeLayout.setVisibility(View.VISIBLE);
                }else{
                    binding.qrCodeLayout.setVisibility(View.GONE);
                }
            }else{
                binding.qrCodeLayout.setVisibility(View.GONE);
            }
            
            binding.popupEventName.setText(event.getName());
            titleText.setText(event.getName());
            binding.popupEventLocation.setText(event.getLocation().isEmpty() ? "N/A" : event.getLocation());
            binding.popupEventDetails.setText(Html.fromHtml(event.getDetail().isEmpty() ? "No Description Available" : event.getDetail()));
            if (event.getEventImage() != null && !event.getEventImage().isEmpty()) {
                // A full URL is loaded as is; any other value is treated as a file name under
                // API.PATH_FOR_EVENTS. images[0] stores the same resolved address so the
                // full-screen viewer loads the same picture.
                if (URLUtil.isValidUrl(event.getEventImage())) {
                    Picasso.get()
                            .load(event.getEventImage())
                            .into(binding.eventImage);
                    
                    images[0] = event.getEventImage();
                } else {
                    Picasso.get()
                            .load(API.PATH_FOR_EVENTS + event.getEventImage())
                            .into(binding.eventImage);
                    
                    images[0] = API.PATH_FOR_EVENTS + event.getEventImage();
                }
            }
            Picasso.get().load(Utility.getLogoURL(API.APP_LOGO_IMAGE_PATH, SharedPreferenceHandler.getSecondaryLogoImage())).placeholder(R.drawable.app_logo).into(binding.menuLogo);
            titles[0] = event.getName();
            descriptions[0] = event.getDetail();
            
            binding.menuLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EventDetailActivity.this, FullScreenImageActivity.class);
                    intent.putExtra("IMAGES", images);
                    intent.putExtra("POSITION", 0);
                    intent.putExtra("TITLES", titles);
                    intent.putExtra("DESCRIPTION", descriptions);
                    intent.putExtra("SIZE", 1);
                    startActivity(intent);
                }
            });
            binding.popupEventStart.setText(event.getStartDateFormatted());
            binding.popupEventEnd.setText(event.getEndDateFormatted());
            binding.popupEventLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both coordinates must be non-empty before the map is opened. With lat 51.5
                    // and long -0.1 the URI becomes geo:0,0?q=51.5,-0.1 (location).
                    if (!event.getEvent_lat().isEmpty() && !event.getEvent_long().isEmpty()) {
                        try {
                            Uri mapUri = Uri.parse("geo:0,0?q=" + event.getEvent_lat() + "," + event.getEvent_long() + " (" + event.getLocation() + ")");
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
                            // Restricting the intent to the Google Maps package means
                            // startActivity throws ActivityNotFoundException when that app is
                            // missing; the catch below reports it instead of crashing.
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                            
                        } catch (Exception e) {
                            Sentry.captureException(e);
                            e.printStackTrace();
                        }
                    }
                }
            });
            
            binding.shareBtn.setImageDrawable(Utility.getShareIcon(getResources()));
            binding.shareBtn.setOnClickListener(view -> {
                String content = event.getName() + "\n\n" + event.getStartDateFormatted() + " - "
                        + event.getEndDateFormatted() + "\n\nLocation: "
                        + event.getLocation();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, content);
                startActivity(Intent.createChooser(share, "Share Event with"));
            });
        }
    }
    
    /**
     * Sets the button's text and icon from whether a matching calendar instance exists. It changes
     * nothing until permission is granted.
     */
    private void setAppearance() {
        if (calendarPermissionsGiven) {
            if (!isEventInCalendar().isEmpty()) {
                binding.addCal.setText(R.string.remove_from_calendar);
                binding.addEventsImg.setBackground(getDrawable(R.drawable.calendar_remove));
            }
            else {
                binding.addCal.setText(R.string.add_to_calendar);
                binding.addEventsImg.setBackground(getDrawable(R.drawable.add_calendar));
            }
        }
    }
    
    /**
     * Sets timeZone, startMillis and endMillis from the event. An all-day value of "0" uses the
     * event's timezone, or the device default when that is empty. Every other value uses UTC.
     */
    private void prepareEventForCalendar() {
        Calendar beginTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        
        if (event.getAllDayEvent().equals("0")) {
            if (event.getTimezone().equals("")) {
                timeZone = TimeZone.getDefault();
            }
            else {
                timeZone = TimeZone.getTimeZone(event.getTimezone());
            }
        }
        else {
            timeZone = TimeZone.getTimeZone("UTC");
        }

        beginTime.setTimeZone(timeZone);
        endTime.setTimeZone(timeZone);
    
        Date startDate;
        Date endDate;
        // Events with no timezone take their dates from the local-time-zone getters; all others
        // use the raw start and end strings.
        if (event.getTimezone().isEmpty()) {
            startDate = Utility.getDate(event.getStartDateInLocalTimeZone(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            endDate = Utility.getDate(event.getEndDateInLocalTimeZone(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        }
        else {
            startDate = Utility.getDate(event.getStart_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            endDate = Utility.getDate(event.getEnd_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        }
        
        // These calendars use the device default zone, so the fields read from them below are
        // device wall-clock values.
        Calendar startCalendarInstance = Calendar.getInstance();
        startCalendarInstance.setTimeInMillis(startDate.getTime());
        
        Calendar endCalendarInstance = Calendar.getInstance();
        endCalendarInstance.setTimeInMillis(endDate.getTime());

        // For all-day events the start is cut back to midnight and the end becomes midnight of the
        // next day. An event ending at 17:00 on its last day therefore ends at 00:00 of the
        // following day.
        if (event.getAllDayEvent().equals("1")) {
            startCalendarInstance.set(Calendar.HOUR_OF_DAY, 00);
            startCalendarInstance.set(Calendar.MINUTE, 00);
            startCalendarInstance.set(Calendar.SECOND, 00);
            startCalendarInstance.set(Calendar.MILLISECOND, 00);
            
            // Calendar is lenient by default, so day 31 plus one rolls into day 1 of the next
            // month rather than failing.
            endCalendarInstance.set(Calendar.DAY_OF_MONTH, endCalendarInstance.get(Calendar.DAY_OF_MONTH) + 1);
            endCalendarInstance.set(Calendar.HOUR_OF_DAY, 00);
            endCalendarInstance.set(Calendar.MINUTE, 00);
            endCalendarInstance.set(Calendar.SECOND, 00);
            endCalendarInstance.set(Calendar.MILLISECOND, 00);
            
            // clear() zeroes every field, seconds and milliseconds included. Without it, set(year,
            // month, day, hour, minute) would keep the seconds and milliseconds of the current
            // time from getInstance.
            beginTime.clear();
            endTime.clear();
            // The device-zone date is copied field by field into the UTC calendar, so the stored
            // millis fall on UTC midnight of that same calendar day.
            beginTime.set(startCalendarInstance.get(Calendar.YEAR), startCalendarInstance.get(Calendar.MONTH), startCalendarInstance.get(Calendar.DAY_OF_MONTH), startCalendarInstance.get(Calendar.HOUR_OF_DAY), startCalendarInstance.get(Calendar.MINUTE));
            endTime.set(endCalendarInstance.get(Calendar.YEAR), endCalendarInstance.get(Calendar.MONTH), endCalendarInstance.get(Calendar.DAY_OF_MONTH), endCalendarInstance.get(Calendar.HOUR_OF_DAY), endCalendarInstance.get(Calendar.MINUTE));
            
            startMillis = beginTime.getTimeInMillis();
            endMillis = endTime.getTimeInMillis();
            
        }
        else {
            startMillis = startCalendarInstance.getTimeInMillis();
            endMillis = endCalendarInstance.getTimeInMillis();
        }
    }
    
    /**
     * Returns the EVENT_ID of the first instance that overlaps startMillis to endMillis and whose
     * title matches the event name, ignoring case. Returns an empty string when there is no match
     * or the cursor is null.
     */
    private String isEventInCalendar() {
        String[] EVENT_PROJECTION = {
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END,
                CalendarContract.Instances.TITLE
        };
        Cursor cur = CalendarContract.Instances.query(getContentResolver(), EVENT_PROJECTION, startMillis, endMillis);
        if (cur != null) {
            while (cur.moveToNext()) {
                String title = cur.getString(cur.getColumnIndex(CalendarContract.Instances.TITLE));
                // The match is by title only, so any overlapping event with the same name also
                // counts as present.
                if (title != null && title.equalsIgnoreCase(event.getName())) {
                    String id = cur.getString(cur.getColumnIndex(CalendarContract.Instances.EVENT_ID));
                    cur.close();
                    return id;
                }
            }
            cur.close();
        }
        return "";
    }
    
    private void addEventToCalendar() {
        Sentry.addBreadcrumb("Event details - Add to calendar action: " + event.getId() + " - " +  event.getName());
        ContentResolver contentResolver = getContentResolver();
        ContentValues values = new ContentValues();
        
/// Setting basic values
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        values.put(CalendarContract.Events.TITLE, event.getName());
        // The all-day flag is 1 for any value other than "0", in line with the UTC choice in
        // prepareEventForCalendar.
        values.put(CalendarContract.Events.ALL_DAY, !event.getAllDayEvent().equals("0") ? 1 : 0);
        values.put(CalendarContract.Events.DESCRIPTION, event.getDetail());
        values.put(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        values.put(CalendarContract.Events.CALENDAR_ID, calID);
        
/// Insert event to calendar
        try {
            Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
            
            if (uri != null) {
                // The provider returns the new event's URI, whose last path segment is its row id.
                // That id is needed to delete the event if it cannot be found again.
                long eventID = Long.parseLong(uri.getLastPathSegment());
/// Check if event is created
                if (!isEventInCalendar().isEmpty()) {
                    // The working calendar id is saved, so later screens start with it instead of
                    // retrying from the old value.
                    SharedPreferenceHandler.setCalendarID(calID + "");
                    Utility.callSnackBar(this, binding.relativeLayout, "Event added to calendar");
                }
                else {
/// Remove the event it cannot find, then retry with the next calendar id, up to id 3
                    contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID), null, null);
                    // Example: starting from a stored 1, failures try 2, then 3; when 3 also
                    // fails, calID becomes 4 and the failure message is shown.
                    calID += 1;
                    if (calID > 3) {
                        Utility.callSnackBar(this, binding.relativeLayout, "Failed to add event to calendar");
                    } else {
                        addEventToCalendar();
                    }
                }
            }
            else {
                Utility.callSnackBar(this, binding.relativeLayout, "Failed to add event to calendar");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
            Utility.callSnackBar(this, binding.relativeLayout, "Failed to add event to calendar");
        }
        // The recursive retries each refresh the appearance, so the label ends up showing the
        // outcome of the last attempt.
        setAppearance();
    }
    
    private void removeEventFromCalendar(String id) {
/// Delete the event from calendar using its id
        long uriID = Long.parseLong(id);
        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, uriID);
        ContentResolver cr = getContentResolver();
        cr.delete(deleteUri, null, null);
        Utility.callSnackBar(this, binding.relativeLayout, "Event removed from calendar");
        setAppearance();
    }
    
    private void checkCalendarPermissions() {
        String[] permissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        boolean permissionsGiven = true;
        for (String s : permissions) {
            // permissionsGiven becomes false as soon as either permission is missing, and stays
            // false.
            if (permissionsGiven & ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                permissionsGiven = false;
            }
            // The popup pointing to app settings can only appear after a button press. The break
            // stops the loop from showing it a second time for the other permission.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, s) && calendarButtonPressed) {
                Utility.showCustomPopup(this,
                        "Alert",
                        "Enable access to your calendar to add events",
                        "Settings",
                        "Close",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }, null);
                break;
            }
        }
        
        if (!permissionsGiven) {
            // The answer arrives asynchronously in onRequestPermissionsResult;
            // calendarPermissionsGiven stays false until then.
            ActivityCompat.requestPermissions(this, permissions, callbackId);
        }
        else {
            calendarPermissionsGiven = true;
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case callbackId:
                // Both permissions are checked again directly rather than read from grantResults.
                // Only when both are granted is the flag set and the millis computed again before
                // the label refresh.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    calendarPermissionsGiven = true;
                    prepareEventForCalendar();
                }
                setAppearance();
                break;
        }
    }
    
}
