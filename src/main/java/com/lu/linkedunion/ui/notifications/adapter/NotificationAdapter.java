/*
 * Binds each Notifications object into RowAdapter's shared item_row layout. The title, push
 * message and date go to the title, subtitle and detail slots, and the read state sets the title
 * weight and the row background.
 */
package com.lu.linkedunion.ui.notifications.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.adapter.RowAdapter;
import com.lu.linkedunion.ui.notifications.model.Notifications;

import java.util.List;

// Unread rows (status not "1") have a bold title on a tinted background.
public class NotificationAdapter extends RowAdapter<Notifications> {
    public NotificationAdapter(Context context, List<Notifications> notifications) {
        super(notifications, R.layout.item_row);
    }

    @Override
    protected void bind(Holder holder, Notifications notification) {
        // Only the exact string "1" counts as read; any other status, including the default "0",
        // is unread.
        boolean unread = !"1".equals(notification.getNotificationStatus());
        holder.show(holder.title, notification.getTitle());
        holder.show(holder.subtitle, notification.getPushMessage());
        holder.show(holder.detail, notification.getDate());
        // Both the bold and the normal case are set, so a holder bound again never keeps an
        // earlier notification's style.
        holder.title.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setBackgroundColor(unread ? 0xFFE8F0FE : Color.TRANSPARENT);
    }
}
