/*
 * Wraps the title bar's four views so any screen that includes the bar can reach them without its
 * own lookups. There is no inflate method; bind must be called on a view that already contains the
 * bar. It fails with an exception naming the first missing view. Unlike the screen bindings here,
 * the root is stored without a cast, so any View type is accepted.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * The shared title bar (layout title_bar: back button, title text, right button). bind takes the
 * root of the screen that includes the bar, or the bar's own parent, and finds the views below it;
 * getRoot returns the view it was given.
 */
public final class TitleBarBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever root it is given, not a view of its own
   * layout.
   */
  public final View rootLayout;

  public final FancyButton backButton;

  /** Hidden unless a screen shows it (login switches its mode with it). */
  public final FancyButton rightButton;

  public final RelativeLayout titleBarLayout;

  public final AppCompatTextView titleText;

  public TitleBarBinding(View rootLayout, FancyButton backButton, FancyButton rightButton,
      RelativeLayout titleBarLayout, AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.rightButton = rightButton;
    this.titleBarLayout = titleBarLayout;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Looks the title bar's views up below rootView; throws NullPointerException naming the first
   * one that is missing.
   */
  public static TitleBarBinding bind(View rootView) {
    // Lookup order is btn_back, btn_right, layout_title_bar, tv_bar_title. The search covers
    // everything below rootView, so if a screen holds another view with one of these ids, the
    // first one found is used.
    int id = R.id.btn_back;
    FancyButton backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton != null) {
      id = R.id.btn_right;
      FancyButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton != null) {
        id = R.id.layout_title_bar;
        RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleBarLayout != null) {
          id = R.id.tv_bar_title;
          AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText != null) {
            // No cast is needed, since the root field is a View. The binding is built only after
            // all four lookups succeed.
            return new TitleBarBinding(rootView, backButton, rightButton, titleBarLayout, titleText);
          }
        }
      }
    }
    // Example: a screen whose bar lacks btn_right stops at the second check. id is then
    // R.id.btn_right, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
