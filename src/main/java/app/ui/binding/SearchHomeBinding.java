/*
 * Holds the views of a search screen as final fields filled by the constructor in parameter order.
 * These are a clearable search field, nineteen filter buttons, a horizontal tag scroller and six
 * section layouts. There is also a content area with a list and an empty-state text. getRoot()
 * returns the root LinearLayoutCompat. Fields of the same type are told apart only by position, so
 * the views must arrive in the exact declared order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ws.convert.widget.edittext.ClearEditText;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.scrollview.OverHorizontalScrollView;

import androidx.viewbinding.ViewBinding;

public final class SearchHomeBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final ClearEditText searchEdit;

  /**
   * Numbered 1 to 19 in the order the constructor receives them. A caller that shifts one argument
   * shifts every later button by one, and this still compiles because all nineteen share a type.
   */
  public final FancyButton filterButton1, filterButton2, filterButton3, filterButton4,
      filterButton5, filterButton6, filterButton7, filterButton8, filterButton9, filterButton10,
      filterButton11, filterButton12, filterButton13, filterButton14, filterButton15,
      filterButton16, filterButton17, filterButton18, filterButton19;

  public final OverHorizontalScrollView tagScroller;

  /**
   * The six section layouts are also filled purely by position, after tagScroller.
   */
  public final LinearLayoutCompat sectionLayout1, sectionLayout2, sectionLayout3,
      sectionLayout4, sectionLayout5, sectionLayout6;

  public final RelativeLayout contentLayout;

  public final RecyclerView listView;

  public final AppCompatTextView emptyText;

  /**
   * appBarLayout is the second argument, between rootLayout and searchEdit. The remaining
   * parameters follow the field order, ending with contentLayout, listView and emptyText.
   */
  public SearchHomeBinding(LinearLayoutCompat rootLayout, AppBarLayout appBarLayout,
      ClearEditText searchEdit, FancyButton filterButton1,
      FancyButton filterButton2, FancyButton filterButton3,
      FancyButton filterButton4, FancyButton filterButton5,
      FancyButton filterButton6, FancyButton filterButton7,
      FancyButton filterButton8, FancyButton filterButton9,
      FancyButton filterButton10, FancyButton filterButton11,
      FancyButton filterButton12, FancyButton filterButton13,
      FancyButton filterButton14, FancyButton filterButton15,
      FancyButton filterButton16, FancyButton filterButton17,
      FancyButton filterButton18, FancyButton filterButton19,
      OverHorizontalScrollView tagScroller, LinearLayoutCompat sectionLayout1,
      LinearLayoutCompat sectionLayout2, LinearLayoutCompat sectionLayout3,
      LinearLayoutCompat sectionLayout4, LinearLayoutCompat sectionLayout5,
      LinearLayoutCompat sectionLayout6, RelativeLayout contentLayout,
      RecyclerView listView, AppCompatTextView emptyText) {
    this.rootLayout = rootLayout;
    this.searchEdit = searchEdit;
    // Each filterButtonN parameter goes to the field with the same number. For example, the
    // seventh button argument becomes filterButton7.
    this.filterButton1 = filterButton1;
    this.filterButton2 = filterButton2;
    this.filterButton3 = filterButton3;
    this.filterButton4 = filterButton4;
    this.filterButton5 = filterButton5;
    this.filterButton6 = filterButton6;
    this.filterButton7 = filterButton7;
    this.filterButton8 = filterButton8;
    this.filterButton9 = filterButton9;
    this.filterButton10 = filterButton10;
    this.filterButton11 = filterButton11;
    this.filterButton12 = filterButton12;
    this.filterButton13 = filterButton13;
    this.filterButton14 = filterButton14;
    this.filterButton15 = filterButton15;
    this.filterButton16 = filterButton16;
    this.filterButton17 = filterButton17;
    this.filterButton18 = filterButton18;
    this.filterButton19 = filterButton19;
    // tagScroller comes between the last filter button and the first section layout, matching its
    // place in the parameter list.
    this.tagScroller = tagScroller;
    this.sectionLayout1 = sectionLayout1;
    this.sectionLayout2 = sectionLayout2;
    this.sectionLayout3 = sectionLayout3;
    this.sectionLayout4 = sectionLayout4;
    this.sectionLayout5 = sectionLayout5;
    this.sectionLayout6 = sectionLayout6;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
