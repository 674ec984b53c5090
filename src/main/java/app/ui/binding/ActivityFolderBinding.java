/*
 * Holds direct references to the views of the folder screen, so callers reach them as fields
 * rather than by id lookups. Instances are built only through the constructor, from views the
 * caller has already found. getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ws.convert.widget.edittext.ClearEditText;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.textview.DashTextView;

import androidx.viewbinding.ViewBinding;

/**
 * The folder screen (activity_folder): title, search, select and action bars over the file list,
 * and the actions on the checked files below it.
 */
public final class ActivityFolderBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final ClearEditText etSearch;

  /**
   * The buttons of the title, search, select and action bars. They are declared together, but each
   * is its own final field.
   */
  public final FancyButton btnBack, btnMore, btnFilter, btnConvert, btnMove, btnSelect, btnSearch, btnCancelSearch,
      btnSelectAll, btnCancelSelect, btnShare;

  /**
   * The four bars are separate layouts, so each can be shown or hidden without touching the
   * others.
   */
  public final LinearLayoutCompat llTitleBar, llSearchBar, llSelectBar, llActionBar;

  public final RelativeLayout rlContent;

  public final RecyclerView rvList;

  public final DashTextView tvFolderName;

  public final AppCompatTextView tvTitle;

  /**
   * Parameters are the views in the order FolderActivity looks them up.
   */
  public ActivityFolderBinding(LinearLayoutCompat rootLayout, ClearEditText etSearch,
      FancyButton btnBack, FancyButton btnMore, FancyButton btnFilter, FancyButton btnConvert,
      FancyButton btnMove, FancyButton btnSelect, FancyButton btnSearch, FancyButton btnCancelSearch,
      FancyButton btnSelectAll, FancyButton btnCancelSelect, FancyButton btnShare, LinearLayoutCompat llTitleBar,
      LinearLayoutCompat llSearchBar, LinearLayoutCompat llSelectBar, LinearLayoutCompat llActionBar, RelativeLayout rlContent,
      RecyclerView rvList, DashTextView tvFolderName, AppCompatTextView tvTitle) {
    // Every field is copied straight from its parameter with no null check, so a null view shows
    // up only when it is used.
    this.rootLayout = rootLayout;
    this.etSearch = etSearch;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnFilter = btnFilter;
    this.btnConvert = btnConvert;
    this.btnMove = btnMove;
    this.btnSelect = btnSelect;
    this.btnSearch = btnSearch;
    this.btnCancelSearch = btnCancelSearch;
    this.btnSelectAll = btnSelectAll;
    this.btnCancelSelect = btnCancelSelect;
    this.btnShare = btnShare;
    this.llTitleBar = llTitleBar;
    this.llSearchBar = llSearchBar;
    this.llSelectBar = llSelectBar;
    this.llActionBar = llActionBar;
    this.rlContent = rlContent;
    this.rvList = rvList;
    this.tvFolderName = tvFolderName;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    // Returns the same LinearLayoutCompat that was passed first to the constructor, and the other
    // views are expected to sit beneath it.
    return rootLayout;
  }
}
