/*
 * Maps the theme-1 home view tree onto the base fields. Eight ids take slots 1 to 8, mapBindings
 * fills a nine-slot array with the root at 0, and the private constructor casts each slot.
 * Rebinding is only flag bookkeeping, since the layout feeds no data into its views.
 */
package com.lu.linkedunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityHomeTheme1BindingImpl extends ActivityHomeTheme1Binding {

    /**
     * There are no includes, so mapBindings has no nested layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homeBgImage, 1);
        sViewsWithIds.put(R.id.homeTopBar, 2);
        sViewsWithIds.put(R.id.notificationBtn, 3);
        sViewsWithIds.put(R.id.homeTitle, 4);
        sViewsWithIds.put(R.id.profileBtn, 5);
        sViewsWithIds.put(R.id.navigationGrid, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.errorScreen, 8);
    }

    public ActivityHomeTheme1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the highest slot index, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHomeTheme1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 holds navigationGrid and slot 7 the loader, one lower than in the default home
        // table because menuLogo is absent.
        super(bindingComponent, root, 0
            , (com.lu.linkedunion.custom_views.ErrorScreen) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.lu.linkedunion.custom_views.CustomTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Removes the marker tag that mapBindings matched on the root, so the view carries no
        // stale tag.
        root.setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before a bind is queued.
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
