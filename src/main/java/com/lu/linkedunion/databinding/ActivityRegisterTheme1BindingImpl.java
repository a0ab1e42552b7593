/*
 * Looks up the 19 id-tagged views of this registration layout under a root and passes them, along
 * with the root, to the base binding. The static id-to-slot table decides where mapBindings puts
 * each view, and the private constructor casts every slot to its field type. A single dirty flag,
 * locked on the instance, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings. No variables or observables are bound, so those hooks do no work.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityRegisterTheme1BindingImpl extends ActivityRegisterTheme1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 19 ids to slots 1 through 19, putting each label just before its input and register
     * last. Slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.registerImageView, 1);
        sViewsWithIds.put(R.id.menuLogo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.firstNameText, 4);
        sViewsWithIds.put(R.id.firstName, 5);
        sViewsWithIds.put(R.id.lastNameText, 6);
        sViewsWithIds.put(R.id.lastName, 7);
        sViewsWithIds.put(R.id.emailText, 8);
        sViewsWithIds.put(R.id.emailAddress, 9);
        sViewsWithIds.put(R.id.passwordText, 10);
        sViewsWithIds.put(R.id.password, 11);
        sViewsWithIds.put(R.id.employeeIDText, 12);
        sViewsWithIds.put(R.id.employeeID, 13);
        sViewsWithIds.put(R.id.dateOfBirthText, 14);
        sViewsWithIds.put(R.id.dateOfBirth, 15);
        sViewsWithIds.put(R.id.termsLayout, 16);
        sViewsWithIds.put(R.id.termsCheckBox, 17);
        sViewsWithIds.put(R.id.termsText, 18);
        sViewsWithIds.put(R.id.register, 19);
    }

    public ActivityRegisterTheme1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: one for the root and 19 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterTheme1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.dateOfBirth maps to 15, so bindings[15] is cast to CustomTextView and passed
        // first as dateOfBirth. R.id.emailAddress maps to 9 and is cast to TextInputEditText, and
        // bindings[0] becomes registerContainer.
        super(bindingComponent, root, 0
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[15]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[8]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[13]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[12]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[5]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[4]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[7]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[11]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        setRootTag(root);
        // Sets the one dirty bit and requests a rebind, so hasPendingBindings is true until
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
        // Every variableId is accepted and ignored, so no view or flag changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (a count of 0 was given to the base), so this never asks for a
        // rebind.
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
     * All bits start set. invalidateAll in the constructor sets 0x1L, and executeBindings returns
     * it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
