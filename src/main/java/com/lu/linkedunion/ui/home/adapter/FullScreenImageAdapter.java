/*
 * Pages a ViewPager through the images array, with one FIT_CENTER ImageView per URL created on
 * demand and loaded through RowAdapter.loadImage. The page view itself is the key object handed
 * back to the pager, so isViewFromObject is an identity check and destroyItem removes that same
 * view.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

// One full-size image per page; a tap on a page goes to the listener set at that time.
public class FullScreenImageAdapter extends PagerAdapter {
    private final Activity activity;
    private final String[] images;
    private RowAdapter.OnItemClickListener listener;

    public FullScreenImageAdapter(Activity activity, String[] images) {
        this.activity = activity;
        this.images = images;
    }

    public void setOnItemClickListener(RowAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages rather than an exception.
        return images == null ? 0 : images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The listener field is read at tap time, so setOnItemClickListener works even after pages
        // exist; the position is the one captured when the page was made.
        page.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(v, position);
        });
        RowAdapter.loadImage(page, images[position]);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
