/*
 * Exposes a root layout, two row layouts and three text views as final fields set once by the
 * constructor; getRoot() returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class SixViewBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout, firstRow, secondRow;

  public final AppCompatTextView titleText, subtitleText, actionText;

  /**
   * Layouts come before texts in the parameter list, and both groups are stored in the order
   * given: firstRow then secondRow, then titleText, subtitleText and actionText.
   */
  public SixViewBinding(LinearLayoutCompat rootLayout, LinearLayoutCompat firstRow, LinearLayoutCompat secondRow,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText) {
    this.rootLayout = rootLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
