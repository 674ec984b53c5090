/*
 * View contract with one callback for when content is ready.
 */
package app.ui.contract;

import app.ui.BaseView;

public interface ContentLoadView extends BaseView {
    void onContentReady();

}
