/*
 * Bundles a RelativeLayout root with a Banner view and an action FancyButton, all set once by the
 * constructor; getRoot() hands back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.ws.convert.widget.fancybutton.FancyButton;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final Banner bannerView;

  public final FancyButton actionButton;

  /**
   * Arguments are stored as given, with no null checks.
   */
  public BannerBinding(RelativeLayout rootLayout, Banner bannerView, FancyButton actionButton) {
    this.rootLayout = rootLayout;
    this.bannerView = bannerView;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
