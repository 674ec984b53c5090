/*
 * Reusable transformers that Rx chains apply with compose: thread switching for Observable and
 * Flowable chains, and unwrapping of XResponse envelopes into values or XException errors.
 */
package app.rx;

import com.ws.convert.data.http.exception.XException;
import com.ws.convert.data.http.response.XResponse;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers every request and background step is composed with.
 */
public final class RxTransformers {
    private RxTransformers() {
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The Flowable counterpart of schedulers(), using the same two schedulers.
     */
    public static <T> FlowableTransformer<T, T> flowableSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the server's envelope: its data on success, else an XException with its code and
     * message. A success without data completes without a value.
     */
    public static <T> ObservableTransformer<XResponse<T>, T> response() {
        // flatMap lets each envelope become one value, no value, or an error, and an error ends
        // the stream.
        return upstream -> upstream.flatMap(response -> {
            if (!response.isSuccess()) {
                return Observable.error(new XException(response.getCode(), response.getMsg()));
            }
            // On an empty success, subscribers get onComplete with no onNext, so a caller waiting
            // for a value gets none.
            return response.getData() == null ? Observable.<T>empty() : Observable.just(response.getData());
        });
    }
}
