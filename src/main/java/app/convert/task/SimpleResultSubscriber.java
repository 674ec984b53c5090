/*
 * Observer that ignores the emitted value and calls onLoginFinished on the WechatLoginPresenter's
 * view. isErrorSilent returns true.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

public class SimpleResultSubscriber extends BaseObserver<Object> {
	public final WechatLoginPresenter owner;

	public SimpleResultSubscriber(WechatLoginPresenter owner, BaseView view) {
		super(view);
		this.owner = owner;
	}

	@Override
	public void onNext(Object data) {
		owner.view.onLoginFinished();
	}

	@Override
	public boolean isErrorSilent() {
		return true;
	}
}
