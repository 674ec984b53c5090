/*
 * View contract that receives a VersionUpdate to show.
 */
package app.ui.contract;

import com.ws.convert.data.bean.VersionUpdate;

import app.ui.BaseView;

public interface VersionUpdateView extends BaseView {
    void onVersionUpdate(VersionUpdate update);

}
