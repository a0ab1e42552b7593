/*
 * Builds the concrete binding for the nine-view layout. mapBindings walks the root and places each
 * view whose id is in the static table at its slot. The private constructor casts those slots into
 * the parent's fields. With nothing bound, invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear a dirty flag. The flag is held under the object's monitor, so a check
 * from one thread sees a clear made on another.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityResetPasswordTheme1BindingImpl extends ActivityResetPasswordTheme1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 1 to 8. Slot 0 is left to the root, which becomes resetContainer.
        sViewsWithIds.put(R.id.verifyImageView, 1);
        sViewsWithIds.put(R.id.menuLogo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.passwordText, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.conPasswordText, 6);
        sViewsWithIds.put(R.id.conPassword, 7);
        sViewsWithIds.put(R.id.reset, 8);
    }

    public ActivityResetPasswordTheme1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: index 0 for the root and 1 to 8 for the ids. Each slot number in the table must
        // stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityResetPasswordTheme1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in field order, so the first reads slot 7 and the last reads slot 1, not
        // slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Attaches this binding to the root view so it can be looked up from the view later.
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
