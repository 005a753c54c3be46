/*
 * Subscriber that either peeks at or maps each item, chosen by kind: kind 0 hands each value to a
 * Consumer and forwards the same value, any other kind forwards the Function's non-null result.
 * Both paths appear twice, in onNext for pushed items and in poll for fused use, where the
 * downstream pulls from qs. Kind 0 does its own once-only terminal handling through done; other
 * kinds leave completion and errors to the base class.
 */
package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

public final class MapOperatorSubscriber extends FusedSubscriberBase {
    /**
     * 0 selects peeking with a Consumer and any other value selects mapping with a Function, so
     * function must have the matching type.
     */
    public final int kind;
    public final Object function;

    public MapOperatorSubscriber(Subscriber downstream, Object function, int kind) {
        super(downstream);
        this.kind = kind;
		this.function = function;
    }

	@Override
    public void onComplete() {
		switch (this.kind) {
        case 0: {
            // done ensures completion reaches downstream at most once.
            if (!done) {
                this.done = true;
                downstream.onComplete();
            }
            break;
        }
        default: {
            super.onComplete();
            break;
        }
        }
    }

	@Override
    public void onError(Throwable error) {
		switch (this.kind) {
        case 0: {
            if (done) {
                // An error after termination cannot go downstream, so it goes to the global RxJava
                // error handler.
                RxJavaPlugins.onError(error);
            } else {
                this.done = true;
                downstream.onError(error);
            }
            break;
        }
        default: {
            super.onError(error);
            break;
        }
        }
    }

	@Override
    public final void onNext(Object t) {
		switch (this.kind) {
        case 0: {
            if (!done) {
                // With fusion active the item is not processed here; null is forwarded as a signal
                // and the real item is taken through poll.
                if (sourceMode != 0) {
                    downstream.onNext(null);
                } else {
                    try {
						((Consumer) this.function).accept(t);
					} catch (Throwable ex) {
						// Upstream is cancelled before the error is reported, so no more items
						// arrive after a failed consumer call.
						MediaUtils.rethrowFatal(ex);
                        upstream.cancel();
                        onError(ex);
                        return;
					}
                    downstream.onNext(t);
                }
            }
            break;
        }
        default: {
            if (done) {
                return;
            }
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            Object v = null;
            try {
                v = ((Function) this.function).apply(t);
                // A null mapping result becomes a NullPointerException and is handled like any
                // other mapper failure.
                ObjectHelper.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                MediaUtils.rethrowFatal(ex);
                upstream.cancel();
                onError(ex);
                return;
            }
            downstream.onNext(v);
            break;
        }
        }
    }

	@Override
	public final Object poll() {
		switch (this.kind) {
        case 0: {
            try {
                Object v;
                try {
					// A null from qs means no item is ready, and it is returned without calling
					// the consumer.
					v = qs.poll();
				} catch (Throwable ex) {
					MediaUtils.rethrowFatal(ex);
                    Throwable exceptionHelper = ExceptionHelper.TERMINATED;
					if (ex instanceof Exception) {
						throw (Exception) ex;
					}
					throw ex;
				}
                if (v != null) {
                    try {
						((Consumer) this.function).accept(v);
					} catch (Throwable ex) {
						MediaUtils.rethrowFatal(ex);
                        Throwable exceptionHelper = ExceptionHelper.TERMINATED;
						if (ex instanceof Exception) {
							throw (Exception) ex;
						}
						throw ex;
					}
                }
                return v;
            } catch (Throwable error) {
                // Checked and unchecked errors leave poll unchanged, without wrapping.
                throw rethrowUnchecked(error);
            }
        }
        default: {
            try {
                Object v = qs.poll();
                if (v != null) {
                    Object v2 = ((Function) this.function).apply(v);
                    ObjectHelper.requireNonNull(v2, "The mapper function returned a null value.");
                    return v2;
                }
                return null;
            } catch (Throwable error) {
                throw rethrowUnchecked(error);
            }
        }
        }
    }

    @SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable error) throws T {
        throw (T) error;
    }
}
