/*
 * Binds the verification-code layout. inflate builds the layout without a parent, and bind finds
 * each required view under the root by id and passes them all to the constructor. Callers then
 * work through the public fields, and getRoot returns the root, which must be a
 * LinearLayoutCompat. A layout missing any of the seven ids fails at once in bind rather than
 * later when the view is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * Views of the verification-code screen (layout activity_verification_code), shared by sign-up,
 * phone change and the SMS check before a password reset.
 */
public final class ActivityVerificationCodeBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final FancyButton btnConfirm;

  /** Sends the code; its label counts the seconds down. */
  public final AppCompatButton btnGetCode;

  public final AppCompatEditText etCode, etPhone;

  /** The phone row, shown only when the user types the number (phone change). */
  public final LinearLayoutCompat llPhone;

  public final AppCompatTextView tvCodeTip, tvTitle;

  public ActivityVerificationCodeBinding(LinearLayoutCompat rootLayout, FancyButton btnConfirm,
      AppCompatButton btnGetCode, AppCompatEditText etCode, AppCompatEditText etPhone,
      LinearLayoutCompat llPhone, AppCompatTextView tvCodeTip, AppCompatTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llPhone = llPhone;
    this.tvCodeTip = tvCodeTip;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ActivityVerificationCodeBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false means the root's layout params are not
    // resolved against a parent. The caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_verification_code, null, false));
  }

  /**
   * Looks the views up below rootView; throws NullPointerException naming the first one that is
   * missing.
   */
  public static ActivityVerificationCodeBinding bind(View rootView) {
    // id is reassigned before each lookup. When one lookup returns null and the nested ifs fall
    // through, id still names the missing view. For example, if et_code is absent, id is still
    // R.id.et_code when control reaches the throw.
    int id = R.id.btn_confirm;
    // findChildViewById searches the descendants of rootView and returns null when no view has the
    // id.
    FancyButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm != null) {
      id = R.id.btn_get_code;
      AppCompatButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode != null) {
        id = R.id.et_code;
        AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
        if (etCode != null) {
          id = R.id.et_phone;
          AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
          if (etPhone != null) {
            id = R.id.ll_phone;
            LinearLayoutCompat llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone != null) {
              id = R.id.tv_code_tip;
              AppCompatTextView tvCodeTip = ViewBindings.findChildViewById(rootView, id);
              if (tvCodeTip != null) {
                id = R.id.tv_title;
                AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                  // The cast assumes the layout's root is a LinearLayoutCompat. Any other root
                  // type throws ClassCastException here, even when every child was found.
                  return new ActivityVerificationCodeBinding((LinearLayoutCompat) rootView, btnConfirm,
                      btnGetCode, etCode, etPhone, llPhone, tvCodeTip, tvTitle);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
