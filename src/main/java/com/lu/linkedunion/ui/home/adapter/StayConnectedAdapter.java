/*
 * Binds each StayConnected link into an item_row row with its name above and the link text below;
 * either line is hidden when empty.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.content.Context;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.model.StayConnected;

import java.util.List;

public class StayConnectedAdapter extends RowAdapter<StayConnected> {
    public StayConnectedAdapter(Context context, List<StayConnected> links) {
        super(links, R.layout.item_row);
    }

    @Override
    protected void bind(Holder holder, StayConnected link) {
        holder.show(holder.title, link.getName());
        holder.show(holder.subtitle, link.getLink());
    }
}
