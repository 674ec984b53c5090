/*
 * Binds the password screen's layout to typed fields. inflate creates the view tree with no parent
 * and passes it to bind. bind looks up the send-code button, submit button, code field, password
 * field and code row in that order, and builds the binding only when all five exist. The
 * constructor stores its arguments and nothing else, so a binding made through bind has no null
 * view field. getRoot returns the root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * Views of the password screen (layout activity_reset_password): the code row (code field and send
 * button), the new password and the submit button.
 */
public final class ResetPasswordActivityBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  /** Sends the code (btn_get_code); its label counts the seconds down. */
  public final AppCompatButton sendCodeButton;

  public final FancyButton submitButton;

  /**
   * codeEdit and passwordEdit share a type, and bind passes the et_code view first.
   */
  public final AppCompatEditText codeEdit, passwordEdit;

  /** The code row; hidden when the logged-in user changes the password. */
  public final LinearLayoutCompat codeLayout;

  public ResetPasswordActivityBinding(LinearLayoutCompat rootLayout, AppCompatButton sendCodeButton,
      FancyButton submitButton, AppCompatEditText codeEdit, AppCompatEditText passwordEdit,
      LinearLayoutCompat codeLayout) {
    this.rootLayout = rootLayout;
    this.sendCodeButton = sendCodeButton;
    this.submitButton = submitButton;
    this.codeEdit = codeEdit;
    this.passwordEdit = passwordEdit;
    this.codeLayout = codeLayout;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Builds the tree from activity_reset_password without attaching it. A missing view surfaces
   * from bind as its exception.
   */
  public static ResetPasswordActivityBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_reset_password, null, false));
  }

  /**
   * Looks the views up below rootView; throws NullPointerException naming the first one that is
   * missing.
   */
  public static ResetPasswordActivityBinding bind(View rootView) {
    // id tracks the lookup in progress, so the failure path below can name whichever view ended
    // the chain.
    int id = R.id.btn_get_code;
    AppCompatButton sendCodeButton = ViewBindings.findChildViewById(rootView, id);
    if (sendCodeButton != null) {
      id = R.id.btn_submit;
      FancyButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton != null) {
        id = R.id.et_code;
        AppCompatEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
        if (codeEdit != null) {
          id = R.id.et_password;
          AppCompatEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
          if (passwordEdit != null) {
            id = R.id.ll_code_input;
            LinearLayoutCompat codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout != null) {
              // All five were found. rootView is cast last, so a root that is not a
              // LinearLayoutCompat throws ClassCastException only after the children check out.
              return new ResetPasswordActivityBinding((LinearLayoutCompat) rootView, sendCodeButton,
                  submitButton, codeEdit, passwordEdit, codeLayout);
            }
          }
        }
      }
    }
    // Example: with btn_get_code, btn_submit and et_code present but et_password absent, id is
    // R.id.et_password here. The message ends with the full resource name of et_password, and
    // ll_code_input is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
