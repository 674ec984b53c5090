/*
 * Connects the settings layout to four typed fields plus its root. inflate makes the tree without
 * a parent and hands it to bind. bind finds the logout button and the about, feedback and privacy
 * rows in that order, stopping at the first one absent. Only a complete set reaches the
 * constructor, which just stores the views. getRoot returns the root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * Views of the settings screen (layout activity_set): the about, privacy and feedback rows and the
 * logout button.
 */
public final class SetActivityBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final FancyButton logoutButton;

  public final LinearLayoutCompat aboutUsItem, feedbackItem, privacySecurityItem;

  /**
   * The three rows share a type, so the order about, feedback, privacy is the only thing that
   * keeps bind and this signature in step.
   */
  public SetActivityBinding(LinearLayoutCompat rootLayout, FancyButton logoutButton,
      LinearLayoutCompat aboutUsItem, LinearLayoutCompat feedbackItem, LinearLayoutCompat privacySecurityItem) {
    this.rootLayout = rootLayout;
    this.logoutButton = logoutButton;
    this.aboutUsItem = aboutUsItem;
    this.feedbackItem = feedbackItem;
    this.privacySecurityItem = privacySecurityItem;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static SetActivityBinding inflate(LayoutInflater inflater) {
    // Without a parent the inflated root is unattached until the caller sets getRoot as content.
    return bind(inflater.inflate(R.layout.activity_set, null, false));
  }

  /**
   * Looks the views up below rootView; throws NullPointerException naming the first one that is
   * missing.
   */
  public static SetActivityBinding bind(View rootView) {
    // Lookups run in the fixed order btn_logout, ll_about_us, ll_feedback, ll_privacy_security. id
    // is overwritten before each one, so it points at the one that fails.
    int id = R.id.btn_logout;
    FancyButton logoutButton = ViewBindings.findChildViewById(rootView, id);
    if (logoutButton != null) {
      id = R.id.ll_about_us;
      LinearLayoutCompat aboutUsItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsItem != null) {
        id = R.id.ll_feedback;
        LinearLayoutCompat feedbackItem = ViewBindings.findChildViewById(rootView, id);
        if (feedbackItem != null) {
          id = R.id.ll_privacy_security;
          LinearLayoutCompat privacySecurityItem = ViewBindings.findChildViewById(rootView, id);
          if (privacySecurityItem != null) {
            // The root is cast to LinearLayoutCompat only here, after all four children are found.
            return new SetActivityBinding((LinearLayoutCompat) rootView, logoutButton, aboutUsItem,
                feedbackItem, privacySecurityItem);
          }
        }
      }
    }
    // Example: if ll_about_us is missing, id stays R.id.ll_about_us, the message names it, and the
    // two later rows are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
