/*
 * Holds one gallery entry read from JSON, with Gson mapping each field from the key in its
 * @SerializedName, and a getter and setter for every field. Being Serializable, an instance can be
 * put into an Intent extra or Bundle as a whole.
 */
package com.lu.linkedunion.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gallery implements Serializable {

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    @SerializedName("gallery_description")
    String gallery_description;

    /**
     * Defaults to "0" because Gson leaves a field untouched when its key is absent, so an entry
     * without is_private keeps this value while the other fields stay null.
     */
    @SerializedName("is_private")
    String is_private="0";

    @SerializedName("image")
    String image;

    @SerializedName("categoryID")
    String categoryID;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGalleryDescription() {
        return gallery_description;
    }

    public String getIsPrivate() {
        return is_private;
    }

    public String getImage() {
        return image;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setGalleryDescription(String gallery_description) {
        this.gallery_description = gallery_description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPrivate(String is_private) {
        this.is_private = is_private;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
