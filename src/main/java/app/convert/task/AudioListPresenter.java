package app.convert.task;

import app.data.AppContext;
import app.ui.contract.OriginFileView;

/**
 * Presenter for the origin file list. MediaFileQuery reads its view's media type and host
 * activity.
 */
public class AudioListPresenter extends BasePresenter<OriginFileView> {
     public AudioListPresenter(AppContext appContext) {
          super(appContext);
     }
}
