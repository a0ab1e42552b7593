/*
 * Locates the 17 id-tagged views of the workplace-organizing form under a root and hands them,
 * together with the root, to the base binding. An id-to-slot table drives the lookup, and the
 * private constructor casts each slot into place. A single dirty flag, guarded by the instance
 * lock, connects invalidateAll, hasPendingBindings and executeBindings. Variables and observed
 * fields are not used, so those hooks accept or ignore input without touching the views.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityOrganizeMyWorkPlaceBindingImpl extends ActivityOrganizeMyWorkPlaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the 17 view ids to slots 1 through 17 of the array that mapBindings fills; slot 0 is
     * reserved for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.firstNameText, 1);
        sViewsWithIds.put(R.id.firstName, 2);
        sViewsWithIds.put(R.id.lastNameText, 3);
        sViewsWithIds.put(R.id.lastName, 4);
        sViewsWithIds.put(R.id.emailText, 5);
        sViewsWithIds.put(R.id.emailAddress, 6);
        sViewsWithIds.put(R.id.phoneNumText, 7);
        sViewsWithIds.put(R.id.phoneNum, 8);
        sViewsWithIds.put(R.id.zipCode, 9);
        sViewsWithIds.put(R.id.employerText, 10);
        sViewsWithIds.put(R.id.employer, 11);
        sViewsWithIds.put(R.id.occupationText, 12);
        sViewsWithIds.put(R.id.occupation, 13);
        sViewsWithIds.put(R.id.howManyPpl, 14);
        sViewsWithIds.put(R.id.issueWorkplaceText, 15);
        sViewsWithIds.put(R.id.issueWorkplace, 16);
        sViewsWithIds.put(R.id.submit, 17);
    }

    public ActivityOrganizeMyWorkPlaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 18 is the root plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityOrganizeMyWorkPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.zipCode maps to 9, so bindings[9] is cast to CustomEditText and passed last,
        // landing in zipCode. bindings[0], the root, becomes organizeContainer.
        super(bindingComponent, root, 0
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[14]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[9]
            );
        setRootTag(root);
        // Marks the one dirty bit and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // Reports every variableId as handled and keeps nothing, so setting any variable changes
        // neither the views nor the dirty flag.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so nothing is observed and no change ever
        // calls for a rebind.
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
     * Initialized with all 64 bits set. The constructor's invalidateAll then sets it to 0x1L, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
