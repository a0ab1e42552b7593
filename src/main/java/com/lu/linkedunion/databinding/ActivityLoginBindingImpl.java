/*
 * Fills the login binding from an inflated view tree and runs a minimal rebind cycle with no bound
 * expressions. The static table maps fifteen view ids to slots 1 to 15. mapBindings walks the tree
 * from the root and fills a 16-slot array, and the private constructor casts each slot into a base
 * field, with slot 0 becoming mainLayout. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty-flag word under this object's lock: it is set to 1, read, then cleared. Neither
 * variables nor field changes are observed.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the casts in the private constructor. For example, R.id.login
        // goes to slot 12, which is cast to TextView and passed as the login field.
        sViewsWithIds.put(R.id.loginImageView, 1);
        sViewsWithIds.put(R.id.VideoView, 2);
        sViewsWithIds.put(R.id.menuLogo, 3);
        sViewsWithIds.put(R.id.logoBorder, 4);
        sViewsWithIds.put(R.id.logoBackground, 5);
        sViewsWithIds.put(R.id.loginTitle, 6);
        sViewsWithIds.put(R.id.emailAddressLayout, 7);
        sViewsWithIds.put(R.id.emailAddress, 8);
        sViewsWithIds.put(R.id.passwordLayout, 9);
        sViewsWithIds.put(R.id.password, 10);
        sViewsWithIds.put(R.id.forgotPass, 11);
        sViewsWithIds.put(R.id.login, 12);
        sViewsWithIds.put(R.id.register, 13);
        sViewsWithIds.put(R.id.skip, 14);
        sViewsWithIds.put(R.id.lang, 15);
    }

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 16 covers the fifteen table slots plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable is watched. The casts follow the order of the
        // base constructor's parameters, not the slot numbers, and slot 0 (the root) becomes
        // mainLayout.
        super(bindingComponent, root, 0
            , (android.widget.VideoView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[14]
            );
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // Sets the dirty bit so the first pending-bindings pass runs; that pass then simply clears
        // the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: the layout binds no variables.
            mDirtyFlags = 0x1L;
        }
        // This call sits outside the synchronized block, so the lock is not held while the rebind
        // is being scheduled.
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
     * Any nonzero value means a rebind is pending. The all-ones starting value is replaced by 1
     * when the constructor calls invalidateAll, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
