/*
 * Model of one navigation entry. Every field defaults to "" except icon, which stays null when not
 * given, and member_tool, which defaults to "0".
 */
package com.lu.linkedunion.ui.home.model;

public class Navigation {
    String id = "";
    String name = "";
    String icon;
    String type = "";
    String url = "";
    String member_tool = "0";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getMember_tool() {
        return member_tool;
    }
}
