/*
 * Binds items into item_row rows that show only the title unless fromIndustry is set.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.content.Context;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.model.IndustryNewsAndEvents;

import java.util.List;

public class NewsAndEventsAdapter extends RowAdapter<IndustryNewsAndEvents> {
    // Industry items show their date under the title.
    public boolean fromIndustry;

    public NewsAndEventsAdapter(Context context, List<IndustryNewsAndEvents> items) {
        super(items, R.layout.item_row);
    }

    @Override
    protected void bind(Holder holder, IndustryNewsAndEvents item) {
        holder.show(holder.title, item.getTitle());
        // With fromIndustry false, the subtitle gets "" and Holder.show collapses it with GONE.
        holder.show(holder.subtitle, fromIndustry ? item.getDate() : "");
    }
}
