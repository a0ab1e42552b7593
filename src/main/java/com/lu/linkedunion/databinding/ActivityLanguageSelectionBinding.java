/*
 * Gives typed, non-null handles to the five views of a language-choice screen: English and Spanish
 * text options, a background image, a CustomTextView title and a logo. The subclass finds them,
 * and the protected constructor stores each in a final field.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.custom_views.CustomTextView;

public abstract class ActivityLanguageSelectionBinding extends ViewDataBinding {
    @NonNull
    public final TextView english;

    @NonNull
    public final ImageView langBgImage;

    @NonNull
    public final CustomTextView langTitle;

    @NonNull
    public final ImageView menuLogo;

    @NonNull
    public final TextView spanish;

    /**
     * Views arrive in field-name order, with english first.
     */
    protected ActivityLanguageSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView english, ImageView langBgImage, CustomTextView langTitle, ImageView menuLogo, TextView spanish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.english = english;
        this.langBgImage = langBgImage;
        this.langTitle = langTitle;
        this.menuLogo = menuLogo;
        this.spanish = spanish;
    }
}
