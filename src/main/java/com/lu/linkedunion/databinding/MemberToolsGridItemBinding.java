package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MemberToolsGridItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView img;

    @NonNull
    public final RelativeLayout navBg;

    @NonNull
    public final TextView title;

    protected MemberToolsGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView img, RelativeLayout navBg, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
        this.navBg = navBg;
        this.title = title;
    }
}
