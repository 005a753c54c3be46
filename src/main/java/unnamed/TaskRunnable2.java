/*
 * Packs many small, unrelated jobs into one Runnable. _id selects the branch in run, and _target
 * and _arg carry that branch's two inputs, cast to the types the branch expects. Branches cover
 * activity recreation, version-guarded list updates, font listeners and font loading, view model
 * text buffers, renderer and RPC message forwarding, work scheduling, host name resolution, an ad
 * error report and draw listener teardown. Some constructors fix the id and build the argument;
 * the others take all three directly, so callers must pair each id with matching types or run
 * throws ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import kotlin.jvm.functions.Function1;

public final class TaskRunnable2 implements Runnable {

    public final int _id;
    public final Object _arg, _target;

    /**
     * General constructor. The id must match the branch whose casts fit target and arg.
     */
    public TaskRunnable2(final int id, final Object arg, final Object target) {
        _id = id;
        _arg = arg;
        _target = target;
    }

    /**
     * Sets the same fields as the first constructor, with a different parameter order.
     */
    public TaskRunnable2(final Object target, final Object arg, final boolean flag, final int id) {
        _id = id;
        _target = target;
        _arg = arg;
    }

    /**
     * Id 6: run appends msg to the text buffer of the fragment's view model.
     */
    public TaskRunnable2(final PromptFragment fragment, final int threadId, final CharSequence msg) {
        _id = 6;
        _target = fragment;
        _arg = msg;
    }

    /**
     * Id 4 starts with an empty reference, so run notifies listeners only after a result has been
     * stored in it.
     */
    public TaskRunnable2(final FontCallbackRegistry typefaceCallbackRegistry) {
        _id = 4;
        _target = typefaceCallbackRegistry;
        _arg = new AtomicReference<>(null);
    }

    /**
     * Id 26 resolves the resolver's host. The listener is checked for null before it is stored, so
     * a null listener fails here rather than inside run.
     */
    public TaskRunnable2(final HostNameResolver resolver, final CommonUtils savedListener) {
        _id = 26;
        _target = resolver;
        Checks.checkNotNull(savedListener, "savedListener");
        _arg = savedListener;
    }

    /**
     * Id 5 creates its own OnboardingStore, from which run later takes a pending post.
     */
    public TaskRunnable2(final PostTarget postTarget) {
        _id = 5;
        _target = postTarget;
        _arg = new OnboardingStore(13, false);
    }

    @Override
    public final void run() {
        switch (_id) {
            // Records the target as the activity the recreation callbacks refer to.
            case 0:
                ((RecreationCallbacks) _arg).activity = _target;
                break;
            // Removes the recreation callbacks from the application so they receive no further
            // lifecycle events.
            case 1:
                ((Application) _target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) _arg);
                break;
            // Stops the activity through a stored invoker. It uses the variant that takes a reason
            // string when that variant exists, and the two-argument form otherwise.
            case 2: {
                final Object activity = _arg;
                try {
                    final Object thisObject = _target;
                    if (ActivityRecreatorHelper.stopWithReason != null) {
                        ActivityRecreatorHelper.stopWithReason.invoke(thisObject, activity, false, "AppCompat recreation");
                    } else {
                        ActivityRecreatorHelper.stopWithoutReason.invoke(thisObject, activity, false);
                    }
                } catch (RuntimeException re) {
                    // Subclasses of RuntimeException are swallowed here; only an exception of
                    // exactly RuntimeException can go on to be rethrown.
                    if (re.getClass() != RuntimeException.class) {
                        break;
                    }
                    // A plain RuntimeException is rethrown only when its message starts with
                    // "Unable to stop". Other messages, and a null message, are ignored.
                    if (re.getMessage() != null && re.getMessage().startsWith("Unable to stop")) {
                        throw re;
                    }
                } catch (Throwable t) {
                    // Any other throwable is logged and not rethrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                break;
            }
            case 3:
                UpdateTask upd = ((UpdateTask) _target);
                UpdateHolder w = (UpdateHolder) upd.holder;
                // An update is applied only while its version equals the holder's current version.
                // With currentVersion 5 and version 4, nothing changes.
                if (w.currentVersion == upd.version) {
                    List<Object> newItems = (List<Object>) upd.pending;
                    Runnable cb = (Runnable) upd.callback;
                    UpdateCallback callback = (UpdateCallback) _arg;
                    // The previous public list is captured before it is replaced, so publish
                    // receives the old list along with the completion runnable.
                    List<Object> oldItems = w.publicItems;
                    w.items = newItems;
                    // Readers get an unmodifiable view over the new list, while items keeps the
                    // list itself.
                    w.publicItems = Collections.unmodifiableList(newItems);
                    // The callback is told about the target before the change is published.
                    callback.onUpdate(w.target);
                    w.publish(oldItems, cb);
                }
                break;
            case 4:
                // Nothing happens while the reference still holds null.
                final FontLoadResult result_i4 = (FontLoadResult) ((AtomicReference<FontLoadResult>) _arg).get();
                if (result_i4 != null) {
                    final CopyOnWriteArrayList<Function1> listeners =
                            (CopyOnWriteArrayList<Function1>) ((FontCallbackRegistry) _target).listeners;
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                    // removed during the loop do not change this pass.
                    for (final Function1 listener : listeners) {
                        listener.invoke(result_i4);
                    }
                }
                break;
            case 5: {
                // With no pending post, a warning is logged and nothing is posted.
                final PendingPost pe = ((OnboardingStore) _arg).takePendingPost();
                if (pe != null) {
                    ((PostTarget) _target).post(pe);
                } else {
                    Log2.DEFAULT.warn("No pending post available");
                }
                break;
            }
            case 6:
                PromptFragment f6 = (PromptFragment) _target;
                ObservableViewModel vm6 = f6.viewModel;
                CoroutineExceptions buf6 = vm6.repository;
                // The buffer is created lazily and stored on the view model, so later appends for
                // the same view model reuse it.
                if (buf6 == null) {
                    buf6 = new DefaultTextSink();
                    vm6.repository = buf6;
                }
                CharSequence msg6 = (CharSequence) _arg;
                buf6.append((CharSequence) msg6);
                break;
            case 7:
                PromptFragment f = (PromptFragment) _target;
                ObservableViewModel vm7 = f.viewModel;
                CoroutineExceptions buf7 = vm7.repository;
                // Same lazy buffer setup as case 6, but a whole entry is appended instead of plain
                // text.
                if (buf7 == null) {
                    buf7 = new DefaultTextSink();
                    vm7.repository = buf7;
                }
                TextEntry entry = (TextEntry) _arg;
                buf7.appendEntry(entry);
                break;
            case 8:
                TypefaceRequest res2 = (TypefaceRequest) _arg;
                Typeface typeface2 = (Typeface) _target;
                FontRetrievalCallback cb2 = (FontRetrievalCallback) res2.callback;
                // A request without a callback drops the typeface.
                if (cb2 != null) {
                    cb2.onFontRetrieved(typeface2);
                }
                break;
            case 9:
                SurfaceRenderer r9 = (SurfaceRenderer) _target;
                // ensureAttached runs before the handler lookup. If there is still no handler, the
                // surface texture message is dropped.
                SurfaceRenderer.ensureAttached(r9);
                if (SurfaceRenderer.getHandler(r9) != null) {
                    SurfaceRenderer.getHandler(r9).obtainMessage(111, (SurfaceTexture) _arg).sendToTarget();
                }
                break;
            case 10:
                SurfaceRenderer r10 = (SurfaceRenderer) _target;
                // Same pattern as case 9, carrying the surface holder.
                SurfaceRenderer.ensureAttached(r10);
                if (SurfaceRenderer.getHandler(r10) != null) {
                    SurfaceRenderer.getHandler(r10).obtainMessage(110, (SurfaceHolder) _arg).sendToTarget();
                }
                break;
            case 11:
                SurfaceRenderer r11 = (SurfaceRenderer) _target;
                // Same pattern as case 9, carrying the frame data.
                SurfaceRenderer.ensureAttached(r11);
                if (SurfaceRenderer.getHandler(r11) != null) {
                    SurfaceRenderer.getHandler(r11).obtainMessage(107, (FrameData) _arg).sendToTarget();
                }
                break;
            case 12:
                TransportHandler ch12 = (TransportHandler) _target;
                StringBuilder b12 = (StringBuilder) _arg;
                GrpcStatus status12 = GrpcStatus.UNKNOWN;
                // withDescription returns a new status, so the result is reassigned. The builder's
                // text becomes the description of an UNKNOWN status, which is passed on with true.
                status12 = status12.withDescription(b12.toString());
                ch12.handleRequest(status12, true);
                break;
            case 13:
                TransportHandler ch13 = (TransportHandler) _target;
                GrpcStatus status13 = (GrpcStatus) _arg;
                // Records the status code and description in the handler's tracker.
                ch13.tracker.add(status13.code, status13.description);
                break;
            case 14:
                // Here _arg is the handler and _target is the value evicted, the reverse of the
                // neighbouring cases.
                TransportHandler ch14 = (TransportHandler) _arg;
                ch14.tracker.evict(_target);
                break;
            case 15:
                CallHandler ch15 = (CallHandler) (_target);
                CallHeaders m15 = (CallHeaders) (_arg);
                ch15.stream.writeHeaders(m15);
                break;
            case 16:
                // As in case 14, _arg holds the handler and _target is what gets requested from
                // its stream.
                CallHandler ch16 = (CallHandler) (_arg);
                ch16.stream.request(_target);
                break;
            case 17:
                ManagedChannelHolder ch17 = (ManagedChannelHolder) _target;
                // The state check fails unless the channel hub's shutdown flag is already set.
                Checks.checkState("Channel must have been shut down",
                        ((ChannelHub) ch17.channel.hub).shutdownRequested.get());
                break;
            // Cases 18 to 22 hand the argument to the forwarder's delegate, choosing the callback
            // by the argument's type.
            case 18:
                ((StreamForwarder) _target).delegate.onMessage((ClientMessage) _arg);
                break;
            case 19:
                ((StreamForwarder) _target).delegate.onStateEvent((ChannelStateEvent) _arg);
                break;
            case 20:
                ((StreamForwarder) _target).delegate.onResolveRequest((ResolveRequest) _arg);
                break;
            case 21:
                ((StreamForwarder) _target).delegate.onTransportEvent((TransportEvent) _arg);
                break;
            case 22:
                ((StreamForwarder) _target).delegate.onStatus((GrpcStatus) _arg);
                break;
            // Cases 23 and 24 pass the argument to the server stream handler.
            case 23:
                ((ServerStreamOps) _target).handler.onConfigRequest((ServiceConfigRequest) _arg);
                break;
            case 24:
                ((ServerStreamOps) _target).handler.onHeaders((CallHeaders) _arg);
                break;
            case 25:
                // Logs the work item id before handing the item to the scheduler.
                LoggerHub logHub25 = LoggerHub.getInstance();
                String tag25 = WorkScheduler.TAG;
                WorkItem r25 = (WorkItem) _arg;
                logHub25.log(tag25, "Scheduling work " + r25.id);
                WorkScheduler scheduler25 = (WorkScheduler) _target;
                scheduler25.scheduler.schedule(r25);
                break;
            case 26:
                CommonUtils savedListener26 = (CommonUtils) _arg;
                HostNameResolver resolver26 = (HostNameResolver) _target;
                String host26 = resolver26.host;
                ExecutorHolder executor26 = resolver26.executor;
                // Set when the lookup returns an error. It suppresses onResult, so the listener
                // never gets onResult after onError.
                boolean doThrow26 = false;
                if (HostNameResolver.LOGGER.isLoggable(Level.FINER)) {
                    HostNameResolver.LOGGER.finer("Attempting DNS resolution of " + host26);
                }
                BiometricPromptInfo resolveResult26 = null;
                try {
                    InetSocketAddress unresolvedAddress26 = InetSocketAddress.createUnresolved(host26, resolver26.port);
                    ProxySelectorResult proxyResult26 = resolver26.proxySelector.select(unresolvedAddress26);
                    ProxyAddress proxiedAddr26 = null;
                    // A proxy for the address takes priority: the proxied address becomes the only
                    // address, and no DNS lookup happens.
                    if (proxyResult26 != null) {
                        proxiedAddr26 = new ProxyAddress(proxyResult26);
                    }
                    List addrs26 = Collections.emptyList();
                    // Attributes are always empty; only the addresses and the config vary.
                    EmptyAttributes attrs26 = EmptyAttributes.EMPTY;
                    ResolvedConfig config26 = null;
                    if (proxiedAddr26 != null) {
                        addrs26 = Collections.singletonList(proxiedAddr26);
                        if (HostNameResolver.LOGGER.isLoggable(Level.FINER)) {
                            HostNameResolver.LOGGER.finer("Using proxy address " + proxiedAddr26);
                        }
                    } else {
                        // Resolved addresses and config replace the empty defaults only when
                        // present. A lookup with null addresses still reports an empty list.
                        resolveResult26 = resolver26.resolveAll();
                        GrpcStatus resolveError26 = (GrpcStatus) resolveResult26.error;
                        if (resolveError26 == null) {
                            List resolved26 = (List) resolveResult26.addresses;
                            if (resolved26 != null) {
                                addrs26 = resolved26;
                            }
                            ResolvedConfig cfg26 = (ResolvedConfig) resolveResult26.config;
                            if (cfg26 != null) {
                                config26 = cfg26;
                            }
                        } else {
                            doThrow26 = true;
                            savedListener26.onError(resolveError26);
                        }
                    }
                    if (!doThrow26) {
                        ResolutionUpdate ru26 = new ResolutionUpdate(addrs26, attrs26, config26);
                        savedListener26.onResult(ru26);
                    }
                } catch (IOException e26) {
                    // An IOException from proxy selection or the lookup becomes an UNAVAILABLE
                    // status naming the host, with the exception as its cause.
                    GrpcStatus errStatus = GrpcStatus.UNAVAILABLE.withDescription("Unable to resolve host " + host26).withCause(e26);
                    savedListener26.onError(errStatus);
                } finally {
                    // Completion is always reported; the flag is set only for a lookup result without error
                    boolean succeeded26 = false;
                    // With a proxy, or when the lookup throws, resolveResult26 stays null, so the
                    // flag is false even when onResult was called.
                    if (resolveResult26 != null && (GrpcStatus) resolveResult26.error == null) {
                        succeeded26 = true;
                    }
                    final boolean internalDoThrow26 = succeeded26;
                    // The completion task runs on the resolver's executor from the finally block,
                    // after the listener call.
                    Runnable task26 = new ResolveRunnable(this, internalDoThrow26, 1);
                    executor26.execute(task26);
                }
                break;
            case 27:
                AdListener adListener27 = (AdListener) _arg;
                Ad ad27 = (Ad) _target;
                // Reports a load failure with code -1 straight to the listener, without attempting
                // a load.
                AdError adError = new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder.");
                adListener27.onError(ad27, adError);
                break;
            case 28:
                // The callback registry is marked initialized only after ensureLoaded returns.
                CallbackRegistry state2 = CallbackRegistry.getInstance();
                state2.getClass();
                TextActionsKt.ensureLoaded();
                state2.initialized.set(true);
                final var holder2 = (DrawListenerHolder) _target;
                // The holder is flagged detached before its draw listener is removed and its
                // listener list cleared.
                holder2.state.detached = true;
                var listener28 = (DrawListenerHolder) _arg;
                holder2.view.getViewTreeObserver().removeOnDrawListener(listener28);
                holder2.state.listeners.clear();
                break;
            default: {
                FontLoader fontLoader = (FontLoader) _target;

                // The request is stored first because every failure path reads its session
                // callback through fontLoader.request.
                fontLoader.request = (FontRequestHolder) _arg;
                FontFetchResult result;
                int code;
                Throwable failure;
                try {
                    // Anything fetchFonts throws is delivered to the session callback and the
                    // loader is finished, skipping the status handling.
                    result = fontLoader.fetchFonts();
                    code = result.statusCode;
                    // Status 2 only waits until the lock is free. Since 2 is not 0, it still ends
                    // on the failure path below.
                    if (code == 2) {
                        synchronized (fontLoader.lock) {
                        }
                    }
                } catch (Throwable t) {
                    ((LoadFailureSink) ((LoadSession) ((FontRequestHolder) fontLoader.request).session).callback).dispatchFailure(t);
                    fontLoader.finish();
                    break;
                }
                // Only status 0 builds a typeface. Any other code becomes a RuntimeException, such
                // as "fetchFonts result is not OK. (1)" for code 1.
                if (code == 0) {
                    try {
                        final Typeface typeface = FontFamilyBuilder.build((Context) fontLoader.context, new FontFetchResult[]{result}, 0);
                        MappedByteBuffer buffer = FontFileReader.readFile((Context) fontLoader.context, result.source);
                        // A null mapped file counts as a failure even when the typeface was built.
                        if (buffer == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        ((FontRequestHolder) fontLoader.request).complete(DiskLruCacheImpl.create(typeface, buffer));
                        // The cached pair of typeface and buffer completes the request before the
                        // loader is finished.
                        fontLoader.finish();
                        break;
                    } catch (Throwable t) {
                        failure = t;
                    }
                } else {
                    try {
                        throw new RuntimeException("fetchFonts result is not OK. (" + code + ")");
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                ((LoadFailureSink) ((LoadSession) ((FontRequestHolder) fontLoader.request).session).callback).dispatchFailure(failure);
                // Success and both failure paths end with finish after delivering their outcome.
                fontLoader.finish();
                break;
            }
        }
    }
}
