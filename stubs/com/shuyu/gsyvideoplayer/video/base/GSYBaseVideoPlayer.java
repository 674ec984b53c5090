/*
 * Plain stand-in for GSYVideoPlayer (com.shuyu / io.github.carguo gsyVideoPlayer-java and GSYVideoPlayer-exo2),
 * which no registry serves. It lets the app's code run and plays nothing: no decoding, no sound, no picture.
 * Only the members that the app calls, under the library's real names.
 * This file: the player view, a FrameLayout built in code with a back button and a title at the top, a
 * start button in the middle and a fullscreen button at the bottom end (the real library spreads these over
 * GSYVideoView, GSYVideoControlView and GSYBaseVideoPlayer). It records its url and title, keeps the
 * library's state numbers (0 normal, 1 preparing, 2 playing, 5 paused, 7 error), reports each state to the
 * GSYStateUiListener, and calls the VideoAllCallBack hooks the way the library does when the start button
 * is clicked. "Preparing" ends at once: a local file that does not exist is an error (7), anything else
 * "plays" (2) without being read.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    private static final int CURRENT_STATE_NORMAL = 0;
    private static final int CURRENT_STATE_PREPAREING = 1;
    private static final int CURRENT_STATE_PLAYING = 2;
    private static final int CURRENT_STATE_PAUSE = 5;
    private static final int CURRENT_STATE_ERROR = 7;

    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView startButton;
    private final ImageView fullscreenButton;

    private String url;
    private String title;
    private int currentState = CURRENT_STATE_NORMAL;
    private boolean ifCurrentIsFullscreen;
    private VideoAllCallBack videoAllCallBack;
    private GSYStateUiListener gsyStateUiListener;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(v -> onBackFullscreen());
        topBar.addView(backButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> clickStartIcon());
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** The player in use: this one (the stand-in opens no separate fullscreen or small-window player). */
    public abstract GSYVideoPlayer getCurrentPlayer();

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setGSYStateUiListener(GSYStateUiListener gsyStateUiListener) {
        this.gsyStateUiListener = gsyStateUiListener;
    }

    /** Records url and title and goes back to the normal state; cacheWithPlay has no effect. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Only state 2 becomes 5 here. The library also remembers a pause asked for while preparing
     * and applies it once prepared, a case that cannot arise here because preparing ends within
     * the click.
     */
    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops "playing"; there is no decoder to free. */
    public void release() {
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Marks this player fullscreen and reports onEnterFullscreen; the view stays where it is laid out.
     *
     * @return the fullscreen player, this one
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (!ifCurrentIsFullscreen) {
            ifCurrentIsFullscreen = true;
            if (videoAllCallBack != null) {
                videoAllCallBack.onEnterFullscreen(url, title, this);
            }
        }
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    /** Leaves fullscreen and reports onQuitFullscreen. */
    public void onBackFullscreen() {
        if (ifCurrentIsFullscreen) {
            ifCurrentIsFullscreen = false;
            if (videoAllCallBack != null) {
                videoAllCallBack.onQuitFullscreen(url, title, this);
            }
        }
    }

    /** Landscape enters fullscreen and portrait leaves it, as in the library. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            onBackFullscreen();
        }
    }

    private void clickStartIcon() {
        if (url == null || url.isEmpty()) {
            return;
        }
        boolean full = ifCurrentIsFullscreen;
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
            if (videoAllCallBack != null) {
                if (currentState == CURRENT_STATE_ERROR) {
                    videoAllCallBack.onClickStartError(url, title, this);
                } else {
                    videoAllCallBack.onClickStartIcon(url, title, this);
                }
            }
            prepareVideo();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (videoAllCallBack != null) {
                if (full) {
                    videoAllCallBack.onClickStopFullscreen(url, title, this);
                } else {
                    videoAllCallBack.onClickStop(url, title, this);
                }
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (videoAllCallBack != null) {
                if (full) {
                    videoAllCallBack.onClickResumeFullscreen(url, title, this);
                } else {
                    videoAllCallBack.onClickResume(url, title, this);
                }
            }
            onVideoResume();
        }
    }

    private void prepareVideo() {
        setState(CURRENT_STATE_PREPAREING);
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url, title, this);
        }
        if (isMissingLocalFile(url)) {
            setState(CURRENT_STATE_ERROR);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(url, title, this);
            }
            return;
        }
        setState(CURRENT_STATE_PLAYING);
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url, title, this);
        }
    }

    private static boolean isMissingLocalFile(String url) {
        String path;
        if (url.startsWith("/")) {
            path = url;
        } else if (url.startsWith("file:")) {
            path = Uri.parse(url).getPath();
        } else {
            return false;
        }
        return path == null || !new File(path).isFile();
    }

    private void setState(int state) {
        currentState = state;
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (gsyStateUiListener != null) {
            gsyStateUiListener.onStateChanged(state);
        }
    }
}
