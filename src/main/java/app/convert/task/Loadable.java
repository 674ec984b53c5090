package app.convert.task;

import app.ui.BaseView;

/**
 * T is the presenter's view type; load() itself takes no arguments.
 */
public interface Loadable<T> {
    void load();
}
