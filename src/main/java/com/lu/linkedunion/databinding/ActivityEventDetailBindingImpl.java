/*
 * Finds the event detail views by id, passes them with the root into the parent binding, and runs
 * an empty rebind cycle. Twelve ids fill slots 1 to 12 of the mapBindings array, and the root
 * fills slot 0 and becomes the relativeLayout field. With no variables or observed fields, the
 * dirty flags only move between 1 after invalidateAll and 0 after executeBindings.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityEventDetailBindingImpl extends ActivityEventDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Listed in slot order; for example, R.id.popupEventDetails takes slot 12, which is cast
        // to the popupEventDetails TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuLogo, 1);
        sViewsWithIds.put(R.id.eventImage, 2);
        sViewsWithIds.put(R.id.popupEventName, 3);
        sViewsWithIds.put(R.id.popupEventStart, 4);
        sViewsWithIds.put(R.id.popupEventEnd, 5);
        sViewsWithIds.put(R.id.popupEventLocation, 6);
        sViewsWithIds.put(R.id.addEventsToCal, 7);
        sViewsWithIds.put(R.id.addEventsImg, 8);
        sViewsWithIds.put(R.id.addCal, 9);
        sViewsWithIds.put(R.id.shareBtn, 10);
        sViewsWithIds.put(R.id.qrCodeLayout, 11);
        sViewsWithIds.put(R.id.popupEventDetails, 12);
    }

    public ActivityEventDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root in slot 0 plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityEventDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to RelativeLayout, so the layout's root must be a RelativeLayout or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            );
        root.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll lowers it to 1 until
     * executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
