/*
 * Keeps final references to six views of a workplace violation screen: an intro text, an image,
 * the checkImageLayout and violationContainer layouts, and the addPhoto and next text views. A
 * subclass supplies them once through the protected constructor, and the fields stay fixed after
 * that.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.custom_views.CustomTextView;

public abstract class ActivityWorkPlaceViolationBinding extends ViewDataBinding {
    @NonNull
    public final TextView addPhoto;

    @NonNull
    public final RelativeLayout checkImageLayout;

    @NonNull
    public final TextView next;

    @NonNull
    public final RelativeLayout violationContainer;

    @NonNull
    public final ImageView violationImage;

    @NonNull
    public final CustomTextView violationIntro;

    /**
     * The arguments follow alphabetical field order. The two RelativeLayouts and the two TextViews
     * share types, so a swap would compile unnoticed.
     */
    protected ActivityWorkPlaceViolationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addPhoto, RelativeLayout checkImageLayout, TextView next, RelativeLayout violationContainer, ImageView violationImage, CustomTextView violationIntro) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhoto = addPhoto;
        this.checkImageLayout = checkImageLayout;
        this.next = next;
        this.violationContainer = violationContainer;
        this.violationImage = violationImage;
        this.violationIntro = violationIntro;
    }
}
