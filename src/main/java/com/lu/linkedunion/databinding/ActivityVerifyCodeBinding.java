/*
 * Holds final references to thirteen views of one layout: a text input field, an input layout, a
 * CustomTextView, four text views, three images, two plain views and a relative-layout container.
 * A subclass constructor passes each view once, and none is reassigned afterwards. Callers
 * therefore reach the views directly rather than searching the hierarchy by id.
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
import com.lu.linkedunion.custom_views.CustomTextView;

public abstract class ActivityVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView chronometer;
    @NonNull
    public final View logoBackground;
    @NonNull
    public final View logoBorder;
    @NonNull
    public final ImageView menuLogo;
    @NonNull
    public final ImageView reload;
    @NonNull
    public final TextView resend;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextInputEditText verificationCode;
    @NonNull
    public final TextInputLayout verificationCodeLayout;
    @NonNull
    public final TextView verify;
    @NonNull
    public final RelativeLayout verifyContainer;
    @NonNull
    public final CustomTextView verifyDetail;
    @NonNull
    public final ImageView verifyImageView;

    /**
     * Parameters follow field order and are stored as passed. _localFieldCount goes to the base
     * class, which sizes its table of observed fields from it.
     */
    protected ActivityVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView chronometer, View logoBackground, View logoBorder, ImageView menuLogo,
            ImageView reload, TextView resend, TextView title, TextInputEditText verificationCode,
            TextInputLayout verificationCodeLayout, TextView verify, RelativeLayout verifyContainer,
            CustomTextView verifyDetail, ImageView verifyImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chronometer = chronometer;
        this.logoBackground = logoBackground;
        this.logoBorder = logoBorder;
        this.menuLogo = menuLogo;
        this.reload = reload;
        this.resend = resend;
        this.title = title;
        this.verificationCode = verificationCode;
        this.verificationCodeLayout = verificationCodeLayout;
        this.verify = verify;
        this.verifyContainer = verifyContainer;
        this.verifyDetail = verifyDetail;
        this.verifyImageView = verifyImageView;
    }
}
