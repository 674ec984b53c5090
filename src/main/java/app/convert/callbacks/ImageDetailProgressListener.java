/*
 * Statistics callback for image conversions whose constructor ignores its activity and whose apply
 * ignores every update.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;

public class ImageDetailProgressListener implements StatisticsCallback {
    public ImageDetailProgressListener(ImageDetailActivity activity) {

    }

    @Override
    public void apply(Statistics statistic) {
    }
}
