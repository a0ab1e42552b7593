/*
 * Gives typed fields for the views of the activity_member_profile_theme1 layout, so callers reach
 * each view as a field rather than by looking it up. The static inflate overloads build the view
 * tree from that layout resource, and the bind overloads wrap a tree that is already inflated.
 * Both paths hand the layout id to ViewDataBinding, which creates the concrete subclass. That
 * subclass resolves every view and passes them to the protected constructor, which stores each one
 * once in a final field.
 */
package com.lu.linkedunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import com.lu.linkedunion.R;
import com.lu.linkedunion.custom_views.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so instances come only through inflate or bind. memberToolsContainer is the root view
 * of the layout, and the rest are views found beneath it.
 */
public abstract class ActivityMemberProfileTheme1Binding extends ViewDataBinding {
  @NonNull
  public final TextView editButton;

  @NonNull
  public final RecyclerView gridListView;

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
  public final RelativeLayout profileImageWrapper;

  @NonNull
  public final RecyclerView profileListView;

  @NonNull
  public final CustomTextView profileNameTextView;

  @NonNull
  public final CustomTextView qrCodeText;

  @NonNull
  public final View secondTopBar;

  @NonNull
  public final LinearLayout selectTab;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CircleButton unionIdCardBtn;

  @NonNull
  public final CircleButton uploadIcon;

  /**
   * The parameter order is the contract with the subclass, which passes casted slots in this exact
   * sequence. Reordering or inserting a parameter would silently store a view in the wrong field
   * if the types still match. _localFieldCount is forwarded unchanged; the subclass passes 0.
   */
  protected ActivityMemberProfileTheme1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView editButton, RecyclerView gridListView, CircleButton logOutBtn,
      CustomTextView logoutText, TextView memberTools, RelativeLayout memberToolsContainer,
      RelativeLayout myMemberTools, TextView myProfile, View navBar, CircleImageView profileImage,
      RelativeLayout profileImageWrapper, RecyclerView profileListView,
      CustomTextView profileNameTextView, CustomTextView qrCodeText, View secondTopBar,
      LinearLayout selectTab, SwipeRefreshLayout swipeRefreshLayout, CircleButton unionIdCardBtn,
      CircleButton uploadIcon) {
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
    this.profileImageWrapper = profileImageWrapper;
    this.profileListView = profileListView;
    this.profileNameTextView = profileNameTextView;
    this.qrCodeText = qrCodeText;
    this.secondTopBar = secondTopBar;
    this.selectTab = selectTab;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.unionIdCardBtn = unionIdCardBtn;
    this.uploadIcon = uploadIcon;
  }

  /**
   * With a non-null root, the inflater can use that parent to build layout params, and
   * attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static ActivityMemberProfileTheme1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the fixed layout id together with the caller's component, so the same layout is
   * inflated whatever component is supplied.
   */
  @NonNull
  @Deprecated
  public static ActivityMemberProfileTheme1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberProfileTheme1Binding>inflateInternal(inflater, R.layout.activity_member_profile_theme1, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent with attachToRoot false, so the returned root has no parent and
   * the caller must add it to a container.
   */
  @NonNull
  public static ActivityMemberProfileTheme1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberProfileTheme1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberProfileTheme1Binding>inflateInternal(inflater, R.layout.activity_member_profile_theme1, null, false, component);
  }

  /**
   * For a view that was inflated from this layout without a binding, using the default component.
   */
  public static ActivityMemberProfileTheme1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberProfileTheme1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns the general ViewDataBinding type, so the cast narrows it to this
    // layout's binding.
    return (ActivityMemberProfileTheme1Binding)bind(component, view, R.layout.activity_member_profile_theme1);
  }
}
