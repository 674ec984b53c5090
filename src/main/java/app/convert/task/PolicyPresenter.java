package app.convert.task;

import app.data.AppContext;
import app.ui.BaseView;

/**
 * 使用协议页P层
 */
public class PolicyPresenter extends BasePresenter<BaseView> {

  public PolicyPresenter(AppContext repository) {
    super(repository);
  }

  /**
   * apply() updates memory at once and writes to disk in the background.
   */
  public void setPolicyAgreed(boolean agreed) {
    repository.prefsHelper.spUtils.put("IS_AGREEMENT_POLICY_ON_USE", agreed);
  }

  /**
   * Whether the user has accepted the privacy agreement.
   */
  public boolean isPolicyAgreed() {
    return repository.prefsHelper.spUtils.getBoolean("IS_AGREEMENT_POLICY_ON_USE", false);
  }

  /**
   * Whether the app starts for the first time (the guide has not been finished yet).
   */
  public boolean isFirstStartUp() {
    return repository.prefsHelper.spUtils.getBoolean("IS_FIRST_START_UP", true);
  }
}
