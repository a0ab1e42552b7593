/*
 * Gson model of one bill. Initialised fields keep their defaults when a key is absent, and
 * is_private maps to isPrivate, which stays "0" unless given.
 */
package com.lu.linkedunion.ui.home.model;

import com.google.gson.annotations.SerializedName;

public class Bill {
    String id = "";
    String title = "";
    String date = "";
    String category = "";
    @SerializedName("is_private")
    String isPrivate = "0";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getIsPrivate() {
        return isPrivate;
    }
}
