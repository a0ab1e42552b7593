/*
 * Maps Android layout resource ids and view tags to the binding classes for each activity,
 * fragment and grid item layout listed here. A layout resource id is first turned into a small
 * local number from 1 to 49 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that
 * number, checks that the root view's tag names the same layout, and builds the matching binding
 * around that view. getLayoutId goes the other way, from a tag string back to the resource id,
 * through InnerLayoutIdLookup, while convertBrIdToString answers from InnerBrLookup. All tables
 * are static and filled once in static initializers, so no call order or instance state is
 * involved; collectDependencies adds the base adapters mapper beside this one.
 */
package com.lu.linkedunion;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lu.linkedunion.databinding.ActivityBillBindingImpl;
import com.lu.linkedunion.databinding.ActivityEventBindingImpl;
import com.lu.linkedunion.databinding.ActivityEventDetailBindingImpl;
import com.lu.linkedunion.databinding.ActivityFindMyElectedOfficialBindingImpl;
import com.lu.linkedunion.databinding.ActivityForgetPasswordBindingImpl;
import com.lu.linkedunion.databinding.ActivityForgetPasswordTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityGalleryBindingImpl;
import com.lu.linkedunion.databinding.ActivityHomeBindingImpl;
import com.lu.linkedunion.databinding.ActivityHomeTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityIndustryNewsAndEventsBindingImpl;
import com.lu.linkedunion.databinding.ActivityInfoBindingImpl;
import com.lu.linkedunion.databinding.ActivityLanguageSelectionBindingImpl;
import com.lu.linkedunion.databinding.ActivityLanguageSelectionTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityLoginBindingImpl;
import com.lu.linkedunion.databinding.ActivityLoginTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityMemberDiscountsBindingImpl;
import com.lu.linkedunion.databinding.ActivityMemberProfileBindingImpl;
import com.lu.linkedunion.databinding.ActivityMemberProfileTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityMemberUnionCardBindingImpl;
import com.lu.linkedunion.databinding.ActivityMembershipFeedbackBindingImpl;
import com.lu.linkedunion.databinding.ActivityMultipleWebLinkBindingImpl;
import com.lu.linkedunion.databinding.ActivityNewsBindingImpl;
import com.lu.linkedunion.databinding.ActivityNotificationsBindingImpl;
import com.lu.linkedunion.databinding.ActivityOrganizeMyWorkPlaceBindingImpl;
import com.lu.linkedunion.databinding.ActivityOrganizeMyWorkPlaceTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityRegisterBindingImpl;
import com.lu.linkedunion.databinding.ActivityRegisterTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityResetPasswordBindingImpl;
import com.lu.linkedunion.databinding.ActivityResetPasswordTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityRsvpBindingImpl;
import com.lu.linkedunion.databinding.ActivitySplashBindingImpl;
import com.lu.linkedunion.databinding.ActivityStayConnectedBindingImpl;
import com.lu.linkedunion.databinding.ActivitySubmenuBindingImpl;
import com.lu.linkedunion.databinding.ActivityUnionRepresentativeBindingImpl;
import com.lu.linkedunion.databinding.ActivityVerifyCodeBindingImpl;
import com.lu.linkedunion.databinding.ActivityVerifyCodeTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityWalkThroughBindingImpl;
import com.lu.linkedunion.databinding.ActivityWalkthroughTheme1BindingImpl;
import com.lu.linkedunion.databinding.ActivityWebViewBindingImpl;
import com.lu.linkedunion.databinding.ActivityWorkPlaceFormBindingImpl;
import com.lu.linkedunion.databinding.ActivityWorkPlaceViolationBindingImpl;
import com.lu.linkedunion.databinding.FragmentContactInfoBindingImpl;
import com.lu.linkedunion.databinding.FragmentMemberDiscountBindingImpl;
import com.lu.linkedunion.databinding.FragmentMemberDocumentBindingImpl;
import com.lu.linkedunion.databinding.FragmentMemberUnionCardBindingImpl;
import com.lu.linkedunion.databinding.FragmentWorkScheduleBindingImpl;
import com.lu.linkedunion.databinding.FragmentWorkScheduleFormBindingImpl;
import com.lu.linkedunion.databinding.MemberToolsGridItemBindingImpl;
import com.lu.linkedunion.databinding.NavigationGridItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data binding runtime can ask it for bindings by
 * layout id. Four tables here must list the same layouts: the LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and the tag map in InnerLayoutIdLookup.
 * Adding, removing or renaming a layout means changing all four together, or one direction of
 * lookup will fail for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats 0 as not one of these layouts. Each constant must stay
   * positive and distinct, or two layouts would land in the same switch case.
   */
  private static final int LAYOUT_ACTIVITYBILL = 1;

  private static final int LAYOUT_ACTIVITYEVENT = 2;

  /**
   * The numbers only need to be unique and positive; their order follows the layout names and
   * carries no other meaning, so inserting a layout means renumbering the constants after it or
   * appending at the end.
   */
  private static final int LAYOUT_ACTIVITYEVENTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYFINDMYELECTEDOFFICIAL = 4;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 5;

  /**
   * Each theme1 layout gets its own number and binding class, one above its plain counterpart, so
   * the two layouts never share a switch case even though their names share a prefix.
   */
  private static final int LAYOUT_ACTIVITYFORGETPASSWORDTHEME1 = 6;

  private static final int LAYOUT_ACTIVITYGALLERY = 7;

  private static final int LAYOUT_ACTIVITYHOME = 8;

  private static final int LAYOUT_ACTIVITYHOMETHEME1 = 9;

  private static final int LAYOUT_ACTIVITYINDUSTRYNEWSANDEVENTS = 10;

  private static final int LAYOUT_ACTIVITYINFO = 11;

  private static final int LAYOUT_ACTIVITYLANGUAGESELECTION = 12;

  private static final int LAYOUT_ACTIVITYLANGUAGESELECTIONTHEME1 = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYLOGINTHEME1 = 15;

  private static final int LAYOUT_ACTIVITYMEMBERDISCOUNTS = 16;

  private static final int LAYOUT_ACTIVITYMEMBERPROFILE = 17;

  private static final int LAYOUT_ACTIVITYMEMBERPROFILETHEME1 = 18;

  private static final int LAYOUT_ACTIVITYMEMBERUNIONCARD = 19;

  private static final int LAYOUT_ACTIVITYMEMBERSHIPFEEDBACK = 20;

  private static final int LAYOUT_ACTIVITYMULTIPLEWEBLINK = 21;

  private static final int LAYOUT_ACTIVITYNEWS = 22;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 23;

  private static final int LAYOUT_ACTIVITYORGANIZEMYWORKPLACE = 24;

  private static final int LAYOUT_ACTIVITYORGANIZEMYWORKPLACETHEME1 = 25;

  private static final int LAYOUT_ACTIVITYREGISTER = 26;

  private static final int LAYOUT_ACTIVITYREGISTERTHEME1 = 27;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 28;

  private static final int LAYOUT_ACTIVITYRESETPASSWORDTHEME1 = 29;

  private static final int LAYOUT_ACTIVITYRSVP = 30;

  private static final int LAYOUT_ACTIVITYSPLASH = 31;

  private static final int LAYOUT_ACTIVITYSTAYCONNECTED = 32;

  private static final int LAYOUT_ACTIVITYSUBMENU = 33;

  private static final int LAYOUT_ACTIVITYUNIONREPRESENTATIVE = 34;

  private static final int LAYOUT_ACTIVITYVERIFYCODE = 35;

  private static final int LAYOUT_ACTIVITYVERIFYCODETHEME1 = 36;

  private static final int LAYOUT_ACTIVITYWALKTHROUGH = 37;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHTHEME1 = 38;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 39;

  private static final int LAYOUT_ACTIVITYWORKPLACEFORM = 40;

  private static final int LAYOUT_ACTIVITYWORKPLACEVIOLATION = 41;

  /**
   * Fragment layouts continue the same numbering after the activity layouts; getDataBinder treats
   * both kinds the same way.
   */
  private static final int LAYOUT_FRAGMENTCONTACTINFO = 42;

  private static final int LAYOUT_FRAGMENTMEMBERDISCOUNT = 43;

  private static final int LAYOUT_FRAGMENTMEMBERDOCUMENT = 44;

  private static final int LAYOUT_FRAGMENTMEMBERUNIONCARD = 45;

  private static final int LAYOUT_FRAGMENTWORKSCHEDULE = 46;

  private static final int LAYOUT_FRAGMENTWORKSCHEDULEFORM = 47;

  private static final int LAYOUT_MEMBERTOOLSGRIDITEM = 48;

  /**
   * 49 is the highest number and equals the count of layouts, which is also the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP and to the tag map in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_NAVIGATIONGRIDITEM = 49;

  /**
   * Keyed by R.layout resource id and valued by the local number; a SparseIntArray avoids boxing
   * the int keys and values. It is sized 49 up front so the 49 puts in the static block below fit
   * without growing the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can run on it, and
    // only read afterwards, so lookups need no locking.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill, LAYOUT_ACTIVITYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event, LAYOUT_ACTIVITYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_detail, LAYOUT_ACTIVITYEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_my_elected_official, LAYOUT_ACTIVITYFINDMYELECTEDOFFICIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    // Each resource id maps to exactly one local number; putting the same resource id twice would
    // overwrite the first entry and leave one switch case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password_theme1, LAYOUT_ACTIVITYFORGETPASSWORDTHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_theme1, LAYOUT_ACTIVITYHOMETHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_industry_news_and_events, LAYOUT_ACTIVITYINDUSTRYNEWSANDEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_selection, LAYOUT_ACTIVITYLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_selection_theme1, LAYOUT_ACTIVITYLANGUAGESELECTIONTHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_theme1, LAYOUT_ACTIVITYLOGINTHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_discounts, LAYOUT_ACTIVITYMEMBERDISCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_profile, LAYOUT_ACTIVITYMEMBERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_profile_theme1, LAYOUT_ACTIVITYMEMBERPROFILETHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_union_card, LAYOUT_ACTIVITYMEMBERUNIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_membership_feedback, LAYOUT_ACTIVITYMEMBERSHIPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_web_link, LAYOUT_ACTIVITYMULTIPLEWEBLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_organize_my_work_place, LAYOUT_ACTIVITYORGANIZEMYWORKPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_organize_my_work_place_theme1, LAYOUT_ACTIVITYORGANIZEMYWORKPLACETHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_theme1, LAYOUT_ACTIVITYREGISTERTHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password_theme1, LAYOUT_ACTIVITYRESETPASSWORDTHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rsvp, LAYOUT_ACTIVITYRSVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stay_connected, LAYOUT_ACTIVITYSTAYCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submenu, LAYOUT_ACTIVITYSUBMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_union_representative, LAYOUT_ACTIVITYUNIONREPRESENTATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_code, LAYOUT_ACTIVITYVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_code_theme1, LAYOUT_ACTIVITYVERIFYCODETHEME1);
    // The resource name activity_walk_through keeps its underscore while
    // activity_walkthrough_theme1 has none; the tag strings in getDataBinder and
    // InnerLayoutIdLookup copy each spelling exactly, and a mismatch would make lookups fail for
    // that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walk_through, LAYOUT_ACTIVITYWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walkthrough_theme1, LAYOUT_ACTIVITYWALKTHROUGHTHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_place_form, LAYOUT_ACTIVITYWORKPLACEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_place_violation, LAYOUT_ACTIVITYWORKPLACEVIOLATION);
    // Fragment and grid item layouts sit in the same table as activity layouts; the mapper does
    // not record which kind of host inflates them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_info, LAYOUT_FRAGMENTCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_discount, LAYOUT_FRAGMENTMEMBERDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_document, LAYOUT_FRAGMENTMEMBERDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_union_card, LAYOUT_FRAGMENTMEMBERUNIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_schedule, LAYOUT_FRAGMENTWORKSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_schedule_form, LAYOUT_FRAGMENTWORKSCHEDULEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_tools_grid_item, LAYOUT_MEMBERTOOLSGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_grid_item, LAYOUT_NAVIGATIONGRIDITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: layoutId
   * R.layout.activity_login maps to 14, the view's tag must then equal "layout/activity_login_0",
   * and a new ActivityLoginBindingImpl wrapping that view is returned; any other tag for that
   * layout throws IllegalArgumentException that includes the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId this mapper does not list yields 0 here, which skips the whole block and ends in
    // the null return at the bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view is what confirms the view was inflated from the layout being
      // bound; without this check the binding constructor could be handed a view with a different
      // structure.
      final Object tag = view.getTag();
      // A null tag fails with a plain RuntimeException before any switch case runs, while a wrong
      // non-null tag fails later with IllegalArgumentException, so the exception type tells the
      // two cases apart.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control falls out of the switch only
      // for a number with no case, which no value from INTERNAL_LAYOUT_ID_LOOKUP produces.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBILL: {
          // The string literal is on the left so equals works for a tag of any type; a tag that is
          // not a String simply fails the comparison and reaches the throw.
          if ("layout/activity_bill_0".equals(tag)) {
            // A new binding object is created on every call and nothing is cached here, so two
            // calls for the same view give two separate bindings.
            return new ActivityBillBindingImpl(component, view);
          }
          // Throwing rather than returning null marks a known layout paired with a mismatched
          // view, which differs from the null returned for a layout this mapper does not list.
          throw new IllegalArgumentException("The tag for activity_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENT: {
          if ("layout/activity_event_0".equals(tag)) {
            return new ActivityEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTDETAIL: {
          if ("layout/activity_event_detail_0".equals(tag)) {
            return new ActivityEventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDMYELECTEDOFFICIAL: {
          if ("layout/activity_find_my_elected_official_0".equals(tag)) {
            return new ActivityFindMyElectedOfficialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_my_elected_official is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            // The forget password layout and its theme1 variant each have their own tag, so a view
            // from one cannot be bound with the other's class.
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORDTHEME1: {
          if ("layout/activity_forget_password_theme1_0".equals(tag)) {
            return new ActivityForgetPasswordTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMETHEME1: {
          if ("layout/activity_home_theme1_0".equals(tag)) {
            // This theme1 case checks its own tag, so a view tagged "layout/activity_home_0" is
            // rejected here and can only be bound through the case above.
            return new ActivityHomeTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINDUSTRYNEWSANDEVENTS: {
          if ("layout/activity_industry_news_and_events_0".equals(tag)) {
            return new ActivityIndustryNewsAndEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_industry_news_and_events is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          if ("layout/activity_info_0".equals(tag)) {
            return new ActivityInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESELECTION: {
          if ("layout/activity_language_selection_0".equals(tag)) {
            return new ActivityLanguageSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESELECTIONTHEME1: {
          if ("layout/activity_language_selection_theme1_0".equals(tag)) {
            return new ActivityLanguageSelectionTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_selection_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            // The same tag string appears again in InnerLayoutIdLookup; editing one copy without
            // the other would let getDataBinder accept a view whose tag getLayoutId returns 0 for,
            // or the reverse.
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINTHEME1: {
          if ("layout/activity_login_theme1_0".equals(tag)) {
            return new ActivityLoginTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERDISCOUNTS: {
          if ("layout/activity_member_discounts_0".equals(tag)) {
            return new ActivityMemberDiscountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_discounts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERPROFILE: {
          if ("layout/activity_member_profile_0".equals(tag)) {
            return new ActivityMemberProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERPROFILETHEME1: {
          if ("layout/activity_member_profile_theme1_0".equals(tag)) {
            return new ActivityMemberProfileTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_profile_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERUNIONCARD: {
          if ("layout/activity_member_union_card_0".equals(tag)) {
            return new ActivityMemberUnionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_union_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERSHIPFEEDBACK: {
          if ("layout/activity_membership_feedback_0".equals(tag)) {
            return new ActivityMembershipFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_membership_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLEWEBLINK: {
          if ("layout/activity_multiple_web_link_0".equals(tag)) {
            // Like every case, this one passes the component through unchanged to the binding
            // constructor; the mapper never reads or checks it.
            return new ActivityMultipleWebLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_web_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONS: {
          if ("layout/activity_notifications_0".equals(tag)) {
            return new ActivityNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORGANIZEMYWORKPLACE: {
          if ("layout/activity_organize_my_work_place_0".equals(tag)) {
            return new ActivityOrganizeMyWorkPlaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_organize_my_work_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORGANIZEMYWORKPLACETHEME1: {
          if ("layout/activity_organize_my_work_place_theme1_0".equals(tag)) {
            return new ActivityOrganizeMyWorkPlaceTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_organize_my_work_place_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERTHEME1: {
          if ("layout/activity_register_theme1_0".equals(tag)) {
            return new ActivityRegisterTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            // The reset password layouts follow the same plain and theme1 pairing as the other
            // forms, each with a separate tag and binding class.
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORDTHEME1: {
          if ("layout/activity_reset_password_theme1_0".equals(tag)) {
            return new ActivityResetPasswordTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRSVP: {
          if ("layout/activity_rsvp_0".equals(tag)) {
            return new ActivityRsvpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rsvp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTAYCONNECTED: {
          if ("layout/activity_stay_connected_0".equals(tag)) {
            return new ActivityStayConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stay_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMENU: {
          if ("layout/activity_submenu_0".equals(tag)) {
            return new ActivitySubmenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submenu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNIONREPRESENTATIVE: {
          if ("layout/activity_union_representative_0".equals(tag)) {
            return new ActivityUnionRepresentativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_union_representative is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYCODE: {
          if ("layout/activity_verify_code_0".equals(tag)) {
            return new ActivityVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYCODETHEME1: {
          if ("layout/activity_verify_code_theme1_0".equals(tag)) {
            return new ActivityVerifyCodeTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_code_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALKTHROUGH: {
          if ("layout/activity_walk_through_0".equals(tag)) {
            // This tag keeps the underscore in walk_through to match the resource name, while the
            // next case uses walkthrough without it.
            return new ActivityWalkThroughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walk_through is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALKTHROUGHTHEME1: {
          if ("layout/activity_walkthrough_theme1_0".equals(tag)) {
            return new ActivityWalkthroughTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKPLACEFORM: {
          if ("layout/activity_work_place_form_0".equals(tag)) {
            return new ActivityWorkPlaceFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_place_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKPLACEVIOLATION: {
          if ("layout/activity_work_place_violation_0".equals(tag)) {
            return new ActivityWorkPlaceViolationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_place_violation is invalid. Received: " + tag);
        }
        // Fragment layouts are bound the same way as activity layouts; this method does not know
        // or check what inflated the view.
        case  LAYOUT_FRAGMENTCONTACTINFO: {
          if ("layout/fragment_contact_info_0".equals(tag)) {
            return new FragmentContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERDISCOUNT: {
          if ("layout/fragment_member_discount_0".equals(tag)) {
            return new FragmentMemberDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERDOCUMENT: {
          if ("layout/fragment_member_document_0".equals(tag)) {
            return new FragmentMemberDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERUNIONCARD: {
          if ("layout/fragment_member_union_card_0".equals(tag)) {
            return new FragmentMemberUnionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_union_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKSCHEDULE: {
          if ("layout/fragment_work_schedule_0".equals(tag)) {
            // The work schedule layout and the work schedule form layout have distinct tags, so
            // the shorter name never matches the longer tag.
            return new FragmentWorkScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKSCHEDULEFORM: {
          if ("layout/fragment_work_schedule_form_0".equals(tag)) {
            return new FragmentWorkScheduleFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work_schedule_form is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERTOOLSGRIDITEM: {
          if ("layout/member_tools_grid_item_0".equals(tag)) {
            // Grid item layouts go through the same path, so each item view passed in gets its own
            // new binding per call.
            return new MemberToolsGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_tools_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONGRIDITEM: {
          if ("layout/navigation_grid_item_0".equals(tag)) {
            return new NavigationGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_grid_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; returning null lets a
    // caller that holds several mappers, such as the one from collectDependencies, try the next
    // one.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. A null or empty array returns null at
   * once. For a listed layout it only requires that the first view carries a tag, throwing
   * RuntimeException otherwise, and then returns null; no layout in this mapper yields a binding
   * through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array before indexing it keeps views[0] below from throwing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unlisted layout ids skip the tag check and go straight to the null return, the same as in
    // the single-view method.
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the later entries in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/activity_news_0" becomes
   * R.layout.activity_news. Both a null tag and an unknown tag give 0, which callers must read as
   * not found, since Android resource ids are never 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup here is what first loads that nested class, so its map is built
    // on the first getLayoutId call rather than when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary tests for null before unboxing; unboxing a missing entry directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding variable id. Only id 0, named "_all", is listed, and
   * SparseArray.get returns null for any other id, which this method passes straight back to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh base adapters mapper, so the data
   * binding runtime can consult that library's mapper as well as this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables in its own nested class, so it is built only
   * when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so every other id looks up to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Kept in a nested class so the class loader builds the map on first access from getLayoutId;
   * after its static block the map is only read, keyed by the exact tag strings getDataBinder
   * compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 49 equals the entry count; HashMap rounds it to 64 with a resize threshold of 48 at
     * the default load factor 0.75, so the 49th put triggers one resize, once, while the class is
     * initialized.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each key is the layout name with "layout/" in front and "_0" at the end, the same form
      // getDataBinder requires of a root view's tag, and each value is the resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to a local number.
      sKeys.put("layout/activity_bill_0", R.layout.activity_bill);
      sKeys.put("layout/activity_event_0", R.layout.activity_event);
      sKeys.put("layout/activity_event_detail_0", R.layout.activity_event_detail);
      sKeys.put("layout/activity_find_my_elected_official_0", R.layout.activity_find_my_elected_official);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_forget_password_theme1_0", R.layout.activity_forget_password_theme1);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_home_theme1_0", R.layout.activity_home_theme1);
      sKeys.put("layout/activity_industry_news_and_events_0", R.layout.activity_industry_news_and_events);
      sKeys.put("layout/activity_info_0", R.layout.activity_info);
      sKeys.put("layout/activity_language_selection_0", R.layout.activity_language_selection);
      sKeys.put("layout/activity_language_selection_theme1_0", R.layout.activity_language_selection_theme1);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_theme1_0", R.layout.activity_login_theme1);
      sKeys.put("layout/activity_member_discounts_0", R.layout.activity_member_discounts);
      sKeys.put("layout/activity_member_profile_0", R.layout.activity_member_profile);
      sKeys.put("layout/activity_member_profile_theme1_0", R.layout.activity_member_profile_theme1);
      sKeys.put("layout/activity_member_union_card_0", R.layout.activity_member_union_card);
      sKeys.put("layout/activity_membership_feedback_0", R.layout.activity_membership_feedback);
      sKeys.put("layout/activity_multiple_web_link_0", R.layout.activity_multiple_web_link);
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/activity_notifications_0", R.layout.activity_notifications);
      sKeys.put("layout/activity_organize_my_work_place_0", R.layout.activity_organize_my_work_place);
      sKeys.put("layout/activity_organize_my_work_place_theme1_0", R.layout.activity_organize_my_work_place_theme1);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_theme1_0", R.layout.activity_register_theme1);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_reset_password_theme1_0", R.layout.activity_reset_password_theme1);
      sKeys.put("layout/activity_rsvp_0", R.layout.activity_rsvp);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_stay_connected_0", R.layout.activity_stay_connected);
      sKeys.put("layout/activity_submenu_0", R.layout.activity_submenu);
      sKeys.put("layout/activity_union_representative_0", R.layout.activity_union_representative);
      sKeys.put("layout/activity_verify_code_0", R.layout.activity_verify_code);
      sKeys.put("layout/activity_verify_code_theme1_0", R.layout.activity_verify_code_theme1);
      // The key keeps the underscore in walk_through, matching the tag literal in getDataBinder;
      // the theme1 key below has no underscore, matching its own literal.
      sKeys.put("layout/activity_walk_through_0", R.layout.activity_walk_through);
      sKeys.put("layout/activity_walkthrough_theme1_0", R.layout.activity_walkthrough_theme1);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_work_place_form_0", R.layout.activity_work_place_form);
      sKeys.put("layout/activity_work_place_violation_0", R.layout.activity_work_place_violation);
      // Fragment and grid item entries use the same key form as activity entries, and getLayoutId
      // treats them all the same way.
      sKeys.put("layout/fragment_contact_info_0", R.layout.fragment_contact_info);
      sKeys.put("layout/fragment_member_discount_0", R.layout.fragment_member_discount);
      sKeys.put("layout/fragment_member_document_0", R.layout.fragment_member_document);
      sKeys.put("layout/fragment_member_union_card_0", R.layout.fragment_member_union_card);
      sKeys.put("layout/fragment_work_schedule_0", R.layout.fragment_work_schedule);
      sKeys.put("layout/fragment_work_schedule_form_0", R.layout.fragment_work_schedule_form);
      sKeys.put("layout/member_tools_grid_item_0", R.layout.member_tools_grid_item);
      sKeys.put("layout/navigation_grid_item_0", R.layout.navigation_grid_item);
    }
  }
}
