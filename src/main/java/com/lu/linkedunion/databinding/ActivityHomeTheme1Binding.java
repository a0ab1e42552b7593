/*
 * Gives typed, non-null handles to the eight views of the theme-1 home layout. These are the same
 * views as in the default home layout, minus the menu logo. The subclass resolves them from the
 * inflated tree, and the protected constructor stores each one in a final field.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.custom_views.ErrorScreen;

public abstract class ActivityHomeTheme1Binding extends ViewDataBinding {
    @NonNull
    public final ErrorScreen errorScreen;

    @NonNull
    public final ImageView homeBgImage;

    @NonNull
    public final CustomTextView homeTitle;

    @NonNull
    public final RelativeLayout homeTopBar;

    @NonNull
    public final ProgressBar loader;

    /**
     * A RecyclerView shows nothing until a layout manager and an adapter are attached, whether in
     * the layout or in code.
     */
    @NonNull
    public final RecyclerView navigationGrid;

    @NonNull
    public final ImageView notificationBtn;

    @NonNull
    public final ImageView profileBtn;

    /**
     * The base class keeps _localFieldCount to size its listeners for observable fields.
     */
    protected ActivityHomeTheme1Binding(Object _bindingComponent, View _root, int _localFieldCount, ErrorScreen errorScreen, ImageView homeBgImage, CustomTextView homeTitle, RelativeLayout homeTopBar, ProgressBar loader, RecyclerView navigationGrid, ImageView notificationBtn, ImageView profileBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorScreen = errorScreen;
        this.homeBgImage = homeBgImage;
        this.homeTitle = homeTitle;
        this.homeTopBar = homeTopBar;
        this.loader = loader;
        this.navigationGrid = navigationGrid;
        this.notificationBtn = notificationBtn;
        this.profileBtn = profileBtn;
    }
}
