/*
 * Groups the video detail screen's views into one object of final fields that the constructor
 * fills once. The class does no lookup of its own, so the caller finds each view and passes all
 * sixteen in parameter order. getRoot then returns rootLayout as the content to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.player.CoverVideoPlayer;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the video detail screen (layout activity_video_detail), all final and stored unchanged;
 * nothing here is checked for null.
 */
public final class DetailActivityBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final CardView selectionBar;

  /**
   * These five buttons have one type and are taken in the order delete, convert, move, open,
   * rename. Only that order decides which button each field holds.
   */
  public final FancyButton deleteButton, convertButton, moveButton, openButton, renameButton;

  public final AppCompatImageView gifView;

  public final LinearLayoutCompat infoLayout;

  /**
   * gifContainer is the only RelativeLayout parameter, so the compiler rejects it in any other
   * slot.
   */
  public final RelativeLayout gifContainer;

  /**
   * The four texts are taken as date, format, name, size. They share AppCompatTextView, so a
   * misordered call goes unnoticed by the compiler.
   */
  public final AppCompatTextView dateText, formatText, nameText, sizeText;

  /**
   * pathText is a plain TextView, the only text field here that is not an AppCompat widget; the
   * constructor expects that type in this slot.
   */
  public final TextView pathText;

  /**
   * The same player class is held by the compress screen's binding.
   */
  public final CoverVideoPlayer player;

  /**
   * Arguments are positional, in the order VideoDetailActivity looks the views up; several share a
   * type, so a swap compiles silently.
   */
  public DetailActivityBinding(LinearLayoutCompat rootLayout, CardView selectionBar,
      FancyButton deleteButton, FancyButton convertButton, FancyButton moveButton,
      FancyButton openButton, FancyButton renameButton, AppCompatImageView gifView,
      LinearLayoutCompat infoLayout, RelativeLayout gifContainer, AppCompatTextView dateText,
      AppCompatTextView formatText, AppCompatTextView nameText, AppCompatTextView sizeText,
      TextView pathText, CoverVideoPlayer player) {
    this.rootLayout = rootLayout;
    this.selectionBar = selectionBar;
    this.deleteButton = deleteButton;
    this.convertButton = convertButton;
    this.moveButton = moveButton;
    this.openButton = openButton;
    this.renameButton = renameButton;
    this.gifView = gifView;
    this.infoLayout = infoLayout;
    this.gifContainer = gifContainer;
    this.dateText = dateText;
    this.formatText = formatText;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.pathText = pathText;
    this.player = player;
  }

  /**
   * rootLayout is what callers attach.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
