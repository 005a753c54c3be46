/*
 * Wraps a SuspendAction channel and adds one step, a call to onEach, on the two sending paths,
 * send and offerSuspend. Receiving, polling, iterating, draining, cancelling and close handlers go
 * straight to the wrapped channel. The class keeps no state besides its two references.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Forwards to the wrapped channel and runs onEach for every element that is sent.
public final class ChannelDelegate implements ItemSource {

    public final SuspendAction channel;
    public final Function1 onEach;

    public ChannelDelegate(SuspendAction channel, Function1 onEach) {
        this.channel = channel;
        this.onEach = onEach;
    }

    @Override
    public final void cancel(CancellationException cause) {
        this.channel.cancel(cause);
    }

    @Override
    public final Object receive(Continuation continuation) {
        return this.channel.receive(continuation);
    }

    @Override
    public final void invokeOnClose(Function1 handler) {
        this.channel.invokeOnClose(handler);
    }

    @Override
    public final Object send(Object element) {
        // onEach runs before the element is handed on, so it sees the element even when the send
        // that follows fails or suspends.
        this.onEach.invoke(element);
        return this.channel.send(element);
    }

    @Override
    public final Object drainTo(SuspendLambdaBase continuation) {
        Object result = SuspendAction.drainChannel(this.channel, continuation);
        k33 marker = k33.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public final IteratorCursor iterator() {
        return new IteratorCursor(this.channel);
    }

    @Override
    public final CompletionSignal peekCompletion() {
        return this.channel.peekCompletion();
    }

    @Override
    public final Object poll() {
        return this.channel.poll();
    }

    @Override
    public final Object offerSuspend(Continuation continuation, Object element) {
        this.onEach.invoke(element);
        Object result = this.channel.offerSuspend(continuation, element);
        // The suspension marker is passed up so the caller suspends; any other result is replaced
        // by Unit.
        if(result == k33.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
