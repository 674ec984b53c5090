package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.widget.fancybutton.FancyButton;

import androidx.viewbinding.ViewBinding;

/**
 * Two layouts, four buttons, an icon and four texts, all final and set once by the constructor.
 */
public final class DetailBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout, detailLayout;

  public final FancyButton firstButton, secondButton, thirdButton, fourthButton;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText, subtitleText, priceText, stateText;

  /**
   * Parameters are positional and several share a type, so argument order must match exactly; a
   * swap compiles but binds the wrong view.
   */
  public DetailBinding(LinearLayoutCompat rootLayout, FancyButton firstButton,
      FancyButton secondButton, FancyButton spareButton, FancyButton thirdButton,
      FancyButton fourthButton, AppCompatImageView iconImage,
      LinearLayoutCompat cardBackLinearLayout,
      LinearLayoutCompat detailLayout, LinearLayoutCompat checkboxLayout,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView priceText, AppCompatTextView stateText) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.iconImage = iconImage;
    this.detailLayout = detailLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.stateText = stateText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
