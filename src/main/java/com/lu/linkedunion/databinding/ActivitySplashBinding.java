/*
 * Holds a final reference to the layout's single ImageView, set once by a subclass constructor.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView splashLogo;

    /**
     * _localFieldCount is forwarded unchanged to the base class.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView splashLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashLogo = splashLogo;
    }
}
