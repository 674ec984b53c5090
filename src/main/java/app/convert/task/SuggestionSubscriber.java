/*
 * Observer for a feedback submission that tells the view whether the submission succeeded or
 * failed.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.SuggestionsAndFeedback;

/**
 * 意见反馈的订阅者
 */
public class SuggestionSubscriber extends BaseObserver<SuggestionsAndFeedback> {
  /**
   * 对应的P层
   */
  public final SuggestionPresenter suggestionPresenter;

  public SuggestionSubscriber(SuggestionPresenter suggestionPresenter, BaseView view) {
    super(view);
    this.suggestionPresenter = suggestionPresenter;
  }

  @Override
  public void onNext(SuggestionsAndFeedback feedback) {
    // Only status 1 counts as success; every other status, including 0, is reported as a failed
    // feedback.
    if (feedback.getStatus() == 1) {
      suggestionPresenter.view.onResultDismissed();
    } else {
      suggestionPresenter.view.onFeedbackFailed();
    }
  }
}
