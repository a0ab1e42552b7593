/*
 * Binding for the navigation_grid_item layout. It holds the grid cell's icon view and name text
 * view, and inflate creates the concrete binding from that layout resource.
 */
package com.lu.linkedunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;
import com.lu.linkedunion.custom_views.CustomTextView;

public abstract class NavigationGridItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView navIcon;

    @NonNull
    public final CustomTextView navName;

    protected NavigationGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView navIcon, CustomTextView navName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navIcon = navIcon;
        this.navName = navName;
    }

    @NonNull
    public static NavigationGridItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed. With attachToRoot false, as the grid adapter passes, the
        // RecyclerView attaches the cell itself.
        return ViewDataBinding.<NavigationGridItemBinding>inflateInternal(inflater, R.layout.navigation_grid_item, root, attachToRoot, null);
    }
}
