/*
 * Shows the user's account, membership state and storage use, and sends taps on its rows to other
 * screens or to a settings toggle. initBinding inflates the layout and builds the ProfileBinding.
 * initViews then fills the views from the presenter's UserInfo and registers this fragment as the
 * one click listener, and onClick dispatches by comparing the tapped view with binding fields. The
 * presenter is the shared source of login state, user info and the preferences store holding the
 * auto-sync flag. updateUserInfo is the single routine that redraws the account views.
 */
package app.folder;

import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ColorUtils;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.mvp.view.activity.AboutUsActivity;
import com.ws.convert.mvp.view.activity.PrivacyAndSecurityActivity;
import com.ws.convert.mvp.view.activity.SuggestionsAndFeedbackActivity;
import com.ws.convert.mvp.view.activity.UserInfoActivity;
import com.ws.convert.mvp.view.activity.VIPActivity;
import com.ws.convert.mvp.view.activity.WebViewActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import app.ui.BaseFragment;
import app.dialogs.ActionDialog;
import app.ui.binding.ProfileBinding;
import app.convert.task.SettingsPresenter;

public class ProfileFragment extends BaseFragment<ProfileBinding, SettingsPresenter> {
    public static final int STATE_DEFAULT = 0;

    /**
     * Created on the first logout request and reused after that; null until then.
     */
    public ActionDialog logoutDialog;

    /**
     * Reads AUTO_SYNC_SWITCH with a default of true, so a device that never stored the flag shows
     * the open icon.
     */
    public final void updateAutoSyncIcon() {
        ((ProfileBinding) binding).autoSyncIcon.setImageResource(((SettingsPresenter) presenter).repository.prefsHelper.spUtils.getBoolean("AUTO_SYNC_SWITCH", true) ? R.drawable.open : R.drawable.closed);
    }

    /**
     * The lint suppression covers the String.format calls below, which use the device's default
     * locale, so the decimal separator may come out as a comma, e.g. 1,50MB.
     */
    @SuppressLint("DefaultLocale")
    public final void updateUserInfo() {
        // Logged-out state: shows the login and VIP rows, hides the account row and the logout
        // button, and blanks the account id that the copy row later reads.
        if (!presenter.isLoggedIn()) {
            ((ProfileBinding) binding).loginItem.setVisibility(View.VISIBLE);
            ((ProfileBinding) binding).userInfoItem.setVisibility(View.GONE);
            ((ProfileBinding) binding).vipItem.setVisibility(View.VISIBLE);
            ((ProfileBinding) binding).accountIdText.setText("");
            ((ProfileBinding) binding).logoutButton.setVisibility(View.GONE);
            // Returns before the name, VIP and storage views are written, so those keep whatever
            // they last showed.
            return;
        }
        ((ProfileBinding) binding).loginItem.setVisibility(View.GONE);
        ((ProfileBinding) binding).userInfoItem.setVisibility(View.VISIBLE);
        ((ProfileBinding) binding).logoutButton.setVisibility(View.VISIBLE);

        UserInfo userInfo = presenter.getUserInfo();
        ((ProfileBinding) binding).nameText.setText(userInfo.getName());
        ((ProfileBinding) binding).accountIdText.setText(userInfo.getUserID());
        // Three cases. An active member gets the vip badge, an effective-until date and a hidden
        // VIP row. A non-member with no end date gets no badge and the expired text. A non-member
        // with an end date gets the basic_service badge with that date. Both non-member cases keep
        // the VIP row visible.
        if(userInfo.isVip()) {
            ((ProfileBinding) binding).vipBadge.setVisibility(View.VISIBLE);
            ((ProfileBinding) binding).vipBadge.setImageResource(R.drawable.vip);
            ((ProfileBinding) binding).vipStatusText.setTextColor(ColorUtils.getColor(R.color.textColor));
            ((ProfileBinding) binding).vipStatusText.setText(StringUtils.getString(R.string.effective_until, userInfo.getVipEndAt()));
            ((ProfileBinding) binding).vipItem.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(userInfo.getVipEndAt())) {
                ((ProfileBinding) binding).vipBadge.setVisibility(View.GONE);
                ((ProfileBinding) binding).vipStatusText.setTextColor(ColorUtils.getColor(R.color.textColor2));
                ((ProfileBinding) binding).vipStatusText.setText(R.string.expired_non_member);
            } else {
                ((ProfileBinding) binding).vipBadge.setImageResource(R.drawable.basic_service);
                ((ProfileBinding) binding).vipBadge.setVisibility(View.VISIBLE);
                ((ProfileBinding) binding).vipStatusText.setTextColor(ColorUtils.getColor(R.color.textColor2));
                ((ProfileBinding) binding).vipStatusText.setText(StringUtils.getString(R.string.effective_until, userInfo.getVipEndAt()));
            }
            ((ProfileBinding) binding).vipItem.setVisibility(View.VISIBLE);
        }

        // Both sizes are treated as byte counts: 268435456 used of 1073741824 gives progress
        // 268435456*100/1073741824 = 25. The division is in double, so a zero total does not
        // throw; 0/0 is NaN, which the int cast turns into 0.
        double totalSpace = userInfo.getTotalSpace();
        double usedSpace = userInfo.getUsedSpace();
        ((ProfileBinding) binding).storageProgress.setMax(100);
        ((ProfileBinding) binding).storageProgress.setProgress((int) (usedSpace * 100 / totalSpace));
        // used/total storage in the largest unit that fits the total
        String spaceText;
        // The unit is picked from the total alone and both numbers use it. For example, a total of
        // 5368709120 is not below 1073741824, so 1073741824 used prints as 1.00GB/5.00GB.
        if (totalSpace < 1024) {
            spaceText = String.format("%.2fB", usedSpace) + "/" + String.format("%.2fB", totalSpace);
        } else if (totalSpace < 1024 * 1024) {
            spaceText = String.format("%.2fKB", usedSpace / 1024) + "/" + String.format("%.2fKB", totalSpace / 1024);
        } else if (totalSpace < 1024 * 1024 * 1024) {
            spaceText = String.format("%.2fMB", usedSpace / (1024 * 1024)) + "/" + String.format("%.2fMB", totalSpace / (1024 * 1024));
        } else {
            // 1024 * 1024 * 1024 is int arithmetic equal to 1073741824, which still fits an int;
            // dividing the double by it gives a double.
            spaceText = String.format("%.2fGB", usedSpace / (1024 * 1024 * 1024)) + "/" + String.format("%.2fGB", totalSpace / (1024 * 1024 * 1024));
        }
        ((ProfileBinding) binding).storageUsedText.setText(StringUtils.getString(R.string.used, spaceText));
    }

    @Override
    public void onRetry() {
        // A retry redraws only the account views from the presenter's current user info; the
        // auto-sync icon is not refreshed here.
        this.updateUserInfo();
    }

    /**
     * Logs out as the settings screen does (SetActivity), once the user confirms.
     */
    public void showLogoutDialog() {
        // The dialog and its listener are built only once; later calls show the same instance.
        if (logoutDialog == null) {
            logoutDialog = new ActionDialog(context);
            logoutDialog.setMessageText(R.string.dialog_logout_message);
            logoutDialog.setConfirmText(R.string.label_logout);
            // On confirm the presenter logs out first, and the success toast is shown after that.
            logoutDialog.confirmListener = () -> {
                presenter.logOut();
                showToastResId(R.string.toast_logout_success);
            };
        }
        logoutDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against binding fields, so a row reacts only if initViews
        // registered it and a branch here compares it. The logout button is checked first and
        // returns early.
        if (view == ((ProfileBinding) this.binding).logoutButton) {
            showLogoutDialog();
            return;
        }
        if (view == ((ProfileBinding) this.binding).loginItem) {
            // The boolean result is ignored here, unlike in the VIP branch below.
            ensureNetworkAndLogin();
        } else if (view == ((ProfileBinding) this.binding).userInfoItem) {
            ActivityUtils.startActivity(UserInfoActivity.class);
        } else if (view == ((ProfileBinding) this.binding).vipItem) {
            // The VIP screen opens only when three things hold: ensureNetworkAndLogin returns
            // true, connectivity is confirmed again, and the user is not already a member. When
            // offline, only a toast appears.
            if (ensureNetworkAndLogin()) {
                boolean isNetworkConnected = NetworkUtils.isConnected();
                if (!isNetworkConnected) {
                    showToastResId(R.string.network_settings_are_abnormal);
                }
                if (isNetworkConnected && !presenter.getUserInfo().isVip()) {
                    ActivityUtils.startActivity(VIPActivity.class);
                }
            }
        } else if (view == ((ProfileBinding) this.binding).placeholderItem) {
        } else {
            // Toggles the flag by reading it (default true) and writing the inverse, so the first
            // tap on a fresh install stores false. The icon is then redrawn from the stored value.
            if (view == ((ProfileBinding) this.binding).autoSyncItem) {
                ((SettingsPresenter) this.presenter).repository.prefsHelper.spUtils.put("AUTO_SYNC_SWITCH", !((SettingsPresenter) this.presenter).repository.prefsHelper.spUtils.getBoolean("AUTO_SYNC_SWITCH", true));
                updateAutoSyncIcon();
            } else if (view == ((ProfileBinding) this.binding).spareItem) {
            } else {
                if (view == ((ProfileBinding) this.binding).feedbackItem) {
                    ActivityUtils.startActivity(SuggestionsAndFeedbackActivity.class);
                } else if (view == ((ProfileBinding) this.binding).privacyPolicyItem) {
                    // WebViewActivity receives the page title and address in the Bundle under the
                    // keys EXTRA_TITLE and EXTRA_LINK.
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_TITLE", StringUtils.getString(R.string.privacy_policy));
                    bundle.putString("EXTRA_LINK", "https://format.sample-app.example/FormatP.html");
                    ActivityUtils.startActivity(bundle, WebViewActivity.class);
                } else if (view == ((ProfileBinding) this.binding).userAgreementItem) {
                    // Same keys as the privacy branch, with the agreement title and page instead.
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_TITLE", StringUtils.getString(R.string.agreement));
                    bundle.putString("EXTRA_LINK", "https://format.sample-app.example/FormatU.html");
                    ActivityUtils.startActivity(bundle, WebViewActivity.class);
                } else if (view == ((ProfileBinding) this.binding).copyAccountItem) {
                    // Copies whatever the account id view shows, which is an empty string when
                    // logged out.
                    ClipboardUtils.copyText(((ProfileBinding) this.binding).accountIdText.getText());
                    showToastResId(R.string.copy_account_success);
                } else if (view == ((ProfileBinding) this.binding).aboutUsItem) {
                    ActivityUtils.startActivity(AboutUsActivity.class);
                } else if (view == ((ProfileBinding) this.binding).privacySecurityItem) {
                    ActivityUtils.startActivity(PrivacyAndSecurityActivity.class);
                }
            }
        }
    }

    @Override
    public void initViews() {
        // Relies on initBinding having already set binding. The views are filled before any click
        // listener is attached.
        updateUserInfo();
        updateAutoSyncIcon();
        // Every row in this array shares this fragment as its listener, and a row left out never
        // reaches onClick. The logout button is registered separately below.
        for (View view : new View[]{((ProfileBinding) this.binding).loginItem, ((ProfileBinding) this.binding).userInfoItem, ((ProfileBinding) this.binding).vipItem, ((ProfileBinding) this.binding).placeholderItem, ((ProfileBinding) this.binding).autoSyncItem, ((ProfileBinding) this.binding).spareItem, ((ProfileBinding) this.binding).feedbackItem, ((ProfileBinding) this.binding).privacyPolicyItem, ((ProfileBinding) this.binding).userAgreementItem, ((ProfileBinding) this.binding).aboutUsItem, ((ProfileBinding) this.binding).copyAccountItem, ((ProfileBinding) this.binding).privacySecurityItem}) {
            view.setOnClickListener(this);
        }
        ((ProfileBinding) this.binding).logoutButton.setOnClickListener(this);
    }

    @Override
    public void initBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters. The returned view
        // is the layout's own root, later cast to ScrollView.
        View view = layoutInflater.inflate(R.layout.layout_setting, viewGroup, false);
        // i always holds the id of the lookup in progress, so when a findChildViewById call
        // returns null the exception at the end names exactly that view.
        int i = R.id.btn_profile_logout;
        FancyButton btnProfileLogout = (FancyButton) ViewBindings.findChildViewById(view, R.id.btn_profile_logout);
        // Each lookup is nested inside the previous one's null check; the order only decides which
        // missing view is reported when several are absent.
        if (btnProfileLogout != null) {
            i = R.id.iv_profile_about_us_arrow;
            AppCompatImageView ivProfileAboutUsArrow = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_profile_about_us_arrow);
            if (ivProfileAboutUsArrow != null) {
                i = R.id.iv_profile_vip_logo;
                AppCompatImageView ivProfileVipLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_profile_vip_logo);
                if (ivProfileVipLogo != null) {
                    i = R.id.ll_profile_about_us;
                    LinearLayoutCompat llProfileAboutUs = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_about_us);
                    if (llProfileAboutUs != null) {
                        i = R.id.ll_profile_auto_sync;
                        LinearLayoutCompat llProfileAutoSync = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_auto_sync);
                        if (llProfileAutoSync != null) {
                            i = R.id.ll_profile_cloud_file;
                            LinearLayoutCompat llProfileCloudFile = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_cloud_file);
                            if (llProfileCloudFile != null) {
                                i = R.id.ll_profile_copy_account;
                                LinearLayoutCompat llProfileCopyAccount = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_copy_account);
                                if (llProfileCopyAccount != null) {
                                    i = R.id.ll_profile_experience_features;
                                    LinearLayoutCompat llProfileExperienceFeatures = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_experience_features);
                                    if (llProfileExperienceFeatures != null) {
                                        i = R.id.ll_profile_feature;
                                        LinearLayoutCompat llProfileFeature = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_feature);
                                        if (llProfileFeature != null) {
                                            i = R.id.ll_profile_feedback;
                                            LinearLayoutCompat llProfileFeedback = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_feedback);
                                            if (llProfileFeedback != null) {
                                                i = R.id.ll_profile_format_introduction;
                                                LinearLayoutCompat llProfileFormatIntroduction = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_format_introduction);
                                                if (llProfileFormatIntroduction != null) {
                                                    i = R.id.ll_profile_privacy;
                                                    LinearLayoutCompat llProfilePrivacy = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_privacy);
                                                    if (llProfilePrivacy != null) {
                                                        i = R.id.ll_profile_service_agreement;
                                                        LinearLayoutCompat llProfileServiceAgreement = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_service_agreement);
                                                        if (llProfileServiceAgreement != null) {
                                                            i = R.id.ll_profile_vip_account;
                                                            LinearLayoutCompat llProfileVipAccount = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_vip_account);
                                                            if (llProfileVipAccount != null) {
                                                                i = R.id.ll_profile_vip_highest;
                                                                LinearLayoutCompat llProfileVipHighest = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_profile_vip_highest);
                                                                if (llProfileVipHighest != null) {
                                                                    i = R.id.pb_used;
                                                                    ProgressBar pbUsed = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_used);
                                                                    if (pbUsed != null) {
                                                                        i = R.id.tv_profile_about_us_version;
                                                                        AppCompatTextView tvProfileAboutUsVersion = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_profile_about_us_version);
                                                                        if (tvProfileAboutUsVersion != null) {
                                                                            i = R.id.tv_profile_account_id;
                                                                            AppCompatTextView tvProfileAccountId = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_profile_account_id);
                                                                            if (tvProfileAccountId != null) {
                                                                                i = R.id.tv_profile_name;
                                                                                AppCompatTextView tvProfileName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_profile_name);
                                                                                if (tvProfileName != null) {
                                                                                    i = R.id.tv_profile_profile_used;
                                                                                    AppCompatTextView tvProfileProfileUsed = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_profile_profile_used);
                                                                                    if (tvProfileProfileUsed != null) {
                                                                                        i = R.id.tv_profile_vip_status;
                                                                                        AppCompatTextView tvProfileVipStatus = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_profile_vip_status);
                                                                                        if (tvProfileVipStatus != null) {
                                                                                            // Arguments must follow ProfileBinding's constructor
                                                                                            // order. The cast throws ClassCastException if the
                                                                                            // layout root is not a ScrollView.
                                                                                            this.binding = new ProfileBinding((ScrollView) view, btnProfileLogout, ivProfileAboutUsArrow, ivProfileVipLogo, llProfileAboutUs, llProfileAutoSync, llProfileCloudFile, llProfileCopyAccount, llProfileExperienceFeatures, llProfileFeature, llProfileFeedback, llProfileFormatIntroduction, llProfilePrivacy, llProfileServiceAgreement, llProfileVipAccount, llProfileVipHighest, pbUsed, tvProfileAboutUsVersion, tvProfileAccountId, tvProfileName, tvProfileProfileUsed, tvProfileVipStatus);
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if pb_used is absent, i equals
        // R.id.pb_used, and getResourceName puts its full resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
