/*
 * Gson model of an event whose date strings arrive as "yyyy-MM-dd HH:mm:ss" in the event's own
 * zone. toLocal shifts them into the device zone, and display and getMonthAndYear reformat that
 * result for the screen. Any step that cannot parse hands back its input unchanged.
 */
package com.lu.linkedunion.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Events implements Serializable {
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    String id = "";
    String name = "";
    String location = "";
    String detail = "";
    String start_date = "";
    String end_date = "";
    String is_private = "0";
    String is_rsvp = "0";
    String event_lat = "";
    String event_long = "";
    String timezone = "";
    String category = "";
    @SerializedName("all_day_event")
    String allDayEvent = "0";
    @SerializedName("event_image")
    String eventImage;
    // Filled in by EventActivity from the start and end dates, not read from the JSON.
    transient List<Date> daysList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getDetail() {
        return detail;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getIs_private() {
        return is_private;
    }

    public String getIs_rsvp() {
        return is_rsvp;
    }

    public String getEvent_lat() {
        return event_lat;
    }

    public String getEvent_long() {
        return event_long;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getAllDayEvent() {
        return allDayEvent;
    }

    public String getEventImage() {
        return eventImage;
    }

    /**
     * daysList is transient, so Gson leaves the empty list from the initialiser, but Java
     * deserialization of a Serializable copy leaves it null until setDaysList is called.
     */
    public List<Date> getDaysList() {
        return daysList;
    }

    public void setDaysList(List<Date> daysList) {
        this.daysList = daysList;
    }

    // Timed events move from their own zone into the device zone; all-day dates stay as given.
    private String toLocal(String s) {
        try {
            SimpleDateFormat in = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
            // With an empty timezone or an all-day event, the parser stays in the device zone and
            // the output equals the input. TimeZone.getTimeZone turns an unknown zone id into GMT.
            // For example, 10:00:00 in a zone five hours behind the device comes out as 15:00:00.
            if (!timezone.isEmpty() && !"1".equals(allDayEvent))
                in.setTimeZone(TimeZone.getTimeZone(timezone));
            // The output formatter has no zone set, so it writes in the device default zone.
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).format(in.parse(s));
        } catch (Exception e) {
            // Catches parse errors and null input alike; an empty start_date, for example, comes
            // back as "".
            return s;
        }
    }

    private String format(String local, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).parse(local));
        } catch (Exception e) {
            return local;
        }
    }

    private String display(String local) {
        // All-day events drop the time, so an all-day start shows only the weekday, month, day and
        // year.
        return format(local, "1".equals(allDayEvent) ? "EEE, MMM d, yyyy" : "EEE, MMM d, yyyy h:mm a");
    }

    public String getStartDateInLocalTimeZone() {
        return toLocal(start_date);
    }

    public String getEndDateInLocalTimeZone() {
        return toLocal(end_date);
    }

    public String getStartDateFormatted() {
        return display(getStartDateInLocalTimeZone());
    }

    public String getEndDateFormatted() {
        return display(getEndDateInLocalTimeZone());
    }

    public String getMonthAndYear() {
        // Locale.ENGLISH gives the full English month name followed by the four-digit year.
        return format(getStartDateInLocalTimeZone(), "MMMM yyyy");
    }
}
