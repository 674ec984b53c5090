/*
 * Keeps a root LinearLayoutCompat and stores the constructor's backLinearLayout argument as
 * contentLayout; getRoot() returns the root, the same shape as PairLayoutBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class TwoLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout, contentLayout;

  public TwoLayoutBinding(LinearLayoutCompat rootLayout, LinearLayoutCompat backLinearLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = backLinearLayout;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
