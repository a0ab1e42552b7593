/*
 * Gives the events screen typed, non-null references to ten views. These are a calendar toggle, a
 * header with previous and next buttons around a month label, the calendar itself, a no-events
 * label, an animated layout, the list at the bottom and a loader. The subclass passes them in once
 * through the protected constructor, whose parameters run alphabetically, and the final fields
 * keep them for the binding's life.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

public abstract class ActivityEventBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout animateLayout;

    @NonNull
    public final RecyclerView bottomView;

    @NonNull
    public final ToggleButton calendarButton;

    @NonNull
    public final CompactCalendarView compactCalendarView;

    @NonNull
    public final LinearLayout header;

    /**
     * IbNext keeps its capital I, and the layout id R.id.IbNext uses the same spelling.
     */
    @NonNull
    public final ImageButton IbNext;

    @NonNull
    public final ImageButton ibPrev;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final TextView monthLabel;

    @NonNull
    public final TextView noEvensLabel;

    protected ActivityEventBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout animateLayout, RecyclerView bottomView, ToggleButton calendarButton, CompactCalendarView compactCalendarView, LinearLayout header, ImageButton IbNext, ImageButton ibPrev, ProgressBar loader, TextView monthLabel, TextView noEvensLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animateLayout = animateLayout;
        this.bottomView = bottomView;
        this.calendarButton = calendarButton;
        this.compactCalendarView = compactCalendarView;
        this.header = header;
        this.IbNext = IbNext;
        this.ibPrev = ibPrev;
        this.loader = loader;
        this.monthLabel = monthLabel;
        this.noEvensLabel = noEvensLabel;
    }
}
