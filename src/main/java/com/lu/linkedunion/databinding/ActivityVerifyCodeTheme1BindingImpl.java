/*
 * Connects the verify-code view tree to the typed fields of its abstract parent. At construction,
 * mapBindings walks the root and puts each view whose id is listed in sViewsWithIds at that index
 * of an 11-slot array. The private constructor then casts the slots into the parent's fields and
 * marks the binding dirty. The binding has no variables or observed fields, so mDirtyFlags is its
 * only state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityVerifyCodeTheme1BindingImpl extends ActivityVerifyCodeTheme1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.verifyImageView, 1);
        sViewsWithIds.put(R.id.menuLogo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.verifyDetail, 4);
        sViewsWithIds.put(R.id.verificationCodeText, 5);
        sViewsWithIds.put(R.id.verificationCode, 6);
        sViewsWithIds.put(R.id.verify, 7);
        sViewsWithIds.put(R.id.resend, 8);
        sViewsWithIds.put(R.id.chronometer, 9);
        sViewsWithIds.put(R.id.reload, 10);
    }

    public ActivityVerifyCodeTheme1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the highest index, 10, plus one, so every mapped index fits; for example
        // R.id.reload lands in slot 10 and becomes the reload field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityVerifyCodeTheme1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange, which reports no change. The casts follow the
        // parent's parameter order, so slot 9, the chronometer, comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Attaches this binding to root before invalidateAll, so the first rebind request comes
        // only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: the layout binds no variables.
            mDirtyFlags = 0x1L;
        }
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
        // Ignores the value and returns true for every id.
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
     * Starts with all 64 bits set, but the constructor's invalidateAll replaces this with 0x1
     * before the object is handed out.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
