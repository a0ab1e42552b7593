/*
 * Looks up the 18 id-tagged views of this workplace form layout under a root and gives them, with
 * the root itself, to the base binding. The static table fixes which array slot each id lands in,
 * and the private constructor casts every slot to its field's type. invalidateAll,
 * hasPendingBindings and executeBindings then share one dirty flag under the instance lock.
 * Variable setting and field observation are stubbed, because nothing in the layout is bound.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityOrganizeMyWorkPlaceTheme1BindingImpl extends ActivityOrganizeMyWorkPlaceTheme1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the 18 ids to slots 1 through 18. Compared with the other organize layout,
     * descriptionLayout takes slot 1 and every later id shifts up by one.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.descriptionLayout, 1);
        sViewsWithIds.put(R.id.firstNameText, 2);
        sViewsWithIds.put(R.id.firstName, 3);
        sViewsWithIds.put(R.id.lastNameText, 4);
        sViewsWithIds.put(R.id.lastName, 5);
        sViewsWithIds.put(R.id.emailText, 6);
        sViewsWithIds.put(R.id.emailAddress, 7);
        sViewsWithIds.put(R.id.phoneNumText, 8);
        sViewsWithIds.put(R.id.phoneNum, 9);
        sViewsWithIds.put(R.id.zipCode, 10);
        sViewsWithIds.put(R.id.employerText, 11);
        sViewsWithIds.put(R.id.employer, 12);
        sViewsWithIds.put(R.id.occupationText, 13);
        sViewsWithIds.put(R.id.occupation, 14);
        sViewsWithIds.put(R.id.howManyPpl, 15);
        sViewsWithIds.put(R.id.issueWorkplaceText, 16);
        sViewsWithIds.put(R.id.issueWorkplace, 17);
        sViewsWithIds.put(R.id.submit, 18);
    }

    public ActivityOrganizeMyWorkPlaceTheme1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: slot 0 holds the root and slots 1 to 18 hold the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityOrganizeMyWorkPlaceTheme1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.submit maps to 18, so bindings[18] is cast to TextView and becomes submit.
        // bindings[1] becomes descriptionLayout, and bindings[0] becomes organizeContainer. The
        // casts go in the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[15]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.lu.linkedunion.custom_views.CustomEditText) bindings[10]
            );
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind. Until executeBindings runs,
        // hasPendingBindings returns true.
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
        // Every variableId is accepted and discarded. Nothing is stored, and no rebind is
        // triggered.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields registered, no change notification can arrive, so this always
        // declines a rebind.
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
     * All bits start set. The constructor's invalidateAll narrows this to 0x1L, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
