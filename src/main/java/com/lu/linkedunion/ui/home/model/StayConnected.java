package com.lu.linkedunion.ui.home.model;

public class StayConnected {
    String id = "", name = "", link = "", category = "";

    public String getName() { return name; }
    public String getLink() { return link; }
    public String getCategory() { return category; }
}
