/*
 * Exposes no views; it forwards the component, root and local field count to ViewDataBinding.
 */
package com.lu.linkedunion.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MemberToolsGridItemBinding extends ViewDataBinding {
    protected MemberToolsGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
