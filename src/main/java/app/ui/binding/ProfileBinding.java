/*
 * Stores the mine page's twenty-one views under the names ProfileFragment reads, while they arrive
 * in resource id order. The constructor is the one place the two naming schemes meet: each
 * parameter keeps its id's name, and each assignment stores it under the screen's name. The class
 * has no lookup method, so the caller must find every view and pass it in parameter order. getRoot
 * returns the ScrollView root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.widget.fancybutton.FancyButton;

import androidx.viewbinding.ViewBinding;

/**
 * The "mine" page (layout layout_setting). The constructor takes the views in id order; each is
 * stored under the name ProfileFragment reads, given with its id below.
 */
public final class ProfileBinding implements ViewBinding {
  /**
   * A ScrollView rather than the LinearLayoutCompat that most bindings here use, so getRoot hands
   * back a scrolling container.
   */
  public final ScrollView rootLayout;

  /**
   * btn_profile_logout.
   */
  public final FancyButton logoutButton;

  /**
   * iv_profile_about_us_arrow: the on/off switch image of the auto-sync row; iv_profile_vip_logo:
   * the VIP or basic-service badge.
   */
  public final AppCompatImageView autoSyncIcon, vipBadge;

  /**
   * ll_profile_experience_features: the log-in row (logged out only); ll_profile_vip_account: the
   * user row with name and VIP status (logged in only); ll_profile_vip_highest: the open-VIP row;
   * ll_profile_cloud_file and ll_profile_format_introduction: rows without an action;
   * ll_profile_feature: the privacy-and-security row; the others as named.
   */
  public final LinearLayoutCompat aboutUsItem, autoSyncItem, placeholderItem, copyAccountItem,
      loginItem, privacySecurityItem, feedbackItem, spareItem, privacyPolicyItem,
      userAgreementItem, userInfoItem, vipItem;

  /**
   * pb_used: used / total cloud space.
   */
  public final ProgressBar storageProgress;

  /**
   * tv_profile_about_us_version, tv_profile_account_id, tv_profile_name, tv_profile_profile_used,
   * tv_profile_vip_status.
   */
  public final AppCompatTextView versionText, accountIdText, nameText, storageUsedText,
      vipStatusText;

  /**
   * Field declarations follow the same order as the parameters. The i-th row argument therefore
   * lands in the i-th declared row field: for example, the fifth, llProfileExperienceFeatures,
   * goes to loginItem, the fifth declared. Keep both lists aligned when adding a row, since all
   * twelve share one type.
   */
  public ProfileBinding(ScrollView rootLayout, FancyButton btnProfileLogout,
      AppCompatImageView ivProfileAboutUsArrow, AppCompatImageView ivProfileVipLogo,
      LinearLayoutCompat llProfileAboutUs, LinearLayoutCompat llProfileAutoSync,
      LinearLayoutCompat llProfileCloudFile, LinearLayoutCompat llProfileCopyAccount,
      LinearLayoutCompat llProfileExperienceFeatures, LinearLayoutCompat llProfileFeature,
      LinearLayoutCompat llProfileFeedback, LinearLayoutCompat llProfileFormatIntroduction,
      LinearLayoutCompat llProfilePrivacy, LinearLayoutCompat llProfileServiceAgreement,
      LinearLayoutCompat llProfileVipAccount, LinearLayoutCompat llProfileVipHighest,
      ProgressBar pbUsed, AppCompatTextView tvProfileAboutUsVersion,
      AppCompatTextView tvProfileAccountId, AppCompatTextView tvProfileName,
      AppCompatTextView tvProfileProfileUsed, AppCompatTextView tvProfileVipStatus) {
    this.rootLayout = rootLayout;
    this.logoutButton = btnProfileLogout;
    // From here on the parameter name follows the id and the field name follows the screen. Only
    // this assignment links an id to what the screen does with the view.
    this.autoSyncIcon = ivProfileAboutUsArrow;
    this.vipBadge = ivProfileVipLogo;
    this.aboutUsItem = llProfileAboutUs;
    this.autoSyncItem = llProfileAutoSync;
    // placeholderItem and spareItem take the third and eighth row arguments.
    this.placeholderItem = llProfileCloudFile;
    this.copyAccountItem = llProfileCopyAccount;
    this.loginItem = llProfileExperienceFeatures;
    this.privacySecurityItem = llProfileFeature;
    this.feedbackItem = llProfileFeedback;
    this.spareItem = llProfileFormatIntroduction;
    this.privacyPolicyItem = llProfilePrivacy;
    this.userAgreementItem = llProfileServiceAgreement;
    this.userInfoItem = llProfileVipAccount;
    this.vipItem = llProfileVipHighest;
    // storageProgress is the only ProgressBar, so the compiler rejects it in any other slot.
    this.storageProgress = pbUsed;
    this.versionText = tvProfileAboutUsVersion;
    this.accountIdText = tvProfileAccountId;
    this.nameText = tvProfileName;
    // The five texts are assigned in parameter order: version, account id, name, storage used, VIP
    // status.
    this.storageUsedText = tvProfileProfileUsed;
    this.vipStatusText = tvProfileVipStatus;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
