/*
 * Plain model whose fields default to "" and is_private to "0"; only four of its six fields have
 * getters.
 */
package com.lu.linkedunion.ui.home.model;

public class IndustryNewsAndEvents {
    String id = "";
    String title = "";
    String date = "";
    String category = "";
    String type = "";
    String is_private = "0";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getIs_private() {
        return is_private;
    }
}
