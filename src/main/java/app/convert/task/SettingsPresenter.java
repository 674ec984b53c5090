package app.convert.task;

import app.data.AppContext;

/**
 * Settings presenter. Its view type is Object, so it relies on no view contract.
 */
public class SettingsPresenter extends BasePresenter<Object> {
     public SettingsPresenter(AppContext appContext) {
          super(appContext);
     }
}
