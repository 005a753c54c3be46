/*
 * run() casts target to the type that taskType selects, so pairing a target with the wrong number
 * ends in a ClassCastException. Values 0 to 28 each have a case, and every other value treats
 * target as a View. Most cases do one step and return, but case 1 blocks until interrupted, and
 * cases 5 and 8 keep a loop alive by posting this same instance again. The local i starts at 0 on
 * every run, and only cases 2 and 24 use it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.biometric.R;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.openadsdk.core.vW.Cb.Hmc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.Socket;
import java.util.Date;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Logger;

import okio.Buffer;
import okio.Sink;

/**
 * Shared runnable that performs one of several tasks on its target, chosen by {@code taskType}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Never reassigned; its runtime type must match what the case for taskType casts it to.
     */
    public final Object target;
    public final int taskType;

    public TaskRunner(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.taskType) {
            // Adds to the stream's pending count and flushes it unless the stream is closed. Any
            // Throwable from ensureOpen or the flush goes to streamHolder.onFailure instead of
            // leaving run().
            case 0:
                StreamHolder streamHolder = (StreamHolder) this.target;
                try {
                    SharedIo.ensureOpen();
                    IoLock ioLock;
                    try {
                        ioLock = SharedIo.lock;
                        ioLock.getClass();
                        BufferStream bufferStream = streamHolder.stream;
                        if (!bufferStream.isClosed()) {
                            bufferStream.pendingBytes += 2L;
                            bufferStream.flushPending();
                        }
                    } catch (Throwable th) {
                        // If reading the shared lock fails during cleanup, that error is attached
                        // as suppressed, so the original failure is the one rethrown.
                        try {
                            SharedIo.lock.getClass();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    ioLock.getClass();
                } catch (Throwable th3) {
                    streamHolder.onFailure(th3);
                }
                return;
            case 1:
                // This case returns only when interrupted. It blocks on the reference queue, removes
                // each entry as its reference is enqueued, and on an interrupt restores the flag and
                // returns. Because the loop exits only by returning, it never falls through into case 2.
                DiskLruCacheImpl diskLruCacheImpl = (DiskLruCacheImpl) this.target;
                while (true) {
                    try {
                        // Each enqueued reference is cast to CacheEntry, so only CacheEntry
                        // references may be registered with this queue.
                        diskLruCacheImpl.removeEntry((CacheEntry) ((ReferenceQueue) diskLruCacheImpl.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 2:
                HoverView hoverView = (HoverView) this.target;
                // Drops any other pending post of this same runnable on the view before handling
                // the last event.
                hoverView.removeCallbacks(this);
                MotionEvent motionEvent = hoverView.lastEvent;
                if (motionEvent != null) {
                    int actionMasked = motionEvent.getActionMasked();
                    // MotionEvent action codes: hover exit (10) and up (1) send nothing; hover
                    // move (7) and hover enter (9) are dispatched with 7; anything else, such as
                    // down (0) or move (2), is dispatched with 2.
                    if (actionMasked != 10 && actionMasked != 1) {
                        if (actionMasked != 7 && actionMasked != 9) {
                            i = 2;
                        } else {
                            i = 7;
                        }
                        hoverView.dispatchHover(motionEvent, i, hoverView.lastLocation, false);
                    }
                }
                return;
            case 3:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // A new Timer goes into k only while j is still null; otherwise this run changes
                // nothing.
                if (appStartTrace.j == null) {
                    appStartTrace.k = new Timer();
                }
                return;
            case 4:
                // Flushes whatever is buffered, then closes the buffer, the sink and the socket in
                // that order. Each close has its own catch, so an IOException is reported and the
                // next close still runs.
                SocketWriter socketWriter = (SocketWriter) this.target;
                FailureReporter failureReporter = socketWriter.reporter;
                Buffer buffer = socketWriter.buffer;
                try {
                    Sink sink = socketWriter.sink;
                    // The write happens before any close, and an empty buffer or an absent sink
                    // skips it.
                    if (sink != null && buffer.size() > 0) {
                        sink.write(buffer, buffer.size());
                    }
                } catch (IOException e2) {
                    failureReporter.reportFailure(e2);
                }
                buffer.close();
                try {
                    Sink sink2 = socketWriter.sink;
                    if (sink2 != null) {
                        sink2.close();
                    }
                } catch (IOException e3) {
                    failureReporter.reportFailure(e3);
                }
                try {
                    Socket socket = socketWriter.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e4) {
                    failureReporter.reportFailure(e4);
                }
                return;
            case 5:
                // One frame of automatic scrolling. While it continues it posts itself for the
                // next animation frame, so a false running flag, a failed canScroll or a zero
                // lastFrameTime ends the loop.
                AutoScroller autoScroller = (AutoScroller) this.target;
                View view = autoScroller.view;
                ScrollState scrollState = autoScroller.state;
                if (autoScroller.running) {
                    // First frame after a start: the state times are reset, and stopTimeMillis -1
                    // marks the scroller as not stopping.
                    if (autoScroller.needsStart) {
                        autoScroller.needsStart = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.startTimeMillis = currentAnimationTimeMillis;
                        scrollState.stopTimeMillis = -1L;
                        scrollState.lastFrameTime = currentAnimationTimeMillis;
                        scrollState.velocity = 0.5f;
                    }
                    // Scrolling continues while no stop time is set, or the timeout after it has
                    // not yet passed, and only if canScroll agrees; otherwise running becomes
                    // false and nothing is posted.
                    if ((scrollState.stopTimeMillis <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollState.stopTimeMillis + scrollState.timeout) && autoScroller.canScroll()) {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL; it is sent once per
                            // needsCancel, and the event is recycled right after.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        if (scrollState.lastFrameTime != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float interpolate = scrollState.interpolate(currentAnimationTimeMillis2);
                            long j = currentAnimationTimeMillis2 - scrollState.lastFrameTime;
                            scrollState.lastFrameTime = currentAnimationTimeMillis2;
                            // Delta = (4t - 4t²) × elapsed ms × scale, truncated to int: t = 0.5
                            // gives 1, so 16 ms at scale 2 scrolls 32; t = 0.25 gives 0.75 and 24.
                            autoScroller.scrollable.scrollListBy((int) ((((-4.0f) * interpolate * interpolate) + (4.0f * interpolate)) * ((float) j) * scrollState.scale));
                            WeakHashMap weakHashMap = ViewStateRegistry.entries;
                            view.postOnAnimation(this);
                            return;
                        }
                        // Reaching here means lastFrameTime is 0, and no repost happens, so the
                        // loop stops.
                        ClassifierUtils.warn("Cannot compute scroll delta before calling start()");
                        return;
                    }
                    autoScroller.running = false;
                    return;
                }
                return;
            case 6:
                BiometricPromptHost biometricPromptHost = (BiometricPromptHost) this.target;
                // The repository is created lazily as a DefaultTextSink and stored, so later runs
                // flush the same instance.
                ObservableViewModel observableViewModel = biometricPromptHost.viewModel;
                CoroutineExceptions coroutineExceptions = observableViewModel.repository;
                if (coroutineExceptions == null) {
                    coroutineExceptions = new DefaultTextSink();
                    observableViewModel.repository = coroutineExceptions;
                }
                coroutineExceptions.flush();
                return;
            case 7:
                SheetSettleTask sheetSettleTask = (SheetSettleTask) this.target;
                // pending is cleared first, so it already reads false when the calls below run.
                sheetSettleTask.pending = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetSettleTask.behavior;
                DragHelper dragHelper = bottomSheetBehavior.Q;
                // While the drag helper reports dragging, settle is called again with the same
                // targetState.
                if (dragHelper != null && dragHelper.isDragging()) {
                    sheetSettleTask.settle(sheetSettleTask.targetState);
                    return;
                } else if (bottomSheetBehavior.P == 2) {
                    bottomSheetBehavior.O(sheetSettleTask.targetState);
                    return;
                } else {
                    return;
                }
            case 8:
                Hmc session = (Hmc) this.target;
                // Runs only while SurfaceRenderer returns a session here; a last position of
                // Long.MIN_VALUE skips the comparison. If the read position equals the last one,
                // event 701 is sent and buffering is set once getBufferedTime reaches 400 while
                // not buffering, and setPosition gets getBufferedTime plus getIntervalMs. If the
                // position moved, event 702 goes out when buffering was set, then setPosition gets
                // 0 and buffering is cleared.
                if (SurfaceRenderer.getSession(session) != null) {
                    long position = session.Tp();
                    if (position > 0 && session.IW() && SurfaceRenderer.getLastPosition(session) != Long.MIN_VALUE) {
                        try {
                            if (SurfaceRenderer.getLastPosition(session) == position) {
                                if (!SurfaceRenderer.isBuffering(session) && SurfaceRenderer.getBufferedTime(session) >= 400) {
                                    SurfaceRenderer.sendEvent(session, 701, 800);
                                    SurfaceRenderer.setBuffering(session, true);
                                }
                                SurfaceRenderer.setPosition(session, SurfaceRenderer.getBufferedTime(session) + SurfaceRenderer.getIntervalMs(session));
                            } else {
                                if (SurfaceRenderer.isBuffering(session)) {
                                    SurfaceRenderer.setLastPosition(session, SurfaceRenderer.getCurrentPosition(session) + SurfaceRenderer.getBufferedTime(session));
                                    SurfaceRenderer.sendEvent(session, 702, 800);
                                    SurfaceRenderer.getCurrentPosition(session);
                                    SurfaceRenderer.notifyUpdate(session);
                                }
                                SurfaceRenderer.setPosition(session, 0L);
                                SurfaceRenderer.setBuffering(session, false);
                            }
                        } catch (Throwable th4) {
                            th4.getMessage();
                        }
                    }
                    if (session.Zp() > 0) {
                        if (SurfaceRenderer.getLastPosition(session) != position) {
                            SurfaceRenderer.setPositionRange(session, position, session.Zp());
                        }
                        SurfaceRenderer.setAnchor(session, position);
                    }
                    // Until rHy() returns true the task reposts itself after the interval, if a
                    // handler exists; once it does, the range is set to Zp() at both ends and the
                    // loop ends.
                    if (!session.rHy()) {
                        if (SurfaceRenderer.getHandler(session) != null) {
                            SurfaceRenderer.getHandler(session).postDelayed(this, SurfaceRenderer.getIntervalMs(session));
                            return;
                        }
                        return;
                    }
                    SurfaceRenderer.setPositionRange(session, session.Zp(), session.Zp());
                    return;
                }
                return;
            case 9:
                FetchGate fetchGate = (FetchGate) this.target;
                boolean z = false;
                // Both steps hold the gate's monitor, and the nested block re-enters the same
                // lock, which Java allows. Only a run whose tryAcquire succeeds goes on to load or
                // fetch.
                synchronized (fetchGate) {
                    if (fetchGate.tryAcquire()) {
                        synchronized (fetchGate) {
                            fetchGate.inFlight = true;
                        }
                        z = true;
                    }
                }
                if (z) {
                    CachedConfig load = fetchGate.configStore.load();
                    // A cached config whose expiration is still ahead of the clock leads straight
                    // to fetch(); otherwise the two provider tasks are awaited.
                    if (new Date(fetchGate.clock.currentTimeMillis()).before(load.expiration)) {
                        fetchGate.fetch();
                        return;
                    }
                    Task[] taskArr = new Task[1];
                    Task[] taskArr2 = new Task[2];
                    TaskProvider taskProvider = (TaskProvider) fetchGate.provider;
                    Task primaryTask = taskArr2[0] = taskProvider.primaryTask();
                    Task secondaryTask = taskArr2[1] = taskProvider.secondaryTask();
                    // whenAllComplete completes even when a task fails, so ChainContinuation runs
                    // with both tasks, and ContinuationHandler then runs after the chained task,
                    // both on the gate's executor.
                    Task chainedTask = taskArr[0] = Tasks.whenAllComplete(taskArr2)
                            .continueWithTask(fetchGate.executor, new ChainContinuation(fetchGate, primaryTask, secondaryTask, 0));
                    Tasks.whenAllComplete(taskArr).continueWith(fetchGate.executor, new ContinuationHandler(5, fetchGate, chainedTask));
                    return;
                }
                return;
            case 10:
                ((ServerStreamOps) this.target).handler.start();
                return;
            case 11:
                androidx.fragment.app.i iVar = (androidx.fragment.app.i) this.target;
                // Passes the held dialog to its dismiss listener; both fields must be set.
                iVar.mOnDismissListener.onDismiss(iVar.mDialog);
                return;
            case 12:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
                animatedDrawable.setAnimating(true);
                // invalidateSelf asks for a redraw, so the animating state shows on the next
                // frame.
                animatedDrawable.invalidateSelf();
                return;
            case 13:
                androidx.recyclerview.widget.d dVar = (androidx.recyclerview.widget.d) this.target;
                ValueAnimator valueAnimator = dVar.A;
                // Only B values 1 and 2 proceed: 1 cancels the running animator first, and 2
                // reuses it as it is. Both then set B to 3 and animate from the current value to 0
                // over 500 ms.
                int i2 = dVar.B;
                if (i2 != 1) {
                    if (i2 != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                dVar.B = 3;
                // getAnimatedValue is cast to Float, so the animator must already hold float
                // values.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 14:
                FingerprintFragment fingerprintFragment = (FingerprintFragment) this.target;
                Context context = fingerprintFragment.getContext();
                // Without a context the reset is skipped and only a warning is logged.
                if (context == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                    return;
                }
                fingerprintFragment.viewModel.setIntValue(1);
                ObservableViewModel observableViewModel2 = fingerprintFragment.viewModel;
                String string = context.getString(R.string.fingerprint_dialog_touch_sensor);
                EventLiveData eventLiveData = observableViewModel2.stateLive;
                // stateLive is created on first use, so the prompt text always has a holder to go
                // to.
                if (eventLiveData == null) {
                    eventLiveData = new EventLiveData();
                    observableViewModel2.stateLive = eventLiveData;
                }
                ObservableViewModel.postOrSetValue(eventLiveData, string);
                return;
            case 15:
                FiamTask fiamTask = (FiamTask) this.target;
                FiamHolder fiamHolder = fiamTask.holder;
                FiamDisplay fiamDisplay = fiamHolder.display;
                BannerViewHolder bannerViewHolder = fiamTask.viewHolder;
                Activity activity = fiamTask.activity;
                BannerViewHolder bannerViewHolder2 = fiamDisplay.current;
                // A banner is added only when none is currently shown and the activity is neither
                // finishing nor destroyed; each refusal is only logged.
                if (bannerViewHolder2 == null ? false : bannerViewHolder2.getContainer().isShown()) {
                    PollComposablesKt.logWarning("Fiam already active. Cannot show new Fiam.");
                } else if (activity.isFinishing() || activity.isDestroyed()) {
                    PollComposablesKt.logWarning("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                } else {
                    LayoutSpec layoutSpec = bannerViewHolder.getModel();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(layoutSpec.width.intValue(), layoutSpec.height.intValue(), 1003, layoutSpec.windowType.intValue(), -3);
                    Rect rect = FiamDisplay.getInsets(activity);
                    // When the gravity holds all the bits of 48, y is set to the top inset, so the
                    // banner is offset below it.
                    if ((layoutSpec.gravity.intValue() & 48) == 48) {
                        layoutParams.y = rect.top;
                    }
                    layoutParams.dimAmount = 0.3f;
                    layoutParams.gravity = layoutSpec.gravity.intValue();
                    layoutParams.windowAnimations = 0;
                    WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                    windowManager.addView(bannerViewHolder.getContainer(), layoutParams);
                    Rect rect2 = FiamDisplay.getInsets(activity);
                    PollComposablesKt.logInsets("Inset (top, bottom)", rect2.top, rect2.bottom);
                    PollComposablesKt.logInsets("Inset (left, right)", rect2.left, rect2.right);
                    if (bannerViewHolder instanceof BannerSurface) {
                        FontRequestHolder fontRequestHolder = new FontRequestHolder(bannerViewHolder, 15);
                        // A width of -1 gets a DragTouchListener on the banner view; any other
                        // width gets a WindowTouchListener that also holds the layout params and
                        // the window manager.
                        DragTouchListener touchListener = layoutSpec.width.intValue() == -1
                                ? new DragTouchListener(((BannerSurface) bannerViewHolder).view, fontRequestHolder)
                                : new WindowTouchListener(((BannerSurface) bannerViewHolder).view, fontRequestHolder, layoutParams, windowManager, bannerViewHolder);
                        ((BannerSurface) bannerViewHolder).view.setOnTouchListener(touchListener);
                    }
                    // Recorded only after the add, so the shown check above sees this banner on
                    // the next run.
                    fiamDisplay.current = bannerViewHolder;
                }
                if (bannerViewHolder.getModel().animated) {
                    FiamAnimator fiamAnimator = fiamHolder.animator;
                    Application application = fiamHolder.application;
                    View container = bannerViewHolder.getContainer();
                    fiamAnimator.getClass();
                    // The container is hidden and moved up by its measured height within 1 ms,
                    // with FiamAnimationListener attached as the listener of that move.
                    container.setAlpha(0.0f);
                    container.measure(-2, -2);
                    Point point = new Point(0, container.getMeasuredHeight() * (-1));
                    container.animate().translationX(point.x).translationY(point.y).setDuration(1L).setListener(new FiamAnimationListener(container, application, false, 1));
                    return;
                }
                return;
            case 16:
                androidx.fragment.app.f0 f0Var = (androidx.fragment.app.f0) this.target;
                // e() is called only when b is not empty.
                if (!f0Var.b.isEmpty()) {
                    f0Var.e();
                    return;
                }
                return;
            case 17:
                ((FragmentManager) this.target).execPendingActions(true);
                return;
            case 18:
                DeferredDispatcher deferredDispatcher = (DeferredDispatcher) this.target;
                // resumed is cleared before dispatch runs, so dispatch sees it as false.
                deferredDispatcher.resumed = false;
                deferredDispatcher.dispatch();
                return;
            case 19:
                com.onesignal.h hVar = (com.onesignal.h) this.target;
                if (hVar.s != null) {
                    com.onesignal.y.o().c_3.getClass();
                    LogHelper.log("OSInAppMessageController onMessageWillDismiss: inAppMessageLifecycleHandler is null");
                }
                // With b_3 set, d(null) runs and t is cleared; otherwise only k is set to true.
                if (hVar.b_3 != null) {
                    hVar.d(null);
                    hVar.t = null;
                    return;
                }
                hVar.k = true;
                return;
            case 20:
                SubchannelHolder subchannelHolder = (SubchannelHolder) ((TransportEvent) this.target).subchannel;
                // The handler is read before both fields are nulled, and the old transport is shut
                // down afterwards with an INTERNAL status; shutdownHandler must be non-null here.
                TransportShutdown transportShutdown = subchannelHolder.shutdownHandler;
                subchannelHolder.transport = null;
                subchannelHolder.shutdownHandler = null;
                transportShutdown.shutdownWithStatus(GrpcStatus.INTERNAL.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            case 21:
                AsyncValueHolder asyncValueHolder = (AsyncValueHolder) this.target;
                Object obj3;
                // The value is swapped for EMPTY under the lock, and notifyValue runs with the
                // taken value after the lock is released.
                synchronized (asyncValueHolder.lock) {
                    obj3 = asyncValueHolder.value;
                    asyncValueHolder.value = AsyncValueHolder.EMPTY;
                }
                ((AsyncValueHolder) this.target).notifyValue(obj3);
                return;
            case 22:
                ((LoaderHolder) this.target).onLoaderReleased();
                return;
            case 23:
                ((ChannelHub) ((LazyDiskCacheHolder) this.target).delegate).scheduleRefresh();
                return;
            case 24:
                ChannelHub channelHub = (ChannelHub) this.target;
                // Only with a lastResult does it go idle, drop the delegate, log and set state
                // IDLE. It then checks pendingTarget and pendingTransport against idleSpec's set
                // and schedules one refresh at the first match; with neither present, no refresh
                // happens.
                if (channelHub.lastResult != null) {
                    channelHub.setIdle(true);
                    PendingTransport pendingTransport = channelHub.channelHolder;
                    pendingTransport.setDelegate(null);
                    channelHub.channelLogger.log(2, "Entering IDLE state");
                    channelHub.stateManager.setState(ChannelState.IDLE);
                    SizeSpec sizeSpec = channelHub.idleSpec;
                    Object[] objArr = {channelHub.pendingTarget, pendingTransport};
                    sizeSpec.getClass();
                    while (i < 2) {
                        if (((Set) sizeSpec.values).contains(objArr[i])) {
                            channelHub.scheduleRefresh();
                            return;
                        }
                        i++;
                    }
                    return;
                }
                return;
            case 25:
                ChannelHub channelHub2 = ((HubHolder) this.target).hub;
                Logger logger = ChannelHub.logger;
                channelHub2.resolverHelper.refresh();
                // The resolver is always refreshed; pending work runs only when rescheduled is
                // set.
                if (channelHub2.rescheduled) {
                    channelHub2.loadBalancer.processPending();
                    return;
                }
                return;
            case 26:
                ((RefreshTaskHolder) this.target).hub.scheduleRefresh();
                return;
            case 27:
                ExitTask exitTask = (ExitTask) this.target;
                SubchannelHolder subchannelHolder3 = exitTask.subchannel;
                GrpcStatus grpcStatus = ChannelHub.defaultStatus;
                // Nothing runs here: a TransportEvent with the default status is handed to the
                // subchannel's executor.
                subchannelHolder3.executor.execute(new TransportEvent(subchannelHolder3, grpcStatus, false, 7));
                return;
            case 28:
                BinderCleanup binderCleanup = (BinderCleanup) this.target;
                // The binder returned now is the key removed from the owner's entries.
                binderCleanup.owner.entries.remove(((BinderHolder) binderCleanup.binderHolder).binderService.getBinder());
                return;
            // Every taskType outside 0 to 28 lands here and needs a View target.
            default:
                ((View) this.target).setNestedScrollingEnabled(true);
                return;
        }
    }
}
