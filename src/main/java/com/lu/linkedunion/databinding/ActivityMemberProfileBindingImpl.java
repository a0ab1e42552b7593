/*
 * Fills the member profile binding from the inflated tree and runs a rebind cycle that binds
 * nothing. The static table gives view ids slots from 1 to 18. mapBindings fills a 19-slot array,
 * and the private constructor casts each slot into the base fields. Slot 0, the root, becomes
 * memberToolsContainer. A single dirty-flag word, guarded by this object's lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.lu.linkedunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityMemberProfileBindingImpl extends ActivityMemberProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must agree with the constructor's casts. For example,
        // R.id.union_id_card_btn goes to slot 10, which is cast to CircleButton and passed as
        // unionIdCardBtn.
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.edit_button, 2);
        sViewsWithIds.put(R.id.secondTopBar, 3);
        sViewsWithIds.put(R.id.profile_image, 5);
        sViewsWithIds.put(R.id.upload_icon, 6);
        sViewsWithIds.put(R.id.profile_name_textView, 7);
        sViewsWithIds.put(R.id.log_out_btn, 8);
        sViewsWithIds.put(R.id.logoutText, 9);
        sViewsWithIds.put(R.id.union_id_card_btn, 10);
        sViewsWithIds.put(R.id.qrCodeText, 11);
        sViewsWithIds.put(R.id.myProfile, 13);
        sViewsWithIds.put(R.id.memberTools, 14);
        sViewsWithIds.put(R.id.profileListView, 15);
        sViewsWithIds.put(R.id.myMemberTools, 16);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 17);
        sViewsWithIds.put(R.id.gridListView, 18);
    }

    public ActivityMemberProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18, and that bound sets the size of the array
        // mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMemberProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. The casts follow the base constructor's
        // alphabetical parameter order rather than the slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (at.markushi.ui.CircleButton) bindings[8]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[7]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[11]
            , (android.view.View) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
            , (at.markushi.ui.CircleButton) bindings[10]
            , (at.markushi.ui.CircleButton) bindings[6]
            );
        // memberToolsContainer is slot 0, which is the root view, so this clears the root's layout
        // tag now that it has been read.
        this.memberToolsContainer.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // Sets one dirty bit and asks for a rebind. The later pass only clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
