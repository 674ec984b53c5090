/*
 * Holds the main screen's root, tab bar, two tab buttons and pager as final fields that the
 * constructor sets once. The class has no lookup method, so the caller passes the views, and
 * getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * The main screen: the two tab buttons in the tab bar and the pager of the two pages.
 */
public final class MainActivityBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  /**
   * homeTab comes before mineTab in the constructor. Both are FancyButton, so only the order
   * decides which tab is which.
   */
  public final FancyButton homeTab;

  public final FancyButton mineTab;

  public final LinearLayoutCompat tabBar;

  public final ViewPager2 viewPager;

  public MainActivityBinding(LinearLayoutCompat rootLayout, FancyButton homeTab, FancyButton mineTab,
      LinearLayoutCompat tabBar, ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.homeTab = homeTab;
    this.mineTab = mineTab;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
