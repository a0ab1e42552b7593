/*
 * Gson model of a news entry. type_id is held without a getter, and is_private maps to isPrivate,
 * which defaults to "0". The other text fields default to "", so their getters return "" rather
 * than null when keys are absent.
 */
package com.lu.linkedunion.ui.home.model;

import com.google.gson.annotations.SerializedName;

public class News {
    String news_id = "";
    String title = "";
    String date = "";
    String category = "";
    String type_id = "";
    String type = "";
    String html = "";
    @SerializedName("is_private")
    String isPrivate = "0";

    public String getNews_id() {
        return news_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    public String getHtml() {
        return html;
    }

    public String getIsPrivate() {
        return isPrivate;
    }
}
