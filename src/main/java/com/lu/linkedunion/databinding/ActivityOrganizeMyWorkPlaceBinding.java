/*
 * Holds final references to the views of a workplace-organizing form. Label TextViews are paired
 * with CustomEditText inputs for first and last name, email, phone, employer, occupation and the
 * issueWorkplace text. The zipCode and howManyPpl inputs have no label field, and there is also a
 * submit TextView and the enclosing RelativeLayout. The subclass looks up these views and passes
 * them to the constructor, so they stay fixed for the life of the binding.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.custom_views.CustomEditText;

public abstract class ActivityOrganizeMyWorkPlaceBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditText emailAddress;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final CustomEditText employer;
    @NonNull
    public final TextView employerText;
    @NonNull
    public final CustomEditText firstName;
    @NonNull
    public final TextView firstNameText;
    @NonNull
    public final CustomEditText howManyPpl;
    @NonNull
    public final CustomEditText issueWorkplace;
    @NonNull
    public final TextView issueWorkplaceText;
    @NonNull
    public final CustomEditText lastName;
    @NonNull
    public final TextView lastNameText;
    @NonNull
    public final CustomEditText occupation;
    @NonNull
    public final TextView occupationText;
    @NonNull
    public final RelativeLayout organizeContainer;
    @NonNull
    public final CustomEditText phoneNum;
    @NonNull
    public final TextView phoneNumText;
    @NonNull
    public final TextView submit;
    @NonNull
    public final CustomEditText zipCode;

    /**
     * Parameters run in alphabetical field order, and the subclass casts its slots in exactly this
     * order. Reordering either side assigns views to the wrong fields, or throws
     * ClassCastException where the types differ.
     */
    protected ActivityOrganizeMyWorkPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomEditText emailAddress, TextView emailText, CustomEditText employer,
            TextView employerText, CustomEditText firstName, TextView firstNameText,
            CustomEditText howManyPpl, CustomEditText issueWorkplace, TextView issueWorkplaceText,
            CustomEditText lastName, TextView lastNameText, CustomEditText occupation,
            TextView occupationText, RelativeLayout organizeContainer, CustomEditText phoneNum,
            TextView phoneNumText, TextView submit, CustomEditText zipCode) {
        // The base records the component, root and observed-field count before the view fields
        // below are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailAddress = emailAddress;
        this.emailText = emailText;
        this.employer = employer;
        this.employerText = employerText;
        this.firstName = firstName;
        this.firstNameText = firstNameText;
        this.howManyPpl = howManyPpl;
        this.issueWorkplace = issueWorkplace;
        this.issueWorkplaceText = issueWorkplaceText;
        this.lastName = lastName;
        this.lastNameText = lastNameText;
        this.occupation = occupation;
        this.occupationText = occupationText;
        // In the subclass this receives slot 0 of the mapped array, which is the layout's root
        // view and not a child found by id.
        this.organizeContainer = organizeContainer;
        this.phoneNum = phoneNum;
        this.phoneNumText = phoneNumText;
        this.submit = submit;
        this.zipCode = zipCode;
    }
}
