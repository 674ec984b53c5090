/*
 * Adds a full-size cover image to the GSY standard player. Each constructor calls initCover after
 * the player has built its own views, and then inserts the ImageView at index 0 so the controls
 * stay on top. setCover has Glide load the file path into that image.
 */
package com.ws.convert.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player with a cover: the cover fills the player under its controls, and Glide shows a frame
 * of the video file in it.
 */
public class CoverVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * The cover image.
     */
    public ImageView coverImage;

    public CoverVideoPlayer(Context context) {
        super(context);
        // Runs after super, so the player's own children already exist when the cover is inserted
        // beneath them.
        initCover(context);
    }

    public CoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    /**
     * The cover goes under the player's controls and fills the player.
     */
    public void initCover(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 is drawn first, so every other child is painted over the cover.
        addView(coverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows a frame of the video at path as the cover.
     *
     * @param path the video file
     * @param res  the drawable shown while loading and when no frame can be had
     */
    public void setCover(String path, int res) {
        // The same drawable serves as placeholder and error image. The load is tied to this view's
        // context.
        Glide.with(getContext()).load(path).placeholder(res).error(res).into(coverImage);
    }
}
