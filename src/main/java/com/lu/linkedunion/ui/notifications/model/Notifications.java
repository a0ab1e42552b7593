/*
 * Gson model of one notification: the annotated fields read the snake_case keys, and the rest
 * match their JSON names. Field initializers act as defaults for missing keys, so a notification
 * without a status reads as "0", which NotificationAdapter treats as unread. image has no default
 * and may be null.
 */
package com.lu.linkedunion.ui.notifications.model;

import com.google.gson.annotations.SerializedName;

public class Notifications {
    @SerializedName("one_signal_id")
    String oneSignalID = "";
    String title = "";
    String date = "";
    String image;
    String news_url = "";
    @SerializedName("push_message")
    String pushMessage = "";
    @SerializedName("notification_status")
    String notificationStatus = "0";

    public String getOneSignalID() {
        return oneSignalID;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public String getImage() {
        return image;
    }

    public String getNews_url() {
        return news_url;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    /**
     * Lets the status be changed locally, for example to "1", so the row stops showing as unread.
     */
    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
}
