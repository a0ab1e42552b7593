/*
 * Base binding for the member union card layout. It exposes a single FrameLayout and forwards the
 * binding component, root and local field count to ViewDataBinding.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMemberUnionCardBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cardContainer;

    /**
     * A subclass must pass the container view. The field is marked non-null.
     */
    protected ActivityMemberUnionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout cardContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
    }
}
