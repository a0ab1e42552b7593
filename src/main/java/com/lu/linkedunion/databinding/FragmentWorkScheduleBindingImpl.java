/*
 * Binding with no view fields, variables or observed fields, so it skips mapBindings and tracks
 * only one dirty flag. The constructor sets that flag through invalidateAll, executeBindings
 * clears it, and hasPendingBindings returns true while it is not zero.
 */
package com.lu.linkedunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentWorkScheduleBindingImpl extends FragmentWorkScheduleBinding {

    public FragmentWorkScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 0 local fields fits onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        // Attaches to root first, then invalidateAll marks the binding pending and requests a
        // rebind.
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
        // Accepts any id with a true result, discarding the value.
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
     * Every bit is set at first; the constructor's invalidateAll lowers it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
