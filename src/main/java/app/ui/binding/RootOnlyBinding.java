/*
 * Wraps a single LinearLayoutCompat and returns that same view from getRoot(), for layouts whose
 * only referenced view is the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public RootOnlyBinding(LinearLayoutCompat rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
