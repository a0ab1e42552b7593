/*
 * Binds events into item_row rows with the name, the formatted start and end, and the location. In
 * list mode, the first event of each month also gets a month header.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.content.Context;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.model.Events;

import java.util.ArrayList;
import java.util.List;

public class EventAdapter extends RowAdapter<Events> {
    // Ids of the events that open a month in list mode; those rows carry the month-year header.
    public List<String> eventIDsWithHeaders = new ArrayList<>();
    /**
     * The header is shown only when this is true; otherwise every row gets "" and the header is
     * hidden.
     */
    public boolean listView;

    public EventAdapter(Context context, List<Events> events) {
        super(events, R.layout.item_row);
    }

    @Override
    protected void bind(Holder holder, Events event) {
        holder.show(holder.header, listView && eventIDsWithHeaders.contains(event.getId()) ? event.getMonthAndYear() : "");
        holder.show(holder.title, event.getName());
        holder.show(holder.subtitle, event.getStartDateFormatted() + " - " + event.getEndDateFormatted());
        holder.show(holder.detail, event.getLocation());
    }
}
