/*
 * Gives typed, non-null handles to the seven views of an alternate password-reset layout. That
 * layout uses a CustomTextView label instead of a Material input wrapper and has no logo border or
 * background views. The subclass resolves each view, and the protected constructor stores it in a
 * final field.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lu.linkedunion.custom_views.CustomTextView;

public abstract class ActivityForgetPasswordTheme1Binding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText emailAddress;

    /**
     * Text view for the email entry; the layout must declare a CustomTextView here or the cast in
     * the subclass fails.
     */
    @NonNull
    public final CustomTextView emailText;

    @NonNull
    public final RelativeLayout forgetContainer;

    @NonNull
    public final ImageView forgetImageView;

    @NonNull
    public final ImageView menuLogo;

    @NonNull
    public final TextView submit;

    @NonNull
    public final TextView title;

    protected ActivityForgetPasswordTheme1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText emailAddress, CustomTextView emailText, RelativeLayout forgetContainer, ImageView forgetImageView, ImageView menuLogo, TextView submit, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailAddress = emailAddress;
        this.emailText = emailText;
        this.forgetContainer = forgetContainer;
        this.forgetImageView = forgetImageView;
        this.menuLogo = menuLogo;
        this.submit = submit;
        this.title = title;
    }
}
