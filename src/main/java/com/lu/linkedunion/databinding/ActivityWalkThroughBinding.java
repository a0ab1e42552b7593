/*
 * Keeps final references to the five views of a walkthrough page: image, title, text, and the skip
 * and next controls. A subclass hands them in after the base binding is built.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.custom_views.CustomTextView;

public abstract class ActivityWalkThroughBinding extends ViewDataBinding {
    @NonNull
    public final TextView next;

    @NonNull
    public final TextView skip;

    @NonNull
    public final ImageView walkImage;

    @NonNull
    public final CustomTextView walkText;

    @NonNull
    public final CustomTextView walkTitle;

    /**
     * The parameters follow alphabetical field order. next and skip are both TextView, and
     * walkText and walkTitle are both CustomTextView, so swapping either pair would still compile.
     */
    protected ActivityWalkThroughBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView next, TextView skip, ImageView walkImage, CustomTextView walkText, CustomTextView walkTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.next = next;
        this.skip = skip;
        this.walkImage = walkImage;
        this.walkText = walkText;
        this.walkTitle = walkTitle;
    }
}
