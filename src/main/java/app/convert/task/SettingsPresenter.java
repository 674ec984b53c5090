package app.convert.task;

import app.data.AppContext;
import app.ui.BaseView;

/**
 * Settings presenter. Its view is a plain BaseView, so it relies on no view contract.
 */
public class SettingsPresenter extends BasePresenter<BaseView> {
     public SettingsPresenter(AppContext appContext) {
          super(appContext);
     }
}
