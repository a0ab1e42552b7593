/*
 * Gson model of a web link: is_private maps to isPrivate, which is "0" when absent, and category
 * is kept without a getter.
 */
package com.lu.linkedunion.ui.home.model;

import com.google.gson.annotations.SerializedName;

public class MultipleWebLink {
    String title = "";
    String url = "";
    String category = "";
    @SerializedName("is_private")
    String isPrivate = "0";

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIsPrivate() {
        return isPrivate;
    }
}
