/*
 * Fills RowAdapter's shared item_row layout with each Rsvp, putting the title in the title slot
 * and the date in the subtitle; the url is not shown.
 */
package com.lu.linkedunion.ui.rsvp.adapter;

import android.content.Context;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.adapter.RowAdapter;
import com.lu.linkedunion.ui.rsvp.model.Rsvp;

import java.util.List;

public class RsvpAdapter extends RowAdapter<Rsvp> {
    public RsvpAdapter(Context context, List<Rsvp> rsvps) {
        super(rsvps, R.layout.item_row);
    }

    @Override
    protected void bind(Holder holder, Rsvp rsvp) {
        holder.show(holder.title, rsvp.getTitle());
        holder.show(holder.subtitle, rsvp.getDate());
    }
}
