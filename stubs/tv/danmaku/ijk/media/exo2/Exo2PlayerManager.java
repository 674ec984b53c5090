/*
 * Plain stand-in for GSYVideoPlayer (com.shuyu / io.github.carguo gsyVideoPlayer-java and GSYVideoPlayer-exo2),
 * which no registry serves. It lets the app's code run and plays nothing: no decoding, no sound, no picture.
 * Only the members that the app calls, under the library's real names.
 * This file: the name of the ExoPlayer kernel (GSYVideoPlayer-exo2), which the app chooses with
 * PlayerFactory.setPlayManager.
 */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * Empty here, unlike the library's class, which drives ExoPlayer playback.
 */
public class Exo2PlayerManager implements IPlayerManager {
}
