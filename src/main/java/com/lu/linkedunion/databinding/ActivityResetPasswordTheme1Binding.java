/*
 * Holds final references to nine views of another layout: two text input fields, two
 * CustomTextViews, two images, two text views and a relative-layout container. A subclass
 * constructor passes each view once and the fields stay fixed. Screens reach the views without
 * searching the hierarchy.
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

public abstract class ActivityResetPasswordTheme1Binding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText conPassword;
    @NonNull
    public final CustomTextView conPasswordText;
    @NonNull
    public final ImageView menuLogo;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final CustomTextView passwordText;
    @NonNull
    public final TextView reset;
    @NonNull
    public final RelativeLayout resetContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView verifyImageView;

    /**
     * Parameters follow field order and are assigned as passed. _localFieldCount goes to the base
     * class, which sizes its table of observed fields from it.
     */
    protected ActivityResetPasswordTheme1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText conPassword, CustomTextView conPasswordText, ImageView menuLogo,
            TextInputEditText password, CustomTextView passwordText, TextView reset,
            RelativeLayout resetContainer, TextView title, ImageView verifyImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conPassword = conPassword;
        this.conPasswordText = conPasswordText;
        this.menuLogo = menuLogo;
        this.password = password;
        this.passwordText = passwordText;
        this.reset = reset;
        this.resetContainer = resetContainer;
        this.title = title;
        this.verifyImageView = verifyImageView;
    }
}
