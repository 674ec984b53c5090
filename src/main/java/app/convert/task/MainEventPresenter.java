/*
 * Subscribes, on load, to four EventBus event types and adds each subscription to the presenter's
 * disposables. Search-mode changes go straight to the view; new-data, login and auth-response
 * events go to EventConsumer or MultiListener instances built with this presenter and a number.
 * Each call to load subscribes again.
 */
package app.convert.task;

import com.ws.convert.event.HaveNewDataEvent;
import com.ws.convert.event.SearchModeChangedEvent;
import com.ws.convert.event.ToLoginEvent;
import com.ws.convert.event.WechatAuthRespEvent;

import app.data.AppContext;
import app.dispatch.MultiListener;
import app.ui.contract.PayResultView;
import app.util.EventBus;

/**
 * 事件处理器
 */
public class MainEventPresenter extends BasePresenter<PayResultView> {

    public MainEventPresenter(AppContext repository) {
        super(repository);
    }

    @Override
    public void load() {
        super.load();
        addDisposable(EventBus.Holder.INSTANCE.toObservable(HaveNewDataEvent.class)
                .subscribe(new EventConsumer(this, 0)));
        addDisposable(EventBus.Holder.INSTANCE.toObservable(SearchModeChangedEvent.class)
                .subscribe(event -> view.onSearchModeChanged(event.isSearchMode())));
        addDisposable(EventBus.Holder.INSTANCE.toObservable(ToLoginEvent.class)
                .subscribe(new MultiListener(this, 9)));
        addDisposable(EventBus.Holder.INSTANCE.toObservable(WechatAuthRespEvent.class)
                .subscribe(new EventConsumer(this, 1)));
    }
}
