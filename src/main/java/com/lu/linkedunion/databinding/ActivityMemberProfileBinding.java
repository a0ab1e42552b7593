/*
 * Holds final references to the seventeen views of the member profile screen: the buttons, lists,
 * labels and bars that activity code sets up. The protected constructor only copies its arguments
 * into the fields and passes the component, root and local field count to ViewDataBinding. Each
 * field is marked non-null, so a subclass has to supply every view in the parameter order.
 */
package com.lu.linkedunion.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;
import com.lu.linkedunion.custom_views.CustomTextView;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMemberProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView editButton;

    /**
     * One of two RecyclerView fields. The other is profileListView, so code that sets adapters
     * must pick the right one by name.
     */
    @NonNull
    public final RecyclerView gridListView;

    /**
     * One of three CircleButton fields, along with unionIdCardBtn and uploadIcon.
     */
    @NonNull
    public final CircleButton logOutBtn;

    @NonNull
    public final CustomTextView logoutText;

    @NonNull
    public final TextView memberTools;

    @NonNull
    public final RelativeLayout memberToolsContainer;

    @NonNull
    public final RelativeLayout myMemberTools;

    @NonNull
    public final TextView myProfile;

    @NonNull
    public final View navBar;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final RecyclerView profileListView;

    @NonNull
    public final CustomTextView profileNameTextView;

    @NonNull
    public final CustomTextView qrCodeText;

    @NonNull
    public final View secondTopBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final CircleButton unionIdCardBtn;

    @NonNull
    public final CircleButton uploadIcon;

    /**
     * The parameters follow the alphabetical order of the field names. Several share a type: three
     * CircleButton, three CustomTextView, three TextView, two RecyclerView, two RelativeLayout and
     * two View. Passing two of the same type in swapped order would still compile but would bind
     * the wrong view.
     */
    protected ActivityMemberProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView editButton, RecyclerView gridListView, CircleButton logOutBtn, CustomTextView logoutText, TextView memberTools, RelativeLayout memberToolsContainer, RelativeLayout myMemberTools, TextView myProfile, View navBar, CircleImageView profileImage, RecyclerView profileListView, CustomTextView profileNameTextView, CustomTextView qrCodeText, View secondTopBar, SwipeRefreshLayout swipeRefreshLayout, CircleButton unionIdCardBtn, CircleButton uploadIcon) {
        // The local field count goes on unchanged to set how many observables ViewDataBinding
        // listens to.
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.gridListView = gridListView;
        this.logOutBtn = logOutBtn;
        this.logoutText = logoutText;
        this.memberTools = memberTools;
        this.memberToolsContainer = memberToolsContainer;
        this.myMemberTools = myMemberTools;
        this.myProfile = myProfile;
        this.navBar = navBar;
        this.profileImage = profileImage;
        this.profileListView = profileListView;
        this.profileNameTextView = profileNameTextView;
        this.qrCodeText = qrCodeText;
        this.secondTopBar = secondTopBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.unionIdCardBtn = unionIdCardBtn;
        this.uploadIcon = uploadIcon;
    }
}
