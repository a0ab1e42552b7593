/*
 * Holds final references to eleven views of one layout: two text input fields, two input layouts,
 * two plain views, two images, two text views and a relative-layout container. A subclass
 * constructor supplies each view once, and the fields never change afterwards. Callers therefore
 * read the views directly instead of searching the hierarchy by id.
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

public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText conPassword;
    @NonNull
    public final TextInputLayout conPasswordLayout;
    @NonNull
    public final View logoBackground;
    @NonNull
    public final View logoBorder;
    @NonNull
    public final ImageView menuLogo;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextView reset;
    @NonNull
    public final RelativeLayout resetContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView verifyImageView;

    /**
     * Arguments arrive in the same order as the fields and are stored as passed. _localFieldCount
     * goes to the base class, which sizes its table of observed fields from it.
     */
    protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText conPassword, TextInputLayout conPasswordLayout, View logoBackground,
            View logoBorder, ImageView menuLogo, TextInputEditText password,
            TextInputLayout passwordLayout, TextView reset, RelativeLayout resetContainer,
            TextView title, ImageView verifyImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conPassword = conPassword;
        this.conPasswordLayout = conPasswordLayout;
        this.logoBackground = logoBackground;
        this.logoBorder = logoBorder;
        this.menuLogo = menuLogo;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.reset = reset;
        this.resetContainer = resetContainer;
        this.title = title;
        this.verifyImageView = verifyImageView;
    }
}
