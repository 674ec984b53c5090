package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.ImageDetailActivity;

/**
 * Ignores all statistics; image conversion shows only a loading hint.
 */
public class ImageDetailProgressListener implements i3.p_2 {
    public ImageDetailProgressListener(ImageDetailActivity activity) {

    }

    @Override
    public void e(i3.o_2 statistic) {
    }
}
