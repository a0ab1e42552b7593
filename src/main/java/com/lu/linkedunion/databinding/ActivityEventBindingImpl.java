/*
 * Looks up the events screen's ten views by id, casts them into the parent's fields, and runs a
 * rebind cycle that has nothing to bind. Ids map to slots 1 to 10 of the array that mapBindings
 * fills, with slot 0 left for the root. The private constructor then reads those slots in the
 * parent's parameter order. With no variables or observed fields, the dirty flags only move
 * between 1 and 0.
 */
package com.lu.linkedunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;

public class ActivityEventBindingImpl extends ActivityEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendarButton, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.ibPrev, 3);
        sViewsWithIds.put(R.id.monthLabel, 4);
        sViewsWithIds.put(R.id.IbNext, 5);
        // The calendar's id is compactCalendar_view while its field is compactCalendarView; slot 6
        // links the two.
        sViewsWithIds.put(R.id.compactCalendar_view, 6);
        sViewsWithIds.put(R.id.noEvensLabel, 7);
        sViewsWithIds.put(R.id.animateLayout, 8);
        sViewsWithIds.put(R.id.bottomView, 9);
        sViewsWithIds.put(R.id.loader, 10);
    }

    public ActivityEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is alphabetical, so slots are read out of sequence: slot 8 comes
        // first for animateLayout, and slot 5 for IbNext comes before slot 3 for ibPrev.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ToggleButton) bindings[1]
            , (com.github.sundeepk.compactcalendarview.CompactCalendarView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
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
     * Every bit is set until the constructor's invalidateAll reduces it to 1; executeBindings then
     * sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
