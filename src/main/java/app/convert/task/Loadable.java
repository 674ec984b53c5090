package app.convert.task;

import app.ui.BaseView;

/**
 * T ties implementers to a BaseView type; load() itself takes no arguments.
 */
public interface Loadable<T extends BaseView> {
    void load();
}
