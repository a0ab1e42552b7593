/*
 * Gives typed, non-null handles to the nine views of a password-reset screen, so activity code can
 * reach them without lookups. A concrete subclass finds each view in the inflated tree and passes
 * it to the protected constructor, which stores it once in a final field.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
    /**
     * Editable email text, kept apart from its Material wrapper below, so callers can read the
     * input here and style the wrapper.
     */
    @NonNull
    public final TextInputEditText emailAddress;

    @NonNull
    public final TextInputLayout emailAddressLayout;

    @NonNull
    public final RelativeLayout forgetContainer;

    @NonNull
    public final ImageView forgetImageView;

    @NonNull
    public final View logoBackground;

    @NonNull
    public final View logoBorder;

    @NonNull
    public final ImageView menuLogo;

    @NonNull
    public final TextView submit;

    @NonNull
    public final TextView title;

    /**
     * The base class receives _localFieldCount, the number of observable fields it must track; the
     * views are assigned in parameter order.
     */
    protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText emailAddress, TextInputLayout emailAddressLayout, RelativeLayout forgetContainer, ImageView forgetImageView, View logoBackground, View logoBorder, ImageView menuLogo, TextView submit, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailAddress = emailAddress;
        this.emailAddressLayout = emailAddressLayout;
        this.forgetContainer = forgetContainer;
        this.forgetImageView = forgetImageView;
        this.logoBackground = logoBackground;
        this.logoBorder = logoBorder;
        this.menuLogo = menuLogo;
        this.submit = submit;
        this.title = title;
    }
}
