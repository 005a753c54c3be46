/*
 * Adapts coroutine-based measurement calls to ListenableFuture. Each working method starts a
 * coroutine through Coroutines.startCoroutineLazy, in a scope from
 * UiHelpers.ensureScopeWithDispatcher built on Defaults3.defaultOptions. The coroutine runs a
 * suspend task capturing this provider and the call's arguments, and AppLog.toListenableFuture
 * turns it into the returned future.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import com.google.common.util.concurrent.ListenableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UriFutureProvider extends MeasurementFutures {
    public final ComposeWidget widget;

    public UriFutureProvider(ComposeWidget adapter) {
        this.widget = adapter;
    }

    @Override
    @NotNull
    public ListenableFuture getMeasurementStatusAsync() {
        // Each call starts a new coroutine; the status task receives this provider and no other
        // arguments.
        return AppLog.toListenableFuture(Coroutines.startCoroutineLazy(UiHelpers.ensureScopeWithDispatcher(Defaults3.defaultOptions), null, new SuspendTask4(this, null, 22), 3));
    }

    @Override
    @NotNull
    public ListenableFuture registerSourceAsync(@NotNull Uri url, @Nullable InputEvent inputEvent) {
        // Rejects a null URI before any coroutine starts; inputEvent may be null and is passed to
        // the task unchanged.
        url.getClass();
        return AppLog.toListenableFuture(Coroutines.startCoroutineLazy(UiHelpers.ensureScopeWithDispatcher(Defaults3.defaultOptions), null, new SuspendTask3(this, url, inputEvent, null, 18), 3));
    }

    @Override
    @NotNull
    public ListenableFuture registerTriggerAsync(@NotNull Uri url) {
        // Applies the same null check on the URI; the trigger task then captures this provider and
        // the URI.
        url.getClass();
        return AppLog.toListenableFuture(Coroutines.startCoroutineLazy(UiHelpers.ensureScopeWithDispatcher(Defaults3.defaultOptions), null, new MultiCaseSuspendLambda(this, url, null, 1), 3));
    }

    @NotNull
    public ListenableFuture deleteRegistrationsAsync(@NotNull DeletionRequest request) {
        throw null;
    }

    @NotNull
    public ListenableFuture registerSourcesAsync(@NotNull SourceRegistration request) {
        throw null;
    }

    @NotNull
    public ListenableFuture registerWebSourceAsync(@NotNull WebSourceRequest request) {
        throw null;
    }

    @NotNull
    public ListenableFuture registerWebTriggerAsync(@NotNull WebTriggerRequest request) {
        throw null;
    }
}
