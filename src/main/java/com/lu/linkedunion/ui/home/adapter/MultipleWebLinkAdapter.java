/*
 * Binds each MultipleWebLink into an item_row row with the title above and the raw URL below;
 * Holder.show hides either line when its text is empty.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.content.Context;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.model.MultipleWebLink;

import java.util.List;

public class MultipleWebLinkAdapter extends RowAdapter<MultipleWebLink> {
    public MultipleWebLinkAdapter(Context context, List<MultipleWebLink> links) {
        super(links, R.layout.item_row);
    }

    @Override
    protected void bind(Holder holder, MultipleWebLink link) {
        holder.show(holder.title, link.getTitle());
        holder.show(holder.subtitle, link.getUrl());
    }
}
