/*
 * Plugs a no-op into FFmpegKit's statistics reporting; neither the constructor nor apply does
 * anything.
 */
package app.callback;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import app.folder.HomeFragment;

/**
 * Statistics callback of the home page's image conversion. Images show only the loading hint,
 * with no percentage, so the statistics are dropped; the presenter argument is not kept.
 */
public class ErrorCallback implements StatisticsCallback {

    public ErrorCallback(HomeFragment presenter) {
    }

    /**
     * FFmpegKit calls this for each statistics update; the empty body leaves the page unchanged.
     */
    @Override
    public void apply(Statistics statistics) {
    }
}
