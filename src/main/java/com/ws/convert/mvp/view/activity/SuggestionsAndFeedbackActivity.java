/*
 * Sends user feedback to the server and reports the outcome. The submit click reads both fields
 * and refuses empty content with a toast. Otherwise it builds the submit request on the
 * presenter's API service, runs it through the response and scheduler transformers, and hands the
 * subscription to the presenter's addDisposable. SuggestionSubscriber receives the presenter and
 * its view, and through this ResultView the result arrives at onResultDismissed or
 * onFeedbackFailed.
 */
package com.ws.convert.mvp.view.activity;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.BaseActivity;

import app.convert.task.SuggestionPresenter;
import app.convert.task.SuggestionSubscriber;
import app.rx.RxTransformers;
import app.ui.binding.SuggestionsAndFeedbackActivityBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.contract.ResultView;

/**
 * 意见反馈页面: the feedback text and an optional contact go to the server.
 */
public class SuggestionsAndFeedbackActivity extends BaseActivity<SuggestionsAndFeedbackActivityBinding,
        SuggestionPresenter> implements ResultView {

    @Override
    public void initViews() {
        // viewHelper is bound to the same root, so the title bar views must be part of this
        // layout.
        binding = SuggestionsAndFeedbackActivityBinding.inflate(getLayoutInflater());
        viewHelper = TitleBarBinding.bind(binding.getRoot());
    }

    @Override
    public void init() {
        viewHelper.titleText.setText(R.string.label_feedback);
        // Clicks go to onClick, which tells the two views apart by identity.
        setClickListeners(viewHelper.backButton, binding.submitButton);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        } else if (v == binding.submitButton) {
            // Trimming makes whitespace-only content count as empty. The contact is also trimmed
            // but may stay empty.
            String content = binding.contentEdit.getText().toString().trim();
            String contact = binding.contactEdit.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                showToastResId(R.string.toast_feedback_empty);
                return;
            }
            SuggestionPresenter suggestionPresenter = presenter;
            // The request's outcome goes to SuggestionSubscriber, not to this method. Adding the
            // subscription to the presenter ties it to the presenter's lifetime.
            suggestionPresenter.addDisposable(suggestionPresenter.repository.httpHelper.apiService
                    .submitFeedback(content, contact)
                    .compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                    .subscribeWith(new SuggestionSubscriber(suggestionPresenter, suggestionPresenter.view)));
        }
    }

    /**
     * Nothing in the app calls this.
     */
    @Override
    public void onResultShown() {
    }

    /**
     * The server took the feedback.
     */
    @Override
    public void onResultDismissed() {
        // The toast comes before finish, so it is still shown after the screen closes.
        showToastResId(R.string.toast_feedback_success);
        finish();
    }

    @Override
    public void onFeedbackFailed() {
        // The screen stays open with the typed text intact, so the user can submit again.
        showToastResId(R.string.toast_feedback_failed);
    }
}
