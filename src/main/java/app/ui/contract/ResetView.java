/*
 * View contract with a single callback to reset the view.
 */
package app.ui.contract;

import app.ui.BaseView;

public interface ResetView extends BaseView {
    void onReset();
}
