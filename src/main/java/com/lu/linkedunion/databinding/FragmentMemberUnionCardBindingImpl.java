/*
 * Concrete binding for the union card layout. A static table gives nine id'd views slots 1 to 9,
 * and mapBindings fills a ten-entry array whose slot 0 is the root LinearLayout. The constructor
 * casts each slot into the parent fields, keeps the root privately, and schedules a first rebind.
 * Nothing is data-bound, so the rebind cycle only sets, reports and clears one dirty bit, always
 * while synchronized on the binding.
 */
package com.lu.linkedunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class FragmentMemberUnionCardBindingImpl extends FragmentMemberUnionCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so none get bindings of their own.
        sIncludes = null;
        // Values are array slots. For example, card_address maps to 7, and the constructor passes
        // bindings[7] as cardAddress.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.upload_icon, 1);
        sViewsWithIds.put(R.id.card_name, 2);
        sViewsWithIds.put(R.id.card_department, 3);
        sViewsWithIds.put(R.id.tile_divider, 4);
        sViewsWithIds.put(R.id.card_cell_no, 5);
        sViewsWithIds.put(R.id.card_email, 6);
        sViewsWithIds.put(R.id.card_address, 7);
        sViewsWithIds.put(R.id.qr_code_viewer, 8);
        sViewsWithIds.put(R.id.card_logo, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMemberUnionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root at slot 0 plus the nine table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMemberUnionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the local field count, 0 because nothing is observed. The casts
        // follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[7]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[5]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[3]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Slot 0 is the root, which is not one of the public fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Gives the root this layout's tag string before the binding is associated with the root.
        this.mboundView0.setTag("layout/fragment_member_union_card_0");
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole binding; any nonzero value means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every variable id without storing it, because no expression here reads
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so observed-field updates never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state. There are no view assignments to run after it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
