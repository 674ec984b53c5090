/*
 * Exposes the views of a detail card through named final fields; getRoot() returns the root layout
 * passed first to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.widget.fancybutton.FancyButton;

import androidx.viewbinding.ViewBinding;

/**
 * Two layouts, five buttons, an icon and four texts, all final and set once by the constructor.
 */
public final class DetailBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout, detailLayout;

  public final FancyButton deleteButton, convertButton, shareButton, renameButton;

  public final FancyButton exportButton;

  public final AppCompatImageView imageView;

  public final AppCompatTextView dateText, formatText, nameText, sizeText;

  /**
   * Arguments bind by position, not by name: firstButton becomes deleteButton, secondButton
   * convertButton, spareButton exportButton, thirdButton shareButton and fourthButton
   * renameButton.
   */
  public DetailBinding(LinearLayoutCompat rootLayout, FancyButton firstButton,
      FancyButton secondButton, FancyButton spareButton, FancyButton thirdButton,
      FancyButton fourthButton, AppCompatImageView iconImage,
      LinearLayoutCompat cardBackLinearLayout,
      LinearLayoutCompat detailLayout, LinearLayoutCompat checkboxLayout,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView priceText, AppCompatTextView stateText) {
    this.rootLayout = rootLayout;
    this.deleteButton = firstButton;
    this.convertButton = secondButton;
    this.exportButton = spareButton;
    this.shareButton = thirdButton;
    this.renameButton = fourthButton;
    this.imageView = iconImage;
    this.detailLayout = detailLayout;
    // The text views are renamed the same way. titleText is stored as dateText, subtitleText as
    // formatText, priceText as nameText and stateText as sizeText. Swapping the argument order
    // changes which view each field names.
    this.dateText = titleText;
    this.formatText = subtitleText;
    this.nameText = priceText;
    this.sizeText = stateText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
