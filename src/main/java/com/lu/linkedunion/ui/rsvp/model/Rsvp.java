/*
 * Plain holder for an RSVP entry's title, date and url, read through getters; the fields start
 * empty rather than null.
 */
package com.lu.linkedunion.ui.rsvp.model;

public class Rsvp {
    String title = "";
    String date = "";
    String url = "";

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }
}
