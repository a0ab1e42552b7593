/*
 * Fills the theme-1 login binding from an inflated view tree and keeps one dirty flag for its
 * rebind cycle. The static table maps twelve view ids to slots 1 to 12. mapBindings fills a
 * 13-slot array with the root in slot 0, and the private constructor casts each slot into the
 * matching base field. invalidateAll sets the flag to 1 and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it. All three use this object's lock, and no expressions
 * are evaluated.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityLoginTheme1BindingImpl extends ActivityLoginTheme1Binding {

    /**
     * With no included layouts, no nested bindings are created during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number here must agree with a cast in the private constructor. For example,
        // R.id.password sits in slot 7, which is cast to TextInputEditText and becomes the
        // password field.
        sViewsWithIds.put(R.id.loginImageView, 1);
        sViewsWithIds.put(R.id.VideoView, 2);
        sViewsWithIds.put(R.id.menuLogo, 3);
        sViewsWithIds.put(R.id.emailAddressLayout, 4);
        sViewsWithIds.put(R.id.emailAddress, 5);
        sViewsWithIds.put(R.id.passwordLayout, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.forgotPass, 8);
        sViewsWithIds.put(R.id.login, 9);
        sViewsWithIds.put(R.id.register, 10);
        sViewsWithIds.put(R.id.skip, 11);
        sViewsWithIds.put(R.id.lang, 12);
    }

    public ActivityLoginTheme1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 13 is the highest slot, 12, plus one for the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityLoginTheme1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. The casts are listed in the order of the
        // base constructor's parameters, and slot 0, the root, is passed as mainLayout.
        super(bindingComponent, root, 0
            , (android.widget.VideoView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[11]
            );
        // Attaches this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Leaves exactly one dirty bit set, so a single pending pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: the layout binds no variables.
            mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so scheduling does not happen while this object is
        // held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    /**
     * The starting value has all 64 bits set. The constructor's invalidateAll narrows it to 1, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
