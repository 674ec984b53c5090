/*
 * Plain stand-in for GSYVideoPlayer (com.shuyu / io.github.carguo gsyVideoPlayer-java and GSYVideoPlayer-exo2),
 * which no registry serves. It lets the app's code run and plays nothing: no decoding, no sound, no picture.
 * Only the members that the app calls, under the library's real names.
 * This file: the player's callbacks. objects[0] is the title, objects[1] the player that reports.
 * The stand-in calls onClickStartIcon, onClickStartError, onStartPrepared, onPrepared, onPlayError,
 * onClickStop(Fullscreen), onClickResume(Fullscreen), onEnterFullscreen, onQuitFullscreen; the others
 * belong to gestures and windows it does not have, and are never called.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);

    void onClickSeekbar(String url, Object... objects);

    void onClickSeekbarFullscreen(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onQuitSmallWidget(String url, Object... objects);

    void onEnterSmallWidget(String url, Object... objects);

    void onTouchScreenSeekVolume(String url, Object... objects);

    void onTouchScreenSeekPosition(String url, Object... objects);

    void onTouchScreenSeekLight(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onClickStartThumb(String url, Object... objects);

    void onClickBlank(String url, Object... objects);

    void onClickBlankFullscreen(String url, Object... objects);
}
