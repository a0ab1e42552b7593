/*
 * Gives the bill screen typed, non-null references to its four views: a swipe-refresh container,
 * the list inside it, the error screen and a loader. The subclass looks the views up and passes
 * them to the protected constructor, after which the final fields never change.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lu.linkedunion.custom_views.ErrorScreen;

public abstract class ActivityBillBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView billListView;

    @NonNull
    public final ErrorScreen errorScreen;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final SwipeRefreshLayout newsSwipeRefresh;

    protected ActivityBillBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView billListView, ErrorScreen errorScreen, ProgressBar loader, SwipeRefreshLayout newsSwipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billListView = billListView;
        this.errorScreen = errorScreen;
        this.loader = loader;
        this.newsSwipeRefresh = newsSwipeRefresh;
    }
}
