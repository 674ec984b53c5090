package app.convert.callbacks;

import app.convert.util.ViewBindings;

/**
 * Forwards logs to printFfmpegLog and drops statistics; the owner argument is never kept.
 */
public class SessionCallbacks implements i3.g_2, i3.p_2 {

    public SessionCallbacks(Object owner) {
    }

    @Override
    public void c(i3.f_2 log) {
        ViewBindings.printFfmpegLog(log);
    }

    @Override
    public void e(i3.o_2 statistics) {
        // Statistics are ignored.
    }
}
