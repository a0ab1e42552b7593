/*
 * Binds each representative into an item_union_rept row: the photo through loadImage, which shows
 * the no-image placeholder while loading, then the name and the designation, each hidden when
 * empty.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.content.Context;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.model.UnionRept;

import java.util.List;

public class UnionReptAdapter extends RowAdapter<UnionRept> {
    public UnionReptAdapter(List<UnionRept> representatives, Context context) {
        super(representatives, R.layout.item_union_rept);
    }

    @Override
    protected void bind(Holder holder, UnionRept rept) {
        loadImage(holder.image, rept.getImage());
        holder.show(holder.title, rept.getName());
        holder.show(holder.subtitle, rept.getDesignation());
    }
}
