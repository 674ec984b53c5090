/*
 * Plain stand-in for GSYVideoPlayer (com.shuyu / io.github.carguo gsyVideoPlayer-java and GSYVideoPlayer-exo2),
 * which no registry serves. It lets the app's code run and plays nothing: no decoding, no sound, no picture.
 * Only the members that the app calls, under the library's real names.
 * This file: the kernel choice. The class is recorded and nothing else happens; every kernel plays nothing.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        PlayerFactory.playManager = playManager;
    }
}
