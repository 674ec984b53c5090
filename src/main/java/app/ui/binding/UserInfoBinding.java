/*
 * Stores the account screen's seventeen views and its ScrollView root as final fields through one
 * positional constructor. The class performs no lookup, so the caller passes the views in
 * parameter order. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.widget.fancybutton.FancyButton;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the account screen (layout activity_user_info), in the order UserInfoActivity looks them
 * up: the five buttons, the five rows, then the seven texts.
 */
public final class UserInfoBinding implements ViewBinding {
  /**
   * A ScrollView, like the profile binding's root, so getRoot returns a scrolling container.
   */
  public final ScrollView rootLayout;

  public final FancyButton btnAccount, btnBindPhone, btnBindWechat, btnSync, btnVip;

  /**
   * These five rows are stored as passed. Nothing here ties a row to the text or button shown in
   * it.
   */
  public final LinearLayoutCompat layoutMobile, layoutResetPassword, layoutSync, layoutVipEndAt, layoutWechat;

  public final AppCompatTextView tvMobile, tvName, tvSyncStatus, tvUserId, tvVipEndAt, tvVipStatus,
      tvWechatNickname;

  /**
   * Each group is alphabetical within its type, and fields share the parameters' names, so each
   * assignment copies the like-named argument. A swap between two arguments of one type still
   * compiles.
   */
  public UserInfoBinding(ScrollView rootLayout, FancyButton btnAccount, FancyButton btnBindPhone,
      FancyButton btnBindWechat, FancyButton btnSync, FancyButton btnVip, LinearLayoutCompat layoutMobile,
      LinearLayoutCompat layoutResetPassword, LinearLayoutCompat layoutSync, LinearLayoutCompat layoutVipEndAt,
      LinearLayoutCompat layoutWechat, AppCompatTextView tvMobile, AppCompatTextView tvName,
      AppCompatTextView tvSyncStatus, AppCompatTextView tvUserId, AppCompatTextView tvVipEndAt,
      AppCompatTextView tvVipStatus, AppCompatTextView tvWechatNickname) {
    this.rootLayout = rootLayout;
    this.btnAccount = btnAccount;
    this.btnBindPhone = btnBindPhone;
    this.btnBindWechat = btnBindWechat;
    this.btnSync = btnSync;
    this.btnVip = btnVip;
    this.layoutMobile = layoutMobile;
    this.layoutResetPassword = layoutResetPassword;
    this.layoutSync = layoutSync;
    this.layoutVipEndAt = layoutVipEndAt;
    this.layoutWechat = layoutWechat;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvSyncStatus = tvSyncStatus;
    this.tvUserId = tvUserId;
    this.tvVipEndAt = tvVipEndAt;
    this.tvVipStatus = tvVipStatus;
    this.tvWechatNickname = tvWechatNickname;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
