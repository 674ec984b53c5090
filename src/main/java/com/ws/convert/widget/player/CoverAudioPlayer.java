package com.ws.convert.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Audio player with a cover: the cover fills the player under its controls; Glide loads it, and shows
 * the given drawable when the file gives no picture.
 */
public class CoverAudioPlayer extends StandardGSYVideoPlayer {

    /**
     * The cover image.
     */
    public ImageView coverImage;

    public CoverAudioPlayer(Context context) {
        super(context);
        initCover(context);
    }

    public CoverAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    /**
     * The cover goes under the player's controls and fills the player.
     */
    public void initCover(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the cover for the audio file at path.
     *
     * @param path the audio file
     * @param res  the drawable shown while loading and when the file gives no picture
     */
    public void loadCover(String path, int res) {
        Glide.with(getContext()).load(path).placeholder(res).error(res).into(coverImage);
    }
}
