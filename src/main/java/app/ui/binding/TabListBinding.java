/*
 * Holds the views of a tabbed list screen as final fields set by the constructor. These are seven
 * FancyButtons, header and bottom layouts, a content area with a RecyclerView, a TabLayout and an
 * empty-state text. getRoot() returns the root LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ws.convert.widget.fancybutton.FancyButton;

import androidx.viewbinding.ViewBinding;

public final class TabListBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  /**
   * The buttons are named only by position, so their roles depend on the order the caller passes
   * them.
   */
  public final FancyButton firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton;

  public final LinearLayoutCompat headerLayout, bottomLayout;

  public final RelativeLayout contentLayout;

  public final RecyclerView listView;

  public final TabLayout tabLayout;

  public final AppCompatTextView emptyText;

  /**
   * emptyText is taken from the last parameter, not from spareText just before it. Both are
   * AppCompatTextView, so swapping them compiles but points emptyText at the wrong view.
   */
  public TabListBinding(LinearLayoutCompat rootLayout, FancyButton firstButton,
      FancyButton secondButton, FancyButton thirdButton,
      FancyButton fourthButton, FancyButton fifthButton,
      FancyButton sixthButton, FancyButton seventhButton,
      LinearLayoutCompat headerLayout, LinearLayoutCompat bottomLayout,
      RelativeLayout contentLayout, RecyclerView listView,
      TabLayout tabLayout, AppCompatTextView spareText, AppCompatTextView emptyText) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
