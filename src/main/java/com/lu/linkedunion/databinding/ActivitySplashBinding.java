package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ImageView splashImage;

    @NonNull
    public final ImageView splashLogo;

    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loader, ImageView splashImage, ImageView splashLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.splashImage = splashImage;
        this.splashLogo = splashLogo;
    }
}
