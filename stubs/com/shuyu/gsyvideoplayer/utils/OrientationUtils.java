/*
 * Plain stand-in for GSYVideoPlayer (com.shuyu / io.github.carguo gsyVideoPlayer-java and GSYVideoPlayer-exo2),
 * which no registry serves. It lets the app's code run and plays nothing: no decoding, no sound, no picture.
 * Only the members that the app calls, under the library's real names.
 * This file: the rotation helper. No orientation sensor is read; a click turns the activity to landscape
 * and back to portrait with Activity.setRequestedOrientation, and getIsLand() reports which (0 or 1).
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    /** 0 portrait, 1 landscape. */
    private int isLand;

    /**
     * gsyVideoPlayer and orientationOption are ignored. The library keeps the player so that its
     * fullscreen button and state follow each turn of the screen.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer, OrientationOption orientationOption) {
        this.activity = activity;
    }

    /** Would switch sensor rotation on or off; the stand-in reads no sensor. */
    public void setEnable(boolean enable) {
    }

    /** Would hold sensor rotation while paused; the stand-in reads no sensor. */
    public void setIsPause(boolean isPause) {
    }

    /** Would unregister the sensor listener; the stand-in has none. */
    public void releaseListener() {
    }

    public int getIsLand() {
        return isLand;
    }

    /** Turns to landscape from portrait, and back. */
    public void resolveByClick() {
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Back to portrait; returns the delay (ms) the real helper waits before it, 0 when already portrait. */
    public int backToProtVideo() {
        if (isLand > 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
            return 500;
        }
        return 0;
    }
}
