/*
 * View contract with one callback for when progress is done.
 */
package app.ui.contract;

import app.ui.BaseView;

public interface ProgressView extends BaseView {

    void onProgressDone();

}
