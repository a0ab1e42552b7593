/*
 * Model of one link: name and link have getters, and category has none.
 */
package com.lu.linkedunion.ui.home.model;

public class StayConnected {
    String name = "";
    String link = "";
    String category = "";

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
