package app.ui.contract;

import app.ui.BaseView;

/**
 * View contract with callbacks for showing and dismissing a result.
 */
public interface ResultView extends BaseView {
    void onResultShown();

    void onResultDismissed();

    /**
     * The server did not accept the feedback (SuggestionSubscriber, status other than 1).
     */
    void onFeedbackFailed();
}
