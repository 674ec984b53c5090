/*
 * Plain stand-in for GSYVideoPlayer (com.shuyu / io.github.carguo gsyVideoPlayer-java and GSYVideoPlayer-exo2),
 * which no registry serves. It lets the app's code run and plays nothing: no decoding, no sound, no picture.
 * Only the members that the app calls, under the library's real names.
 * This file: leaving fullscreen with the back key. "Fullscreen" in the stand-in is a flag of the player
 * (see GSYBaseVideoPlayer.startWindowFullscreen); nothing is re-laid out.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    /**
     * Quits fullscreen for the players of the activity behind context that are in it.
     *
     * @return true if one was, so the back press is used up
     */
    public static boolean backFromWindowFull(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        return quitFullscreen(((Activity) context).getWindow().getDecorView());
    }

    /**
     * Walks the whole view tree and quits every player flagged fullscreen. The library instead
     * looks up its single fullscreen player by a fixed view id under the activity's content view.
     */
    private static boolean quitFullscreen(View view) {
        boolean quit = false;
        if (view instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) view).isIfCurrentIsFullscreen()) {
            ((GSYBaseVideoPlayer) view).onBackFullscreen();
            quit = true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                quit |= quitFullscreen(group.getChildAt(i));
            }
        }
        return quit;
    }
}
