/*
 * Binds BasePresenter to the OriginFileView contract; construction only passes the AppContext
 * through.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.OriginFileView;

/**
 * Presenter for the origin file list. MediaFileQuery reads its view's media type and host
 * activity.
 */
public class SelectFilePresenter extends BasePresenter<OriginFileView> {
     public SelectFilePresenter(AppContext appContext) {
          super(appContext);
     }
}
