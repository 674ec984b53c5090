/*
 * Shows the received VIP product list in the view, together with the category fixed at
 * construction; isErrorSilent returns true.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import app.ui.contract.OrderView;
import com.ws.convert.data.bean.VIPProduct;

import java.util.List;

public class VipProductsSubscriber extends BaseObserver<List<VIPProduct>> {
	public final UserPresenter owner;
	/**
	 * Passed unchanged to showVipProducts alongside every list this observer receives.
	 */
	public final int category;

	public VipProductsSubscriber(UserPresenter owner, BaseView view, int category) {
		super(view);
		this.owner = owner;
		this.category = category;
	}

	@Override
	public void onNext(List<VIPProduct> data) {
		((OrderView) owner.view).showVipProducts(data, category);
	}

	@Override
	public boolean isErrorSilent() {
		return true;
	}
}
