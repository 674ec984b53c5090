/*
 * Presenter that binds a result view to the shared repository and adds nothing else to
 * BasePresenter.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.ResultView;

/**
 * 意见反馈页P层
 */
public class SuggestionPresenter extends BasePresenter<ResultView> {

  public SuggestionPresenter(AppContext repository) {
    super(repository);
  }

}
