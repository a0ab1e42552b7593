/*
 * Builds the concrete binding for the thirteen-view layout. A static table maps twelve view ids to
 * slots, mapBindings fills a thirteen-slot array from the root, and the private constructor casts
 * every slot into the parent's fields. No expressions are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a dirty flag. That flag is
 * guarded by the object's monitor, so a check on one thread sees a clear made on another.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityVerifyCodeBindingImpl extends ActivityVerifyCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 1 to 12. Slot 0 is left to the root, which the constructor casts to
        // RelativeLayout for verifyContainer.
        sViewsWithIds.put(R.id.verifyImageView, 1);
        sViewsWithIds.put(R.id.logoBorder, 2);
        sViewsWithIds.put(R.id.logoBackground, 3);
        sViewsWithIds.put(R.id.menuLogo, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.verifyDetail, 6);
        sViewsWithIds.put(R.id.verificationCodeLayout, 7);
        sViewsWithIds.put(R.id.verificationCode, 8);
        sViewsWithIds.put(R.id.verify, 9);
        sViewsWithIds.put(R.id.resend, 10);
        sViewsWithIds.put(R.id.chronometer, 11);
        sViewsWithIds.put(R.id.reload, 12);
    }

    public ActivityVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: index 0 for the root and 1 to 12 for the ids. Any new slot number must stay
        // below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: the first cast reads slot 11
        // and the last reads slot 1. Reordering either list means matching the indices again.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        // Records this binding on the root view so it can be found from the view later.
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
