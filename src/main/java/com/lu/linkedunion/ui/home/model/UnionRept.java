/*
 * Gson model of a union representative. image has no default and stays null when absent, is_public
 * maps to isPublic with a default of "0", and the other fields default to "".
 */
package com.lu.linkedunion.ui.home.model;

import com.google.gson.annotations.SerializedName;

public class UnionRept {
    String contact_id = "";
    String name = "";
    String designation = "";
    String image;
    String category = "";
    @SerializedName("is_public")
    String isPublic = "0";

    public String getContact_id() {
        return contact_id;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public String getIsPublic() {
        return isPublic;
    }
}
