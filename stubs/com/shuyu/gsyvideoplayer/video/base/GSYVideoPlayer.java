/*
 * Plain stand-in for GSYVideoPlayer (com.shuyu / io.github.carguo gsyVideoPlayer-java and GSYVideoPlayer-exo2),
 * which no registry serves. It lets the app's code run and plays nothing: no decoding, no sound, no picture.
 * Only the members that the app calls, under the library's real names.
 * This file: the type getCurrentPlayer() returns; everything is in GSYBaseVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }
}
