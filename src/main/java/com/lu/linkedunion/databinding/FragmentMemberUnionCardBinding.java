/*
 * Gives typed fields for the views of the fragment_member_union_card layout, such as the name,
 * department, contact lines, QR image and logo of the card. inflate builds the view tree from that
 * layout, and bind wraps an existing one. Both routes pass the layout id to ViewDataBinding, which
 * creates the concrete subclass. That subclass hands the resolved views to the protected
 * constructor, which stores each one in a final field.
 */
package com.lu.linkedunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.R;
import com.lu.linkedunion.custom_views.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Unlike the profile binding, the root LinearLayout has no public field here. It is held privately
 * by the subclass.
 */
public abstract class FragmentMemberUnionCardBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView cardAddress;

  @NonNull
  public final CustomTextView cardCellNo;

  @NonNull
  public final CustomTextView cardDepartment;

  @NonNull
  public final CustomTextView cardEmail;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final CustomTextView cardName;

  @NonNull
  public final ImageView qrCodeViewer;

  @NonNull
  public final View tileDivider;

  @NonNull
  public final CircleImageView uploadIcon;

  /**
   * The subclass supplies views in exactly this order, so changing the order changes which view
   * each field holds.
   */
  protected FragmentMemberUnionCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView cardAddress, CustomTextView cardCellNo,
      CustomTextView cardDepartment, CustomTextView cardEmail, ImageView cardLogo,
      CustomTextView cardName, ImageView qrCodeViewer, View tileDivider,
      CircleImageView uploadIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAddress = cardAddress;
    this.cardCellNo = cardCellNo;
    this.cardDepartment = cardDepartment;
    this.cardEmail = cardEmail;
    this.cardLogo = cardLogo;
    this.cardName = cardName;
    this.qrCodeViewer = qrCodeViewer;
    this.tileDivider = tileDivider;
    this.uploadIcon = uploadIcon;
  }

  /**
   * When attachToRoot is true the new tree is added to root. When it is false, root only informs
   * the layout params.
   */
  @NonNull
  public static FragmentMemberUnionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberUnionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberUnionCardBinding>inflateInternal(inflater, R.layout.fragment_member_union_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberUnionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment; the caller must place the returned root in a
   * container.
   */
  @NonNull
  @Deprecated
  public static FragmentMemberUnionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberUnionCardBinding>inflateInternal(inflater, R.layout.fragment_member_union_card, null, false, component);
  }

  /**
   * Expects the root view of this layout, and uses the default component.
   */
  public static FragmentMemberUnionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberUnionCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned by the superclass to this layout's type.
    return (FragmentMemberUnionCardBinding)bind(component, view, R.layout.fragment_member_union_card);
  }
}
