/*
 * Uses the video player's cover unchanged: both constructors go straight to CoverVideoPlayer, so
 * initCover runs and setCover loads the given path with Glide as it does there.
 */
package com.ws.convert.widget.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Audio player with a cover: the cover fills the player under its controls; Glide loads it from the
 * audio file, and shows the given drawable when the file gives no picture.
 */
public class CoverAudioPlayer extends CoverVideoPlayer {

    public CoverAudioPlayer(Context context) {
        super(context);
    }

    public CoverAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
