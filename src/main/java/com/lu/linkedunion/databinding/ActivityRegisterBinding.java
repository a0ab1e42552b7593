/*
 * Holds final references to the views of a registration screen. Six TextInputEditText inputs (dob,
 * emailAddress, employeeId, firstName, lastName and password) each have their own TextInputLayout
 * wrapper. There are also logo views, a header image and title, a terms row with a CheckBox and
 * text, a register TextView, and the root RelativeLayout. A subclass locates all of these and
 * passes them through the one constructor, so every field is final and set exactly once.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText dob;
    @NonNull
    public final TextInputLayout dobLayout;
    @NonNull
    public final TextInputEditText emailAddress;
    @NonNull
    public final TextInputLayout emailAddressLayout;
    @NonNull
    public final TextInputEditText employeeId;
    @NonNull
    public final TextInputLayout employeeIdLayout;
    @NonNull
    public final TextInputEditText firstName;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final TextInputEditText lastName;
    @NonNull
    public final TextInputLayout lastNameLayout;
    /**
     * logoBackground and logoBorder are typed only as View, so callers get only View methods on
     * them unless they cast.
     */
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
    public final TextView register;
    @NonNull
    public final RelativeLayout registerContainer;
    @NonNull
    public final ImageView registerImageView;
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final RelativeLayout termsLayout;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView title;

    /**
     * The 22 view parameters are in alphabetical field order. The subclass's casts must match this
     * order exactly, or views are swapped between fields, or ClassCastException is thrown where
     * the types differ.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText dob, TextInputLayout dobLayout, TextInputEditText emailAddress,
            TextInputLayout emailAddressLayout, TextInputEditText employeeId,
            TextInputLayout employeeIdLayout, TextInputEditText firstName,
            TextInputLayout firstNameLayout, TextInputEditText lastName,
            TextInputLayout lastNameLayout, View logoBackground, View logoBorder, ImageView menuLogo,
            TextInputEditText password, TextInputLayout passwordLayout, TextView register,
            RelativeLayout registerContainer, ImageView registerImageView, CheckBox termsCheckBox,
            RelativeLayout termsLayout, TextView termsText, TextView title) {
        // The base must receive the component, root and observed-field count before any of the
        // view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.dob = dob;
        this.dobLayout = dobLayout;
        this.emailAddress = emailAddress;
        this.emailAddressLayout = emailAddressLayout;
        this.employeeId = employeeId;
        this.employeeIdLayout = employeeIdLayout;
        this.firstName = firstName;
        this.firstNameLayout = firstNameLayout;
        this.lastName = lastName;
        this.lastNameLayout = lastNameLayout;
        this.logoBackground = logoBackground;
        this.logoBorder = logoBorder;
        this.menuLogo = menuLogo;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.register = register;
        // This is given slot 0 of the mapped array, the layout root, rather than a child found by
        // id.
        this.registerContainer = registerContainer;
        this.registerImageView = registerImageView;
        this.termsCheckBox = termsCheckBox;
        this.termsLayout = termsLayout;
        this.termsText = termsText;
        this.title = title;
    }
}
