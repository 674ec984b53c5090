/*
 * Pairs an editable text field with a submit FancyButton under a LinearLayoutCompat root; all
 * three are final and set by the constructor, and getRoot() returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.widget.fancybutton.FancyButton;

import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final AppCompatEditText inputEdit;

  public final FancyButton submitButton;

  /**
   * Views are stored as passed, in parameter order, without null checks.
   */
  public InputBinding(LinearLayoutCompat rootLayout, AppCompatEditText inputEdit, FancyButton submitButton) {
    this.rootLayout = rootLayout;
    this.inputEdit = inputEdit;
    this.submitButton = submitButton;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
