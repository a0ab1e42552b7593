/*
 * Holds direct references to the eleven views of the verify-code layout so callers can reach them
 * without looking them up. A subclass finds the views and passes them to the protected
 * constructor. The constructor stores each one in a final field once the base binding is set up,
 * and the fields never change after that.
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

public abstract class ActivityVerifyCodeTheme1Binding extends ViewDataBinding {
    @NonNull
    public final TextView chronometer;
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
    public final CustomTextView verificationCodeText;
    @NonNull
    public final TextView verify;
    @NonNull
    public final RelativeLayout verifyContainer;
    @NonNull
    public final CustomTextView verifyDetail;
    @NonNull
    public final ImageView verifyImageView;

    /**
     * The parameters come in alphabetical field order, not layout order, so a subclass must pass
     * them in exactly this order. There are four TextView and three ImageView parameters, so a
     * swapped pair would still compile and put a view in the wrong field; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ActivityVerifyCodeTheme1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView chronometer, ImageView menuLogo, ImageView reload, TextView resend,
            TextView title, TextInputEditText verificationCode, CustomTextView verificationCodeText,
            TextView verify, RelativeLayout verifyContainer, CustomTextView verifyDetail,
            ImageView verifyImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chronometer = chronometer;
        this.menuLogo = menuLogo;
        this.reload = reload;
        this.resend = resend;
        this.title = title;
        this.verificationCode = verificationCode;
        this.verificationCodeText = verificationCodeText;
        this.verify = verify;
        this.verifyContainer = verifyContainer;
        this.verifyDetail = verifyDetail;
        this.verifyImageView = verifyImageView;
    }
}
