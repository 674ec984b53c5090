/*
 * Keeps a root layout and a second LinearLayoutCompat; the constructor stores its backLinearLayout
 * argument as contentLayout, and getRoot() returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class PairLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout, contentLayout;

  public PairLayoutBinding(LinearLayoutCompat rootLayout, LinearLayoutCompat backLinearLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = backLinearLayout;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
