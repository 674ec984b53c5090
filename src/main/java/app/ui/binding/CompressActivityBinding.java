/*
 * Holds the compress screen's views as final fields that the constructor fills once and nothing
 * reassigns. The class has no inflate or bind step. The object that creates it must find each view
 * first and pass them in the constructor's order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.player.CoverVideoPlayer;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the video compress screen (layout activity_video_compress), all final and stored
 * unchanged; nothing here is checked for null.
 */
public final class CompressActivityBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  /**
   * Both buttons are FancyButton, so passing them in swapped order still compiles and attaches
   * each action to the other button.
   */
  public final FancyButton resetButton, convertButton;

  /**
   * The row that opens the resolution choice.
   */
  public final LinearLayoutCompat resolutionButton;

  /**
   * The quality bar (51 - CRF).
   */
  public final SeekBar progressBar;

  /**
   * nameText is taken before resolutionText. They share a type, so only the argument order tells
   * them apart.
   */
  public final AppCompatTextView nameText, resolutionText;

  /**
   * This class only stores the player; it never calls it.
   */
  public final CoverVideoPlayer player;

  /**
   * Arguments are positional, in the order VideoCompressActivity looks the views up.
   */
  public CompressActivityBinding(LinearLayoutCompat rootLayout, FancyButton resetButton,
      FancyButton convertButton, LinearLayoutCompat resolutionButton, SeekBar progressBar,
      AppCompatTextView nameText, AppCompatTextView resolutionText, CoverVideoPlayer player) {
    this.rootLayout = rootLayout;
    this.resetButton = resetButton;
    this.convertButton = convertButton;
    this.resolutionButton = resolutionButton;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.resolutionText = resolutionText;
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
