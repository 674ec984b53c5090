/*
 * Holds the first sign-up step's four views and its root as final fields set once by a positional
 * constructor. The class has no lookup method, so the caller finds the views, and getRoot returns
 * rootLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.widget.fancybutton.FancyButton;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the first sign-up step (layout activity_register): the phone field, the agreement tick,
 * the next button and the tip above them.
 */
public final class RegisterActivityBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final AppCompatEditText phoneEdit;

  /**
   * agreementButton precedes nextButton in the constructor. Both are FancyButton, so only the
   * order separates them.
   */
  public final FancyButton agreementButton, nextButton;

  public final AppCompatTextView tipText;

  public RegisterActivityBinding(LinearLayoutCompat rootLayout, AppCompatEditText phoneEdit,
      FancyButton agreementButton, FancyButton nextButton, AppCompatTextView tipText) {
    this.rootLayout = rootLayout;
    this.phoneEdit = phoneEdit;
    this.agreementButton = agreementButton;
    this.nextButton = nextButton;
    this.tipText = tipText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
