/*
 * Finds the 21 id-tagged registration views under a root and passes them, with the root, to the
 * base binding. The static table assigns each id an array slot, mapBindings fills the array, and
 * the private constructor casts each slot in the base's parameter order. After construction, one
 * dirty flag under the instance lock links invalidateAll, hasPendingBindings and executeBindings.
 * The variable and field-change hooks accept or ignore calls, because the layout binds nothing.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 21 view ids to slots 1 through 21, with the header views first, each TextInputLayout
     * just before its input, and register last. Slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.registerImageView, 1);
        sViewsWithIds.put(R.id.logoBorder, 2);
        sViewsWithIds.put(R.id.logoBackground, 3);
        sViewsWithIds.put(R.id.menuLogo, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.firstNameLayout, 6);
        sViewsWithIds.put(R.id.firstName, 7);
        sViewsWithIds.put(R.id.lastNameLayout, 8);
        sViewsWithIds.put(R.id.lastName, 9);
        sViewsWithIds.put(R.id.emailAddressLayout, 10);
        sViewsWithIds.put(R.id.emailAddress, 11);
        sViewsWithIds.put(R.id.passwordLayout, 12);
        sViewsWithIds.put(R.id.password, 13);
        sViewsWithIds.put(R.id.employeeIdLayout, 14);
        sViewsWithIds.put(R.id.employeeId, 15);
        sViewsWithIds.put(R.id.dobLayout, 16);
        sViewsWithIds.put(R.id.dob, 17);
        sViewsWithIds.put(R.id.termsLayout, 18);
        sViewsWithIds.put(R.id.termsCheckBox, 19);
        sViewsWithIds.put(R.id.termsText, 20);
        sViewsWithIds.put(R.id.register, 21);
    }

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus the 21 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.dob maps to 17 and R.id.dobLayout to 16, so the first two arguments are
        // bindings[17] as TextInputEditText and bindings[16] as TextInputLayout. bindings[0], the
        // root, is passed as registerContainer.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            );
        setRootTag(root);
        // Raises the single dirty bit and asks the base for a rebind, so hasPendingBindings is
        // true until executeBindings clears the flag.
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
        // Any variableId is reported as handled while nothing is stored, so the call leaves the
        // views and dirty flag unchanged.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was told there are 0 observed fields, so no observable is ever tracked and a
        // change never requires a rebind.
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
     * Begins with all 64 bits set. The constructor's invalidateAll turns it into 0x1L, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
