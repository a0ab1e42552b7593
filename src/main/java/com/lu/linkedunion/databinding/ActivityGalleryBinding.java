/*
 * Exposes typed handles to the four views of a gallery screen: a swipe-refresh container, a
 * RecyclerView, a ProgressBar and an ErrorScreen. The subclass supplies them, and the protected
 * constructor stores each in a final field.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lu.linkedunion.custom_views.ErrorScreen;

public abstract class ActivityGalleryBinding extends ViewDataBinding {
    @NonNull
    public final ErrorScreen errorScreen;

    @NonNull
    public final RecyclerView galleryView;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final SwipeRefreshLayout newsSwipeRefresh;

    /**
     * Stores the views in parameter order after the base class records the root and the local
     * field count.
     */
    protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, ErrorScreen errorScreen, RecyclerView galleryView, ProgressBar loader, SwipeRefreshLayout newsSwipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorScreen = errorScreen;
        this.galleryView = galleryView;
        this.loader = loader;
        this.newsSwipeRefresh = newsSwipeRefresh;
    }
}
