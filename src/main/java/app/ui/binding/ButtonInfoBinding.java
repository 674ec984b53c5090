/*
 * Holds a LinearLayoutCompat root, an action FancyButton and an info text view as final fields
 * filled by the constructor; getRoot() returns the root layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.widget.fancybutton.FancyButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonInfoBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final FancyButton actionButton;

  public final AppCompatTextView infoText;

  /**
   * No argument is checked, so a null view shows up only when a caller uses that field.
   */
  public ButtonInfoBinding(LinearLayoutCompat rootLayout, FancyButton actionButton, AppCompatTextView infoText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.infoText = infoText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
