/*
 * Holds a screen's WebView and its ProgressBar loader, both passed in by a subclass and fixed for
 * the life of the binding.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final WebView webView;

    /**
     * loader comes before webView here, the reverse of their slots 2 and 1 in the subclass.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loader, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.webView = webView;
    }
}
