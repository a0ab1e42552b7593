/*
 * Binds each Bill into an item_row row with the title on top and the date beneath; an empty date
 * hides the subtitle through Holder.show.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.content.Context;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.model.Bill;

import java.util.List;

public class BillAdapter extends RowAdapter<Bill> {
    public BillAdapter(Context context, List<Bill> bills) {
        super(bills, R.layout.item_row);
    }

    @Override
    protected void bind(Holder holder, Bill bill) {
        holder.show(holder.title, bill.getTitle());
        holder.show(holder.subtitle, bill.getDate());
    }
}
