/*
 * Receives an AliAutoOrder from an Rx stream, passes it to the owning UserPresenter's view through
 * onAutoOrder, and returns true from isErrorSilent.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.AliAutoOrder;

public class AliOrderSubscriber extends BaseObserver<AliAutoOrder> {
	public final UserPresenter owner;

	public AliOrderSubscriber(UserPresenter owner, BaseView view) {
		super(view);
		this.owner = owner;
	}

	@Override
	public void onNext(AliAutoOrder order) {
		owner.view.onAutoOrder(order);
	}

	@Override
	public boolean isErrorSilent() {
		return true;
	}
}
