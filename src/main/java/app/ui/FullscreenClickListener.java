package app.ui;

import android.view.View;

import com.ws.convert.mvp.view.BaseVideoActivity;

public class FullscreenClickListener implements View.OnClickListener {
    public final BaseVideoActivity host;

    public FullscreenClickListener(BaseVideoActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        BaseVideoActivity classHandler = host;

        // Rotation is requested only when getIsLand() is not 1. Fullscreen is entered in either
        // case.
        boolean isPortrait = classHandler.orientationUtils.getIsLand() != 1;
        if (isPortrait) {
            classHandler.orientationUtils.resolveByClick();
        }

        boolean preventFromStartup = true;
        boolean hideSystemBar = true;
        classHandler.getVideoPlayer().startWindowFullscreen(classHandler, preventFromStartup, hideSystemBar);

        // The status bar is set up again after the switch to fullscreen.
        host.initStatusBar();
    }
}
