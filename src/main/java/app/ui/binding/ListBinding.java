/*
 * Wraps a LinearLayoutCompat root and a RecyclerView as final fields set once in the constructor;
 * getRoot() returns the root, not the list.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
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
