/*
 * Holds final references to the views of a second registration layout. CustomTextView labels are
 * paired with CustomEditText inputs for names, password and employeeID. emailAddress is a
 * TextInputEditText instead, and dateOfBirth is a CustomTextView rather than an input. The header
 * images, title, terms row, register TextView and root RelativeLayout are also held, and all are
 * set once by the constructor from views the subclass finds.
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
import com.lu.linkedunion.custom_views.CustomEditText;
import com.lu.linkedunion.custom_views.CustomTextView;

public abstract class ActivityRegisterTheme1Binding extends ViewDataBinding {
    /**
     * Unlike the other entries in this form, this is a CustomTextView, not an edit field.
     */
    @NonNull
    public final CustomTextView dateOfBirth;
    @NonNull
    public final CustomTextView dateOfBirthText;
    /**
     * The one input typed as TextInputEditText, not CustomEditText.
     */
    @NonNull
    public final TextInputEditText emailAddress;
    @NonNull
    public final CustomTextView emailText;
    @NonNull
    public final CustomEditText employeeID;
    @NonNull
    public final CustomTextView employeeIDText;
    @NonNull
    public final CustomEditText firstName;
    @NonNull
    public final CustomTextView firstNameText;
    @NonNull
    public final CustomEditText lastName;
    @NonNull
    public final CustomTextView lastNameText;
    @NonNull
    public final ImageView menuLogo;
    @NonNull
    public final CustomEditText password;
    @NonNull
    public final CustomTextView passwordText;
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
     * The 20 view parameters follow alphabetical field order. The subclass casts its slots in this
     * same sequence, so a reorder on either side mismatches fields or throws ClassCastException
     * where types differ.
     */
    protected ActivityRegisterTheme1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomTextView dateOfBirth, CustomTextView dateOfBirthText,
            TextInputEditText emailAddress, CustomTextView emailText, CustomEditText employeeID,
            CustomTextView employeeIDText, CustomEditText firstName, CustomTextView firstNameText,
            CustomEditText lastName, CustomTextView lastNameText, ImageView menuLogo,
            CustomEditText password, CustomTextView passwordText, TextView register,
            RelativeLayout registerContainer, ImageView registerImageView, CheckBox termsCheckBox,
            RelativeLayout termsLayout, TextView termsText, TextView title) {
        // The base stores the component, root and observed-field count before the views are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.dateOfBirth = dateOfBirth;
        this.dateOfBirthText = dateOfBirthText;
        this.emailAddress = emailAddress;
        this.emailText = emailText;
        this.employeeID = employeeID;
        this.employeeIDText = employeeIDText;
        this.firstName = firstName;
        this.firstNameText = firstNameText;
        this.lastName = lastName;
        this.lastNameText = lastNameText;
        this.menuLogo = menuLogo;
        this.password = password;
        this.passwordText = passwordText;
        this.register = register;
        // This receives bindings[0], the layout root, not a view looked up by id.
        this.registerContainer = registerContainer;
        this.registerImageView = registerImageView;
        this.termsCheckBox = termsCheckBox;
        this.termsLayout = termsLayout;
        this.termsText = termsText;
        this.title = title;
    }
}
