/*
 * Suspend block run against a TouchConfirmationViewModel. Mode 0 tracks TOUCH_DECLINED_BY_USER and
 * any other mode tracks TOUCH_CONFIRMED_BY_USER. Both paths then dispatch a ConfirmationAction to
 * the store registered for PaymentMethod.BNPL, if there is one, and send a ScreenEvent for
 * BnplDestination to the listener. The flags are inverted between the paths: declining passes
 * false to the action and true to the event, and confirming passes true and false.
 */
package spay.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import unnamed.SuspendLambdaBase;
import unnamed.h6e;
import unnamed.y13;

public final class TouchConfirmLambda extends SuspendLambdaBase implements Function2 {
    public final int mode;
    public final TouchConfirmationViewModel presenter;

    public TouchConfirmLambda(TouchConfirmationViewModel viewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.presenter = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies keep the same view model and mode. The scope argument is not stored.
        switch (this.mode) {
            case 0:
                return new TouchConfirmLambda(this.presenter, continuation, 0);
            default:
                return new TouchConfirmLambda(this.presenter, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.mode) {
            case 0:
                // Each invoke runs a fresh copy to completion at once, and the body never
                // suspends.
                return new TouchConfirmLambda(this.presenter, continuation, 0).invokeSuspend(Unit.INSTANCE);
            default:
                return new TouchConfirmLambda(this.presenter, continuation, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y13 suspended = y13.COROUTINE_SUSPENDED;
        BnplDestination destination = BnplDestination.INSTANCE;
        PaymentMethod method = PaymentMethod.BNPL;
        TouchConfirmationViewModel viewModel = this.presenter;
        switch (this.mode) {
            case 0:
                h6e.W(obj);
                MetricEvent declinedEvent = new MetricEvent(MetricType.TOUCH_DECLINED_BY_USER, 7, 2, null, null, null, null, 120);
                viewModel.metrics.track(declinedEvent);
                SessionConfig config = viewModel.sessionConfig;
                config.getClass();
                // Stores are looked up by payment method. With no BNPL store the dispatch is
                // skipped, but the metric and the screen event still go out.
                Store store = (Store) config.stores.get(method);
                if (store != null) {
                    store.dispatch(new ConfirmationAction(false));
                }
                SpayListener listener = viewModel.listener;
                ScreenEvent event = new ScreenEvent(destination, true);
                ((DefaultSpayListener) listener).onEvent(event);
                return Unit.INSTANCE;
            default:
                h6e.W(obj);
                MetricEvent confirmedEvent = new MetricEvent(MetricType.TOUCH_CONFIRMED_BY_USER, 7, 2, null, null, null, null, 120);
                viewModel.metrics.track(confirmedEvent);
                SessionConfig config2 = viewModel.sessionConfig;
                config2.getClass();
                Store store2 = (Store) config2.stores.get(method);
                if (store2 != null) {
                    store2.dispatch(new ConfirmationAction(true));
                }
                SpayListener listener2 = viewModel.listener;
                ScreenEvent event2 = new ScreenEvent(destination, false);
                ((DefaultSpayListener) listener2).onEvent(event2);
                return Unit.INSTANCE;
        }
    }
}
