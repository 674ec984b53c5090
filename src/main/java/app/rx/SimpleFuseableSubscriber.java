/*
 * Base for a relaying subscriber that sits between a Flowable upstream and a downstream Subscriber
 * and can fuse with the upstream's queue. onSubscribe keeps the upstream and, when it is also a
 * QueueSubscription, its queue, then hands this object downstream. Terminal signals pass through
 * at most once, guarded by done. Subclasses must supply onNext, poll and requestFusion.
 */
package app.rx;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class SimpleFuseableSubscriber<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {

	public final Subscriber<? super R> downstream;

	public Subscription upstream;

	public QueueSubscription<T> queue;

	public int sourceMode;

	public boolean done;

	public SimpleFuseableSubscriber(Subscriber<? super R> downstream) {
		this.downstream = downstream;
	}

	@SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Subscription s) {
        // validate refuses a second subscription once upstream is set and cancels the newcomer, so
        // only the first is stored and forwarded.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                this.queue = (QueueSubscription<T>) s;
            }

            // Downstream receives this object, not the upstream, so its request, cancel and queue
            // calls go through the methods below.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal signal is not forwarded; a late error goes to the global RxJavaPlugins
        // handler instead.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public boolean isEmpty() {
        // Relies on queue, which stays null when the upstream is not a QueueSubscription.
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
     * Calls the upstream's {@link QueueSubscription#requestFusion(int)}
     * method if not null and the mode has no boundary flag (4).
     * @param mode the fusion mode to request
     * @return the established fusion mode or 0 if there is none
     */
    public final int requestFusionMode(int mode) {
        QueueSubscription<T> qs = this.queue;
        // Example: mode 3 has no 4 bit and is passed on; mode 7 has it and yields 0 without
        // asking. An answer of 0 leaves sourceMode unchanged.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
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
