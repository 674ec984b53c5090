package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import h1.a_2;

/**
 * One list inside the outer layout; getRoot returns the layout, not the RecyclerView.
 */
public final class ListBinding implements a_2 {
  public final LinearLayoutCompat rootLayout;

  public final RecyclerView listView;

  public ListBinding(LinearLayoutCompat rootLayout, RecyclerView listView) {
    this.rootLayout = rootLayout;
    this.listView = listView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
