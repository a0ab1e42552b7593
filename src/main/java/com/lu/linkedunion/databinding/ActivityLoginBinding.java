/*
 * Holds typed, final references to the sixteen views of the login screen, so activity code can
 * reach them without any lookups. This base type only stores what its protected constructor
 * receives. A subclass finds the views, casts them and passes them in a fixed order, and the local
 * field count goes straight on to ViewDataBinding. Every field is marked non-null, so the subclass
 * must supply each view.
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

public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * The field carries exactly the name of its view id, capital letter included, so it reads like
     * the widget class. Callers reach it through a binding instance, as in binding.VideoView.
     */
    @NonNull
    public final android.widget.VideoView VideoView;
    @NonNull
    public final TextInputEditText emailAddress;
    @NonNull
    public final TextInputLayout emailAddressLayout;
    @NonNull
    public final CustomTextView forgotPass;
    @NonNull
    public final ImageView lang;
    @NonNull
    public final TextView login;
    @NonNull
    public final ImageView loginImageView;
    @NonNull
    public final TextView loginTitle;
    @NonNull
    public final View logoBackground;
    @NonNull
    public final View logoBorder;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final ImageView menuLogo;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextView register;
    @NonNull
    public final CustomTextView skip;

    /**
     * The parameters follow the alphabetical order of the field names, not the order of the
     * layout. Several share a type: three ImageView, three TextView and two View. Passing two of
     * them in swapped order would still compile but would bind the wrong view, so callers must
     * keep this exact order.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.VideoView VideoView, TextInputEditText emailAddress,
            TextInputLayout emailAddressLayout, CustomTextView forgotPass, ImageView lang,
            TextView login, ImageView loginImageView, TextView loginTitle, View logoBackground,
            View logoBorder, RelativeLayout mainLayout, ImageView menuLogo,
            TextInputEditText password, TextInputLayout passwordLayout, TextView register,
            CustomTextView skip) {
        // The local field count goes on unchanged. It tells ViewDataBinding how many observable
        // fields it has to listen to.
        super(_bindingComponent, _root, _localFieldCount);
        this.VideoView = VideoView;
        this.emailAddress = emailAddress;
        this.emailAddressLayout = emailAddressLayout;
        this.forgotPass = forgotPass;
        this.lang = lang;
        this.login = login;
        this.loginImageView = loginImageView;
        this.loginTitle = loginTitle;
        this.logoBackground = logoBackground;
        this.logoBorder = logoBorder;
        this.mainLayout = mainLayout;
        this.menuLogo = menuLogo;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.register = register;
        this.skip = skip;
    }
}
