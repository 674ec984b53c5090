package app.convert.task;

import app.ui.contract.PayResultView;
import com.ws.convert.event.WechatAuthRespEvent;
import io.reactivex.functions.Consumer;

public final class EventConsumer implements Consumer {
	public final int eventType; // HaveNewDataEvent: 0, WechatAuthRespEvent: 1
	public final MainEventPresenter owner;

	public EventConsumer(MainEventPresenter owner, int eventType) {
		this.eventType = eventType;
		this.owner = owner;
	}

	@Override
	public final void accept(Object data) {
		// 0 calls onHaveNewData and ignores data. Any other value requires data to be a
		// WechatAuthRespEvent.
		switch (this.eventType) {
			case 0:
				((PayResultView) owner.view).onHaveNewData();
				break;
			default:
				WechatAuthRespEvent event = (WechatAuthRespEvent) data;
				((PayResultView) owner.view).onAuthResponse(event.getBaseResp());
		}
	}
}
