/*
 * Holds final references to the four views of a notifications screen: an ErrorScreen, a
 * ProgressBar loader, a RecyclerView list and the SwipeRefreshLayout around it. A subclass finds
 * these views under a root and passes them to the single constructor, so each field is set once
 * and never reassigned.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lu.linkedunion.custom_views.ErrorScreen;

public abstract class ActivityNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final ErrorScreen errorScreen;
    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final RecyclerView notificationListView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    protected ActivityNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ErrorScreen errorScreen, ProgressBar loader, RecyclerView notificationListView,
            SwipeRefreshLayout swipeRefreshLayout) {
        // The base gets the component, the root and the count of observed objects before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.errorScreen = errorScreen;
        this.loader = loader;
        this.notificationListView = notificationListView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
