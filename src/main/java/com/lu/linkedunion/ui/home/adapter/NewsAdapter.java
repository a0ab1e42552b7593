/*
 * Binds each News item into an item_row row with its title and date; an empty date hides the
 * subtitle line.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.content.Context;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.model.News;

import java.util.List;

public class NewsAdapter extends RowAdapter<News> {
    public NewsAdapter(Context context, List<News> news) {
        super(news, R.layout.item_row);
    }

    @Override
    protected void bind(Holder holder, News news) {
        holder.show(holder.title, news.getTitle());
        holder.show(holder.subtitle, news.getDate());
    }
}
