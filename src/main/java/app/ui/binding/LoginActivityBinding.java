/*
 * Keeps the login screen's views as final fields set once through a fifteen-argument constructor.
 * There is no inflate or bind method, so the caller finds the views itself. It must pass them in
 * exact parameter order, and many neighbouring parameters share a type. getRoot returns
 * rootLayout, the view that becomes the content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.widget.fancybutton.FancyButton;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the login screen (layout activity_login), in the order LoginActivity looks them up. The
 * password row and the code rows are shown by turns, one per login mode.
 */
public final class LoginActivityBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  /** Sends the login code (btn_get_code); its label counts the seconds down. */
  public final AppCompatButton codeButton;

  /**
   * forgetPasswordButton follows codeButton in the constructor; all three AppCompatButton
   * parameters are told apart only by position.
   */
  public final AppCompatButton forgetPasswordButton, registerButton;

  /**
   * All three fields are AppCompatEditText and are taken as code, phone, password. Swapping two
   * still compiles and reads the wrong field's text.
   */
  public final AppCompatEditText codeEdit, phoneEdit, passwordEdit;

  /** The agreement tick; its text carries the links to the agreement and the policy. */
  public final FancyButton agreeButton;

  public final FancyButton loginButton;

  /**
   * This class changes no visibility. The rows that the class comment says alternate by mode are
   * stored exactly as passed, in the order codeInputLayout, passwordLayout, codeHintLayout.
   */
  public final LinearLayoutCompat codeInputLayout, passwordLayout, codeHintLayout;

  /**
   * wechatLoginLayout is the only RelativeLayout, so the compiler keeps it out of the
   * LinearLayoutCompat slots.
   */
  public final RelativeLayout wechatLoginLayout;

  /**
   * switchModeText precedes phoneLoginText; same type, so position alone separates them.
   */
  public final AppCompatTextView switchModeText, phoneLoginText;

  /**
   * Parameters follow the field declarations: three buttons, three edit fields, two FancyButtons,
   * three rows, the RelativeLayout and two texts.
   */
  public LoginActivityBinding(LinearLayoutCompat rootLayout, AppCompatButton codeButton,
      AppCompatButton forgetPasswordButton, AppCompatButton registerButton, AppCompatEditText codeEdit,
      AppCompatEditText phoneEdit, AppCompatEditText passwordEdit, FancyButton agreeButton,
      FancyButton loginButton, LinearLayoutCompat codeInputLayout, LinearLayoutCompat passwordLayout,
      LinearLayoutCompat codeHintLayout, RelativeLayout wechatLoginLayout, AppCompatTextView switchModeText,
      AppCompatTextView phoneLoginText) {
    this.rootLayout = rootLayout;
    this.codeButton = codeButton;
    this.forgetPasswordButton = forgetPasswordButton;
    this.registerButton = registerButton;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.passwordEdit = passwordEdit;
    this.agreeButton = agreeButton;
    this.loginButton = loginButton;
    this.codeInputLayout = codeInputLayout;
    this.passwordLayout = passwordLayout;
    this.codeHintLayout = codeHintLayout;
    this.wechatLoginLayout = wechatLoginLayout;
    this.switchModeText = switchModeText;
    this.phoneLoginText = phoneLoginText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
