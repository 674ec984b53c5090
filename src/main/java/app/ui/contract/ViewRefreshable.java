/*
 * View contract with a single refresh callback.
 */
package app.ui.contract;

import app.ui.BaseView;

public interface ViewRefreshable extends BaseView {
    void onRefresh();
}
