/*
 * A multipurpose adapter: one Object field, wrapped, holds whatever the chosen constructor stored,
 * and each interface method casts it to the type that role needs. An instance therefore works only
 * for the methods matching the object it was built with. The roles include a Glide rewinder over a
 * buffered stream, a Retrofit callback completing a CompletableFuture, a Kotlin reflection
 * descriptor visitor, an early-year calendar in front of the Julian algorithm, a one-event media3
 * subtitle, a WebView message bridge, a lock wrapper and a nested-scroll fling target. Calling a
 * method whose cast does not match the stored object throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.exoplayer.dash.DashManifestStaleException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.Arrays;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import net.time4j.history.HistoricDate;
import net.time4j.history.HistoricEra;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;

import retrofit2.HttpException;

public class ServiceConfigRequest extends kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies implements WebMessageListenerBoundaryInterface, androidx.media3.extractor.text.Subtitle, FlingTarget, DayCalendar, retrofit2.Callback, OnCompleteListener, com.bumptech.glide.load.data.DataRewinder, Lockable,
        ErrorThrower, LoaderFactory, InstanceSupplier, PropertyReader, ResourceLoader, androidx.appcompat.view.menu.MenuPresenter.Callback {
    public static final ModeSwitch MODE_ONE = new ModeSwitch(1);
    public static final ModeSwitch MODE_ZERO = new ModeSwitch(0);
    /**
     * The single backing object for every role; its runtime type is fixed by the constructor used
     * and must match the casts in the methods called later, and takeStream clears it.
     */
    public Object wrapped;

    /**
     * Chooses the backing object by variant: 13 gives a plain Object, 19 a SlotTable built with
     * 10, and any other value an empty ArrayDeque, which recycle then fills with returned entries.
     */
    public ServiceConfigRequest(int variant) {
        switch (variant) {
            case 13:
                wrapped = new Object();
                return;
            case 19:
                wrapped = new SlotTable(10);
                return;
            default:
                wrapped = new ArrayDeque<>(0);
                return;
        }
    }

    /**
     * The container becomes the owner of every KFunctionImpl and property object the visitor
     * methods create; getClass() rejects null up front.
     */
    public ServiceConfigRequest(kotlin.reflect.jvm.internal.KDeclarationContainerImpl container) {
        container.getClass();
        this.wrapped = container;
    }

    /**
     * Wraps the stream in Glide's RecyclableBufferedInputStream and marks position 0 with a read
     * limit of 5242880 bytes, so rewindAndGet can reset to the start as long as no more than that
     * has been read.
     */
    public ServiceConfigRequest(InputStream inputStream, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        RecyclableBufferedInputStream stream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        this.wrapped = stream;
        stream.mark(5242880);
    }

    public ServiceConfigRequest(Object object) {
        this.wrapped = object;
    }

    public ServiceConfigRequest(Locale locale) {
        // Rejects a null locale before building the formatter that formatMinutes prints with.
        locale.getClass();
        // time4j's PrettyTime keeps one formatter per locale in its shared cache.
        wrapped = net.time4j.PrettyTime.of(locale);
    }

    public static BuiltComponent unsupported(SingletonBase singletonBase) {
        new ComponentBuilder();
        singletonBase.getClass();
        new HashMap<>();
        throw null;
    }

    /**
     * Logs the error, then posts an AudioEventTask carrying the exception to the wrapped
     * AudioRenderer's dispatcher handler; when that handler is null, the error is only logged.
     */
    public void onAudioSinkError(Exception exception) {
        SingletonBase.logError("MediaCodecAudioRenderer", "Audio sink error", exception);
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.wrapped).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, exception, 8));
        }
    }

    /**
     * Clears key and value before returning the entry to the ArrayDeque so pooled entries hold no
     * references. The method is synchronized because ArrayDeque itself is not thread-safe.
     */
    public synchronized void recycle(PooledEntry entry) {
        entry.key = null;
        entry.value = null;
        ((ArrayDeque) this.wrapped).offer(entry);
    }

    /**
     * Resolves a Java class to a ClassDecl recursively. A nested class is looked up by name in the
     * inner scope of its resolved outer class. A top-level class with a known fully qualified name
     * is found through the first package fragment for its parent package. The result is null when
     * any step yields nothing or the classifier found is not a ClassDecl.
     */
    public ClassDecl resolveClass(JavaClassRef javaClass) {
        QualifiedName fqName = javaClass.getFqName();
        if (fqName != null) {
            ClassOriginKind[] kinds = ClassOriginKind.values();
        }
        Class declaringClass = javaClass.klass.getDeclaringClass();
        JavaClassRef outerClass;
        if (declaringClass != null) {
            outerClass = new JavaClassRef(declaringClass);
        } else {
            outerClass = null;
        }
        // Nested classes never fall back to the package lookup, even when resolving the outer
        // class gives null.
        if (outerClass != null) {
            ClassDecl outerDescriptor = resolveClass(outerClass);
            DeclScope scope;
            if (outerDescriptor != null) {
                scope = outerDescriptor.innerScope();
            } else {
                scope = null;
            }
            ClassifierDecl classifier;
            if (scope != null) {
                classifier = scope.findClassifier(javaClass.getName(), LookupOrigin.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            if (classifier instanceof ClassDecl) {
                return (ClassDecl) classifier;
            }
        } else if (fqName != null) {
            PackageFragment fragment = (PackageFragment) CollectionsKt.firstOrNull(kotlin.collections.a.c(((LazyJavaPackageProvider) this.wrapped).createPackageFragment(fqName.parent())));
            if (fragment != null) {
                JavaClassScope classScope = fragment.scope.javaScope;
                classScope.getClass();
                return classScope.findClass(javaClass.getName(), javaClass);
            }
        }
        return null;
    }

    /**
     * Returns false when y.h() yields null, when the last fragment of an AppCompatActivity is a
     * visible DialogFragment, or when KeyboardUtils.isKeyboardUp reports true; otherwise it
     * returns true.
     */
    public boolean checkKeyboardVisible() {
        if (com.onesignal.y.h() == null) {
            com.onesignal.y.a(4, "OSSystemConditionObserver curActivity null", null);
            return false;
        }
        try {
            Activity activity = com.onesignal.y.h();
            if (activity instanceof AppCompatActivity) {
                FragmentManager supportFragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
                // Registers DialogFragmentCallbacks, recursive into child fragments, before the
                // check; this happens on each call, whether or not a dialog is found.
                supportFragmentManager.registerFragmentLifecycleCallbacks(new DialogFragmentCallbacks(this, supportFragmentManager), true);
                List<Fragment> fragments = supportFragmentManager.getFragments();
                int size = fragments.size();
                if (size > 0) {
                    // Only the last fragment in the manager's list is examined.
                    Fragment fragment = fragments.get(size - 1);
                    if (fragment.isVisible() && fragment instanceof androidx.fragment.app.DialogFragment) {
                        com.onesignal.y.a(4, "OSSystemConditionObserver dialog fragment detected", null);
                        return false;
                    }
                }
            }
        } catch (NoClassDefFoundError e) {
            // Catching NoClassDefFoundError lets the method run where AppCompat classes are
            // absent; the dialog test is then skipped and only the keyboard test decides.
            com.onesignal.y.a(5, "AppCompatActivity is not used in this app, skipping 'isDialogFragmentShowing' check: " + e, null);
        }
        com.onesignal.a keyboardCache = com.onesignal.b.c;
        boolean keyboardUp = KeyboardUtils.isKeyboardUp(new WeakReference<>(com.onesignal.y.h()));
        // With the keyboard up and b.c non-null, the wrapped o callback is stored in a.e under a
        // fixed key. If the cached object's Activity is present, a KeyboardLayoutListener is also
        // attached to its decor view and kept in a.f under the same key.
        if (keyboardUp && keyboardCache != null) {
            com.onesignal.o keyboardObserverCallback = (com.onesignal.o) this.wrapped;
            Activity cachedActivity = keyboardCache.b;
            if (cachedActivity != null) {
                ViewTreeObserver viewTreeObserver = cachedActivity.getWindow().getDecorView().getViewTreeObserver();
                KeyboardLayoutListener listener = new KeyboardLayoutListener(keyboardCache, keyboardObserverCallback, "h6g");
                viewTreeObserver.addOnGlobalLayoutListener(listener);
                com.onesignal.a.f.put("h6g", listener);
            }
            com.onesignal.a.e.put("h6g", keyboardObserverCallback);
            com.onesignal.y.a(4, "OSSystemConditionObserver keyboard up detected", null);
        }
        return !keyboardUp;
    }

    /**
     * Builds the request path as "/" plus the method's full name. When bytes are given, the
     * wrapped OutboundStream is switched to useGet and the bytes are appended as a query string
     * encoded by Base64Codec.STANDARD.
     */
    public void sendRequest(Metadata metadata, byte[] bArr) {
        Tracing.begin();
        try {
            String path = "/".concat((String) ((OutboundStream) this.wrapped).method.fullName);
            if (bArr != null) {
                ((OutboundStream) this.wrapped).useGet = true;
                path = path + "?" + Base64Codec.STANDARD.encode(bArr);
            }
            // Starting the stream under the state's lock keeps it from interleaving with other
            // code holding that lock.
            synchronized (((OutboundStream) this.wrapped).state.lock) {
                ((OutboundStream) this.wrapped).state.startStream(metadata, path);
            }
        } catch (Throwable th) {
            // Any throwable raised while touching Tracing.IMPL is attached as suppressed, so the
            // original failure is what propagates.
            try {
                Tracing.IMPL.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Tracing.IMPL.getClass();
    }

    @Override
    public ModelLoader build(LoaderFactorySet factories) {
        // Requires the instance to wrap a Context; the loader also receives this instance, whose
        // open and getDataClass deal in Drawables.
        return new DirectResourceModelLoader((Context) this.wrapped, this);
    }

    @Override
    public Class getDataClass() {
        return Drawable.class;
    }

    @Override
    public void close(Object data) {
        Drawable drawable = (Drawable) data;
    }

    /**
     * Returns the buffered stream's byte buffer to the ArrayPool given at construction.
     */
    @Override
    public void cleanup() {
        ((RecyclableBufferedInputStream) this.wrapped).release();
    }

    @Override
    public Object get() {
        PairHolder holder;
        // Reads the wrapped PairHolder, using first as the LoaderSource and second as the
        // LoaderFactorySet.
        return new CompositeLoader((LoaderSource) (holder = (PairHolder) this.wrapped).first, (LoaderFactorySet) holder.second);
    }

    /**
     * Getters, like setters and constructors, are treated as plain functions and become
     * KFunctionImpl objects through visitFunctionDescriptor.
     */
    @Override
    public Object visitPropertyGetterDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor getter, Object data) {
        return visitFunctionDescriptor(getter, data);
    }

    /**
     * On a success response, the wrapped CompletableFuture completes with the body, which may be
     * null. On any other response, it completes exceptionally with an HttpException holding that
     * response.
     */
    @Override
    public void onResponse(retrofit2.Call method, retrofit2.Response response) {
        boolean successful = response.isSuccessful();
        CompletableFuture future = (CompletableFuture) this.wrapped;
        if (successful) {
            future.complete(response.body());
            return;
        }
        future.completeExceptionally(new HttpException(response));
    }

    /**
     * Converts a day number to a date. Numbers at or above -676021 go to the Julian algorithm.
     * Earlier ones walk back from year 7 to -44, subtracting 366 for years in leapYears and 365
     * otherwise, until the running year start is at or below the day, then step through months.
     * For example, if year 7 is not a leap year, dayCount becomes -676386, and that day is 1
     * January AD 7.
     */
    @Override
    public HistoricDate toDate(long journalDay) {
        long dayCount = -676021L;
        if (journalDay >= -676021L) {
            return CalendarAlgorithms.JULIAN.toDate(journalDay);
        }
        for (int year = 7; year >= -44; year--) {
            dayCount -= Arrays.binarySearch(((LeapYearPattern) this.wrapped).leapYears, year) >= 0 ? 366L : 365L;
            if (dayCount <= journalDay) {
                int month = 1;
                while (month <= 12) {
                    long monthEnd = daysInMonth(year, month) + dayCount;
                    if (monthEnd > journalDay) {
                        // A proleptic year y of 0 or less is BC with era year 1 - y, so 0 is 1 BC
                        // and -44 is 45 BC. The day of the month is the offset from the month
                        // start plus one.
                        return HistoricDate.of(year <= 0 ? HistoricEra.BC : HistoricEra.AD, year <= 0 ? 1 - year : year, month, (int) (journalDay - dayCount + 1L));
                    }
                    month++;
                    dayCount = monthEnd;
                }
            }
        }
        // Day numbers before the start of year -44 reach this failure call.
        LogHolder.Log2.fail(Exceptions.concat(journalDay, "Not valid before 45 BC: "));
        return null;
    }

    /**
     * Acts as a subtitle with one event: the wrapped cue list applies from time 0 on, and times
     * before 0 get no cues.
     */
    @Override
    public List getCues(long j) {
        if (j >= 0L) {
            return (List) this.wrapped;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public long getEventTime(int i) {
        // Only index 0 exists; any other index fails the argument check.
        androidx.media3.common.util.Assertions.checkArgument(i == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    /**
     * Returns index 0, the sole event, for negative times, and -1 from time 0 on because no later
     * event exists.
     */
    @Override
    public int getNextEventTimeIndex(long j) {
        if (j < 0L) {
            return 0;
        }
        return -1;
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Looks up the flag's name in the wrapped ValueMap and converts the value to a StoredMode by
     * enum name. A missing value, a value that is not a String, or an unknown name gives null
     * instead of throwing.
     */
    @Override
    public Object getValue(Object thisRef, Flag flag) {
        flag.getClass();
        Object value = ((ValueMap) this.wrapped).get(flag.getName());
        String name;
        if (value instanceof String) {
            name = (String) value;
        } else {
            name = null;
        }
        if (name != null) {
            try {
                return StoredMode.valueOf(name);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public Object visitPropertySetterDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor setter, Object data) {
        return visitFunctionDescriptor(setter, data);
    }

    @Override
    public float getScrollFactor() {
        return -androidx.core.widget.NestedScrollViewAccess.getVerticalScrollFactorCompat((NestedScrollView) this.wrapped);
    }

    @Override
    public Object visitConstructorDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor constructor, Object data) {
        return visitFunctionDescriptor(constructor, data);
    }

    /**
     * Resets the buffered stream to the mark set in the constructor so each caller reads from the
     * start; reset can throw IOException once the mark limit has been exceeded.
     */
    @Override
    public Object rewindAndGet() throws java.io.IOException {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.wrapped;
        stream.reset();
        return stream;
    }

    /**
     * Inverse of toDate. Dates from REGULAR_START on use the Julian algorithm. Dates from EARLIEST
     * on start at -676021, subtract one year length for each year from 7 down to the date's
     * proleptic year, then add earlier month lengths and the day offset. For example, 3 March of a
     * non-leap year 7 gives -676021 - 365 + 31 + 28 + 2 = -676325.
     */
    @Override
    public long toDays(HistoricDate date) {
        if (date.compareTo(LeapYearPattern.REGULAR_START) >= 0) {
            return CalendarAlgorithms.JULIAN.toDays(date);
        }
        if (date.compareTo(LeapYearPattern.EARLIEST) >= 0) {
            int prolepticYear = date.getEra().annoDomini(date.getYearOfEra());
            long days = -676021L;
            for (int year = 7; year >= prolepticYear; year--) {
                days -= Arrays.binarySearch(((LeapYearPattern) this.wrapped).leapYears, year) >= 0 ? 366L : 365L;
            }
            for (int month = 1; month < date.getMonth(); month++) {
                days += (long) daysInMonth(prolepticYear, month);
            }
            return days + date.getDayOfMonth() - 1L;
        }
        LogHolder.Log2.failFor(date, "Not valid before 45 BC: ");
        return 0L;
    }

    /**
     * Delegates to the wrapped ReentrantLock; each lock must be matched by an unlock on the same
     * thread, because unlock by a non-owner throws IllegalMonitorStateException.
     */
    @Override
    public void lock() {
        ((ReentrantLock) this.wrapped).lock();
    }

    /**
     * Network or conversion failures complete the future with the throwable itself, unlike the
     * HttpException used for non-success responses.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        ((CompletableFuture) this.wrapped).completeExceptionally(t);
    }

    /**
     * First rethrows any error from the wrapped DashSource's loader, then any stored manifest
     * staleness error; sneakyThrow lets these escape without a throws clause.
     */
    @Override
    public void maybeThrowError() {
        try {
            DashSource source = (DashSource) this.wrapped;
            source.loader.maybeThrowError();
            DashManifestStaleException error = source.manifestError;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object visitFunctionDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor function, Object data) {
        ((Unit) data).getClass();
        // The data argument must be a non-null Unit; the cast and getClass() enforce this before
        // the KFunctionImpl is created over the wrapped container.
        return new kotlin.reflect.jvm.internal.KFunctionImpl((kotlin.reflect.jvm.internal.KDeclarationContainerImpl) this.wrapped, function);
    }

    /**
     * Uses the Julian month length from REGULAR_START on and the leapYears-based length between
     * EARLIEST and REGULAR_START; earlier dates reach the failure call and 0.
     */
    @Override
    public int lengthOfMonth(HistoricDate date) {
        int yearOfEra = date.getYearOfEra();
        HistoricEra era = date.getEra();
        int comparison = date.compareTo(LeapYearPattern.REGULAR_START);
        int month = date.getMonth();
        if (comparison >= 0) {
            return TaskAwait.julianMonthLength(era.annoDomini(yearOfEra), month);
        }
        if (date.compareTo(LeapYearPattern.EARLIEST) >= 0) {
            return daysInMonth(era.annoDomini(yearOfEra), month);
        }
        LogHolder.Log2.failFor(date, "Not valid before 45 BC: ");
        return 0;
    }

    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder itemList, boolean z) {
        ((CompatDelegate) this.wrapped).closeMenu(itemList);
    }

    /**
     * Resumes the wrapped continuation with Unit on success. On failure, it resumes with the
     * task's exception, or with a fixed IllegalStateException when the task has none, so the
     * suspended caller is resumed in both cases.
     */
    @Override
    public void onComplete(Task task) {
        task.getClass();
        boolean successful = task.isSuccessful();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) this.wrapped;
        if (successful) {
            continuation.resumeWith(Unit.INSTANCE);
            return;
        }
        Exception exception = task.getException();
        Exception error = exception == null ? new IllegalStateException("Google sign out failed") : exception;
        continuation.resumeWith(kotlin.ResultKt.createFailure(error));
    }

    /**
     * Passes feature id 108 and the menu to the window callback when one exists, and reports the
     * submenu as handled either way.
     */
    @Override
    public boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder itemList) {
        Window.Callback callback = ((CompatDelegate) this.wrapped).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, itemList);
        }
        return true;
    }

    /**
     * Turns a raw boundary message into WebMessageData. Each port handler is wrapped in a
     * PortWrapper. When the array-buffer feature is supported, payload type 0 is read as a string
     * and type 1 as bytes; otherwise getData supplies a string. Other payload types yield no
     * message, and the wrapped listener is not called.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) throws JSONException {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) ResourceResolversKt.castTo(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        PortWrapper[] portWrappers = new PortWrapper[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            PortWrapper portWrapper = new PortWrapper(10);
            portWrapper.port = (WebMessagePortBoundaryInterface) ResourceResolversKt.castTo(WebMessagePortBoundaryInterface.class, portHandler);
            portWrappers[i] = portWrapper;
        }
        WebMessageData messageData;
        if (WebViewFeature.ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) ResourceResolversKt.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    messageData = null;
                } else {
                    byte[] asArrayBuffer = webMessagePayloadBoundaryInterface.getAsArrayBuffer();
                    messageData = new WebMessageData(asArrayBuffer, portWrappers);
                }
            } else {
                String asString = webMessagePayloadBoundaryInterface.getAsString();
                messageData = new WebMessageData(asString, portWrappers);
            }
        } else {
            String data = webMessageBoundaryInterface.getData();
            messageData = new WebMessageData(data, portWrappers);
        }
        if (messageData != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) ResourceResolversKt.castTo(JsReplyProxyBoundaryInterface.class, replyProxy);
            ReplyProxy peer = (ReplyProxy) replyProxyBoundary.getOrCreatePeer(new PeerFactory(replyProxyBoundary, 2));
            ((MessageListener) this.wrapped).onPostMessage(webView, messageData, sourceOrigin, isMainFrame, peer);
        }
    }

    /**
     * Chooses the reflection class by mutability and receiver count, where the dispatch and
     * extension receivers count one each. For example, a var member extension property has 2
     * receivers and becomes KMutableProperty2Impl, while a top-level val has 0 and becomes
     * KProperty0Impl.
     */
    @Override
    public Object visitPropertyDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor property, Object data) {
        Unit unit = (Unit) data;
        kotlin.reflect.jvm.internal.KDeclarationContainerImpl container = (kotlin.reflect.jvm.internal.KDeclarationContainerImpl) this.wrapped;
        unit.getClass();
        int receiverCount = (property.getDispatchReceiverParameter() != null ? 1 : 0) + (property.getExtensionReceiverParameter() != null ? 1 : 0);
        if (property.isVar()) {
            if (receiverCount == 0) {
                return new kotlin.reflect.jvm.internal.KMutableProperty0Impl(container, property);
            }
            if (receiverCount == 1) {
                return new kotlin.reflect.jvm.internal.KMutableProperty1Impl(container, property);
            }
            if (receiverCount == 2) {
                return new kotlin.reflect.jvm.internal.KMutableProperty2Impl(container, property);
            }
        } else {
            if (receiverCount == 0) {
                return new kotlin.reflect.jvm.internal.KProperty0Impl(container, property);
            }
            if (receiverCount == 1) {
                return new kotlin.reflect.jvm.internal.KProperty1Impl(container, property);
            }
            if (receiverCount == 2) {
                return new kotlin.reflect.jvm.internal.KProperty2Impl(container, property);
            }
        }
        Failures.unsupported(property, "Unsupported property: ");
        return null;
    }

    @Override
    public Object open(int resourceId, Resources.Theme theme, Resources resources) {
        Context context = (Context) this.wrapped;
        // Loads the drawable for resourceId with the given theme, passing the wrapped Context as
        // both context arguments.
        return ResourceResolversKt.loadDrawable(context, context, resourceId, theme);
    }

    /**
     * A zero velocity starts nothing and returns false. Otherwise any current fling is stopped
     * before the new one begins, and the velocity is truncated to int, so 1234.9 becomes 1234.
     */
    @Override
    public boolean startFling(float f) {
        if (f == 0.0f) {
            return false;
        }
        stopFling();
        ((NestedScrollView) this.wrapped).fling((int) f);
        return true;
    }

    /**
     * Null dates and years before -44 are invalid, and from year 8 the Julian rules decide. For
     * years in between, only the day of the month is checked against daysInMonth.
     */
    @Override
    public boolean isValid(HistoricDate date) {
        if (date != null) {
            int year = date.getEra().annoDomini(date.getYearOfEra());
            if (year >= -44) {
                if (year >= 8) {
                    return CalendarAlgorithms.JULIAN.isValid(date);
                }
                if (date.getDayOfMonth() <= daysInMonth(year, date.getMonth())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void stopFling() {
        androidx.core.widget.NestedScrollViewAccess.stopFling((NestedScrollView) this.wrapped);
    }

    /**
     * An identity transform is returned as is; anything else is wrapped in an OffsetTransform
     * using the negated offset of the wrapped Offsettable, so an offset of 5 gives -5.
     */
    public Transform wrapNegated(Transform transform) {
        if (transform instanceof IdentityTransform) {
            return transform;
        }
        return new OffsetTransform(-((Offsettable) this.wrapped).offset(), transform);
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.wrapped).unlock();
    }

    /**
     * Treats j as a count of seconds. Values from 0 to 30 are printed as seconds, for example 30.
     * Anything else, negative values included, goes through the minutes-only normalizer from
     * MINUTES.only() before printing.
     */
    public String formatMinutes(long j) {
        net.time4j.PrettyTime formatter = (net.time4j.PrettyTime) this.wrapped;
        net.time4j.ClockUnit secondUnit = net.time4j.ClockUnit.SECONDS;
        if (0L <= j && j < 31L) {
            String text = formatter.print(net.time4j.Duration.of(j, secondUnit));
            text.getClass();
            return text;
        }
        net.time4j.Duration duration = net.time4j.Duration.of(j, secondUnit);
        net.time4j.ClockUnit minuteUnit = net.time4j.ClockUnit.MINUTES;
        net.time4j.engine.Normalizer normalizer = minuteUnit.only();
        if (normalizer != null) {
            String text = formatter.print(duration.with(normalizer));
            text.getClass();
            return text;
        }
        LogHolder.Log2.fail("MINUTES");
        return null;
    }

    /**
     * Returns LookupResult.NONE for any request whose target is non-null; a null target throws at
     * getClass().
     */
    public LookupResult noop(TypeRequest request) {
        request.target.getClass();
        request.target.getClass();
        return LookupResult.NONE;
    }

    /**
     * February has 29 days only when the year is found in the wrapped leapYears by binary search,
     * which needs that array sorted ascending. Months outside 1 to 12 reach the failure call and
     * 0.
     */
    public int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                if (Arrays.binarySearch(((LeapYearPattern) this.wrapped).leapYears, year) >= 0) {
                    return 29;
                }
                return 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                LogHolder.Log2.fail(Texts.concat(month, "Invalid month: "));
                return 0;
        }
    }

    /**
     * Hands over the wrapped stream and clears the field, so a later call returns null and this
     * instance no longer refers to the stream.
     */
    public InputStream takeStream() {
        InputStream inputStream = (InputStream) this.wrapped;
        this.wrapped = null;
        return inputStream;
    }

    public ServiceConfigRequest() {}

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type is never actually produced; it lets callers write
        // "throw sneakyThrow(e)" so the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
