package app.rx;

import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import app.util.Checks;

/**
 * Base class for subscribers that relay to a conditional downstream and can fuse with
 * the upstream's queue. {@link #offer(Object)} is not supported.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public abstract class BaseFuseableSubscriber<T, R> implements ConditionalSubscriber<T>, QueueSubscription<R> {

    /** The downstream subscriber. */
    public final ConditionalSubscriber<? super R> downstream;

    /** The upstream subscription. */
    public Subscription upstream;

    /** The upstream's QueueSubscription if not null. */
    public QueueSubscription<T> queue;

    /** The fusion mode established with the upstream. */
    public int sourceMode;

    /** Indicates that a terminal event has been received and no more events should be sent. */
    public boolean done;

    public BaseFuseableSubscriber(ConditionalSubscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Subscription s) {
        // validate rejects a second subscription and cancels s, so only the first upstream is
        // used.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            // queue is set only for a fusable upstream. isEmpty and clear need it to be non-null.
            if (s instanceof QueueSubscription) {
                this.queue = (QueueSubscription<T>) s;
            }

            // Called last, so upstream and queue are ready when the downstream requests fusion or
            // items.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onComplete() {
        // done makes terminal events one-shot. A repeat completion is dropped.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // A late error is sent to RxJavaPlugins.onError instead of the downstream.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public final boolean offer(R v) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    /**
     * Cancel the upstream and signal the error to the downstream.
     * @param error the exception to forward
     */
    public final void failAndCancel(Throwable error) {
        // Fatal errors are rethrown without cancelling. Otherwise the upstream is cancelled before
        // onError, which still respects done.
        Checks.throwIfFatal(error);
        this.upstream.cancel();
        this.onError(error);
    }

    /**
     * Calls the upstream's {@link QueueSubscription#requestFusion(int)}
     * method if not null and the mode has no boundary flag (4).
     * @param mode the fusion mode to request
     * @return the established fusion mode or 0 if there is none
     */
    public final int requestFusionMode(int mode) {
        QueueSubscription<T> qs = this.queue;
        // A mode with the boundary flag is declined without asking upstream. For example, mode 7
        // (3 | 4) returns 0.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            // A declined request leaves the previous sourceMode unchanged.
            if (m != 0) {
                this.sourceMode = m;
            }

            return m;
        }
        return 0;
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }
}
