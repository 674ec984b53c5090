/*
 * Holds the views of an audio player layout as final fields set once by the constructor. getRoot()
 * returns rootLayout as the view to attach to a parent. The player, card, four FancyButton
 * controls, controls row, four text views and lyrics text are exposed directly to callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.widget.player.CoverAudioPlayer;

import androidx.viewbinding.ViewBinding;

public final class AudioPlayerBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final CoverAudioPlayer audioPlayer;

  public final CardView cardView;

  public final FancyButton playButton, nextButton, prevButton, shareButton;

  public final LinearLayoutCompat controlsLayout;

  public final AppCompatTextView titleText, artistText, timeText, durationText;

  public final TextView lyricsText;

  /**
   * Parameters are assigned by position, so callers must pass the views in the declared order.
   * Several share a type, such as the four buttons and four AppCompatTextViews, so a swap still
   * compiles. No argument is checked for null.
   */
  public AudioPlayerBinding(LinearLayoutCompat rootLayout, CoverAudioPlayer audioPlayer,
      CardView cardView, FancyButton playButton, FancyButton nextButton,
      FancyButton prevButton, FancyButton shareButton,
      LinearLayoutCompat controlsLayout, AppCompatTextView titleText,
      AppCompatTextView artistText, AppCompatTextView timeText,
      AppCompatTextView durationText, TextView lyricsText) {
    this.rootLayout = rootLayout;
    this.audioPlayer = audioPlayer;
    this.cardView = cardView;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.shareButton = shareButton;
    this.controlsLayout = controlsLayout;
    this.titleText = titleText;
    this.artistText = artistText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.lyricsText = lyricsText;
  }

  @Override
  public View getRoot() {
    // Returns the same rootLayout instance on every call; ViewBinding expects this to be the
    // layout's outermost view.
    return rootLayout;
  }
}
