/*
 * Binds each Gallery into an item_gallery row: the image through loadImage with its placeholder,
 * and the name, hidden when empty.
 */
package com.lu.linkedunion.ui.home.adapter;

import com.lu.linkedunion.R;
import com.lu.linkedunion.ui.home.model.Gallery;

import java.util.List;

public class GalleryAdapter extends RowAdapter<Gallery> {
    public GalleryAdapter(List<Gallery> galleries) {
        super(galleries, R.layout.item_gallery);
    }

    @Override
    protected void bind(Holder holder, Gallery gallery) {
        loadImage(holder.image, gallery.getImage());
        holder.show(holder.title, gallery.getName());
    }
}
