/*
 * One class plays many unrelated roles, chosen by the integer kind that each constructor sets.
 * Each method casts primary and secondary to the types its role expects, so calling it on a holder
 * of another kind fails with a ClassCastException. The roles include a cross-process file lock,
 * which acquireFileLock creates and releaseFileLock frees, and a serializer cache keyed by class
 * and type arguments. Others are reference-counted per-key locks, map view click handlers, data
 * source and extractor creation, device identity lookup, and crash report handling. State shared
 * beyond one instance is the static EditableFactory singleton and the holder returned by
 * getActiveInstance, which getDeviceId reads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.KSerializer;

// The meaning of primary and secondary depends on kind.
public final class MultiTypeHolder implements CompletionListener, ResponseTypeProvider, SerializerProvider, ClickHandler, SuccessContinuation, ov1, xv1, DataSourceFactory {
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Kinds 22, 27 and 28 get fixed defaults. Every other kind gets a state flow plus an adapter
     * over it, and incrementCount later updates that flow.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                this.primary = new DataSourceConfig();
                return;
            case 27:
                this.primary = new IntCounter(0);
                this.secondary = new IntCounter(0);
                return;
            case 28:
                this.primary = new HashMap();
                this.secondary = new InitRunnable(12);
                return;
            default:
                // The count starts at Integer.MIN_VALUE, so the first incrementCount call stores
                // Integer.MIN_VALUE + 1 with its argument.
                kotlinx.coroutines.flow.MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new Pair(Integer.MIN_VALUE, null));
                this.primary = state;
                this.secondary = new SharedFlowAdapter(state, 0);
                return;
        }
    }

    public MultiTypeHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The flag is ignored, and both primary and secondary stay null.
     */
    public MultiTypeHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 26 is the layout getDeviceId relies on: the context sits in secondary and a ConfigState
     * with no install id sits in primary.
     */
    public MultiTypeHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                this.primary = context;
                this.secondary = null;
                return;
            case 26:
                this.secondary = context;
                ConfigState state = new ConfigState();
                state.installId = null;
                state.version = 0;
                this.primary = state;
                return;
            default:
                this.primary = context;
                return;
        }
    }

    public MultiTypeHolder(Context context, DataSourceFactory dataSourceFactory) {
        this.kind = 20;
        // Storing the application context rather than the given one means the holder does not keep
        // a shorter-lived context, such as an Activity, alive.
        this.primary = context.getApplicationContext();
        this.secondary = dataSourceFactory;
    }

    public MultiTypeHolder(MediaCodec.CryptoInfo info) {
        this.kind = 10;
        this.primary = info;
        // The pattern starts with both block counts at zero; the holder only holds it alongside
        // the given crypto info.
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Besides watching the field for changes, this installs one process-wide Editable factory on
     * it, creating that factory on first use.
     */
    public MultiTypeHolder(EditText editText) {
        this.kind = 29;
        this.primary = editText;
        EmojiTextWatcher watcher = new EmojiTextWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // The outer null check avoids taking the lock once the factory exists, and the inner check
        // stops two racing threads from both creating one.
        if (EditableFactory.instance == null) {
            Object lock;
            lock = EditableFactory.lock;
            synchronized (lock) {
                if (EditableFactory.instance == null) {
                    EditableFactory factory = new EditableFactory();
                    try {
                        // Passing false loads the class without running its static initializers.
                        // If the lookup fails, the error is swallowed and the factory is published
                        // anyway.
                        EditableFactory.changeWatcherClass = Class.forName(
                                "android.text.DynamicLayout$ChangeWatcher",
                                false,
                                EditableFactory.class.getClassLoader());
                    } catch (Throwable e) {
                    }
                    EditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
    }

    /**
     * The argument order is secondary before primary, the reverse of the three-argument
     * constructor.
     */
    public MultiTypeHolder(Object secondary, Object primary, boolean flag, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiTypeHolder(JsonObjectWrapper c, int i) {
        this.kind = 4;
        this.primary = c;
        String s = "start";
        // Index -2 maps to "start", -1 to "end", 0 to "left" and 1 to "right". Any other index
        // logs an error and keeps "start"; for example, 1 yields "right".
        if (i != -2) {
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index");
                    } else {
                        s = "right";
                    }
                } else {
                    s = "left";
                }
            } else {
                s = "end";
            }
        }
        this.secondary = s;
    }

    public MultiTypeHolder(Function2 c) {
        this.kind = 2;
        this.primary = c;
        this.secondary = new ConcurrentHashMap();
    }

    public MultiTypeHolder(MapViewModel viewModel, FragmentActivity activity) {
        this.kind = 5;
        // Calling getClass throws a NullPointerException on a null argument, so these calls act as
        // null checks.
        viewModel.getClass();
        activity.getClass();
        this.primary = viewModel;
        this.secondary = activity;
    }

    public MultiTypeHolder(ExtractorConstructorProvider c) {
        this.kind = 21;
        this.primary = c;
        this.secondary = new AtomicBoolean(false);
    }

    public MultiTypeHolder(DataSourceFactory c) {
        this.kind = 19;
        DispatcherHolder dispatcherHolder = new DispatcherHolder();
        dispatcherHolder.dispatcher = new TypedDispatcher(11);
        this.secondary = dispatcherHolder;
        this.primary = c;
    }

    public MultiTypeHolder(ConfigSource configSource) {
        this.kind = 23;
        // Kind 23 leaves primary null.
        this.secondary = configSource;
    }

    // Takes an exclusive lock on a file shared between processes; returns null if that fails.
    public static MultiTypeHolder acquireFileLock(Context applicationContext) {
        FileChannel channel;
        FileLock lock;
        Throwable e;
        // A failure at any step breaks out of this block to the shared cleanup below. On success
        // the holder is kind 9, with the channel in primary and the lock in secondary, which is
        // the layout releaseFileLock expects.
        l1: {
            try {
                File file = new File(applicationContext.getFilesDir(), "generatefid.lock");
                channel = new RandomAccessFile(file, "rw").getChannel();
            } catch (IOException | Error | OverlappingFileLockException e1) {
                e = e1;
                channel = null;
                lock = null;
                break l1;
            }
            try {
                // FileChannel.lock blocks until this process obtains the exclusive lock on the
                // whole file.
                lock = channel.lock();
            } catch (IOException | Error | OverlappingFileLockException e1) {
                e = e1;
                lock = null;
                break l1;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                return new MultiTypeHolder(9, channel, lock);
            } catch (IOException | Error | OverlappingFileLockException e1) {
                e = e1;
            }
        }
        Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        // Cleanup frees whatever was obtained before the failure: a channel that opened but could
        // not be locked is still closed. Errors during cleanup are ignored.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException e2) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e2) {
            }
        }
        return null;
    }

    public static MultiTypeHolder getActiveInstance() {
        // Returns null when no registry instance exists; otherwise it returns the registry's
        // holder.
        InstanceRegistry registry = InstanceRegistry.getInstance();
        if (registry == null) {
            return null;
        }
        return registry.holder;
    }

    public static boolean isEmptyValue(String str) {
        // A null or empty string, or the "bnc_no_value" sentinel, counts as empty; for example,
        // both null and "bnc_no_value" return true.
        return TextUtils.isEmpty(str) || str.equals("bnc_no_value");
    }

    /**
     * Requires a kind 4 holder: primary is the JSON object written to and secondary is the key
     * string. The index maps to the anchor name as in that constructor.
     */
    public static void applyVerticalAnchor(MultiTypeHolder holder, VerticalAnchor anchor) {
        holder.getClass();
        int index = anchor.index;
        String anchorName = "start";
        if (index != -2) {
            if (index != -1) {
                if (index == 0) {
                    anchorName = "left";
                } else if (index != 1) {
                    Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index");
                } else {
                    anchorName = "right";
                }
            } else {
                anchorName = "end";
            }
        }
        // The stored list holds the anchor's string form, the mapped anchor name and two entries
        // built from 0.0F, in that order.
        JsonList list = new ds1(new char[0]);
        list.add(JsonValues.from(anchor.anchor.toString()));
        list.add(JsonValues.from(anchorName));
        list.add(new hs1(0.0F));
        list.add(new hs1(0.0F));
        ((JsonObjectWrapper) holder.primary).put((String) holder.secondary, list);
    }

    @Override
    public void handleEvent(EventPayload event) {
        // Events are forwarded unchanged to the target held in primary.
        InternalEventDispatchGroup.dispatch((EventTarget) this.primary, event);
    }

    @Override
    public Object adapt(RemoteCall call) {
        Executor executor = (Executor) this.secondary;
        // With no executor the call is returned as is; otherwise it is wrapped together with the
        // executor in an ol3.
        if (executor == null) {
            return call;
        }
        return new ol3(executor, call);
    }

    @Override
    public void onBackClick(View widget) {
        // The widget is only null-checked; the view model in primary receives the event.
        widget.getClass();
        ((MapViewModel) this.primary).handle(BackEvent.instance);
    }

    @Override
    public void onShareClick(View widget) {
        // The activity in secondary travels with the share event.
        widget.getClass();
        ((MapViewModel) this.primary).handle(new ShareEvent((Activity) secondary));
    }

    @Override
    public xg3 createDataSource() {
        // Kind 20 wraps a fresh source from the factory in secondary together with the stored
        // context. Every other kind builds an HTTP source from the string in secondary and the
        // config in primary.
        switch (kind) {
            case 20:
                return new ContextDataSource((Context) this.primary, ((DataSourceFactory) this.secondary).createDataSource());
            default:
                return new ConfiguredHttpSource((String) this.secondary, (DataSourceConfig) this.primary);
        }
    }

    // Caches the result of the serializer lookup per class and per list of type arguments.
    @Override
    public Object findSerializer(ClassDescriptor type, ArrayList arguments) {
        ConcurrentHashMap cachesByClass = (ConcurrentHashMap) this.secondary;
        Class javaClass = Coroutines.javaClassOf(type);
        Object cacheEntry = cachesByClass.get(javaClass);
        // If another thread inserted a cache for this class first, putIfAbsent returns it and that
        // cache is used, so all threads share one cache per class.
        if (cacheEntry == null) {
            cacheEntry = new ResultCache();
            Object previous = cachesByClass.putIfAbsent(javaClass, cacheEntry);
            if (previous != null) {
                cacheEntry = previous;
            }
        }
        ResultCache cache = (ResultCache) cacheEntry;
        // The list of wrapped arguments is the lookup key; ArrayList equality compares it element
        // by element with another key list.
        ArrayList keys = new ArrayList(CollectionsMapper.sizeOrDefault(arguments, 10));
        for (CacheKey key : (ArrayList<CacheKey>) arguments) {
            keys.add(new CacheKeyWrapper(key));
        }
        ConcurrentHashMap entries = cache.entries;
        Object cached = entries.get(keys);
        if (cached == null) {
            Object value;
            // A failing lookup is stored as a Result failure object rather than thrown, so the
            // failure is cached and returned on later calls as well.
            try {
                value = (KSerializer) ((Function2) this.primary).invoke(type, arguments);
            } catch (Throwable e) {
                value = kotlin.ResultKt.createFailure(e);
            }
            // A null serializer becomes an empty Optional, because ConcurrentHashMap cannot hold
            // null values; this lets a null result be cached too.
            java.util.Optional wrapper = java.util.Optional.ofNullable(value);
            // When two threads race, the first stored value wins and both return it.
            cached = entries.putIfAbsent(keys, wrapper);
            if (cached == null) {
                cached = wrapper;
            }
        }
        return ((java.util.Optional) cached).orElse(null);
    }

    @Override
    public void onShareAddClick(View widget) {
        widget.getClass();
        ((MapViewModel) this.primary).handle(new ShareAddEvent((Activity) secondary));
    }

    @Override
    public void f(RemoteCall call, RemoteResponse response) {
        // The response is handed to the callback in primary on the executor taken from secondary's
        // b field, with ScopeHolder code 16.
        Executor executor = ((ol3) this.secondary).b;
        xv1 callback = (xv1) this.primary;
        executor.execute(new ScopeHolder(this, callback, response, 16));
    }

    @Override
    public void onLogMessage(int i, Bundle bundle) {
        // The message is logged only when verbose logging is enabled for the tag.
        Locale locale = Locale.US;
        String s = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", s, null);
        }
        String string = bundle.getString("name");
        // A bundle without a name is ignored, and a missing params bundle is replaced by an empty
        // one before routing.
        if (string != null) {
            Bundle bundle1 = bundle.getBundle("params");
            if (bundle1 == null) {
                bundle1 = new Bundle();
            }
            AnalyticsEventReceiver receiver;
            // Params whose "_o" entry is "clx" go to the receiver in primary, and all others go to
            // the receiver in secondary; a null receiver drops the event.
            if ("clx".equals(bundle1.getString("_o"))) {
                receiver = (BiometricManager2) this.primary;
            } else {
                receiver = (ComponentHolder) this.secondary;
            }
            if (receiver != null) {
                receiver.onEvent(string, bundle1);
            }
        }
    }

    public void createMarkerFile() {
        // The file is named by secondary and created under the store root; createNewFile returns
        // false without error if it already exists, and an IOException is only logged.
        String s = (String) this.secondary;
        try {
            FileStore store = (FileStore) this.primary;
            new File((File) store.root, s).createNewFile();
            return;
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(s), e);
            return;
        }
    }

    public String getBindDescription2(BindDescriptionOwner owner) {
        // Reads the owner's bindDescription through a property reference built on each call.
        return (String) new oe3(0, owner, BindDescriptionOwner.class, "bindDescription", "getBindDescription()Ljava/lang/String;", 0).get();
    }

    public String getAppVersion() {
        String s2;
        Context context = (Context) this.secondary;
        // A null context, a lookup exception, or an empty or null versionName all yield the
        // "bnc_no_value" sentinel.
        if (context != null) {
            try {
                s2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                AppLog.warn("Caught Exception, error obtaining AppVersion " + e.getMessage());
                s2 = "";
            }
        } else {
            s2 = "";
        }
        return TextUtils.isEmpty(s2) ? "bnc_no_value" : s2;
    }

    public MediaExtractor2 createExtractor(Object... os) {
        AtomicBoolean lock;
        lock = (AtomicBoolean) this.secondary;
        Constructor constructor;
        l1: {
            l2: {
                // The AtomicBoolean in secondary serves both as the monitor and as a flag. Once
                // set, every later call returns null without looking up the constructor again.
                synchronized (lock) {
                    if (!((AtomicBoolean) this.secondary).get()) {
                        try {
                            // The constructor is fetched on every call while the flag is clear; it
                            // is not cached.
                            constructor = ((ExtractorConstructorProvider) this.primary).getConstructor();
                        } catch (ClassNotFoundException e) {
                            ((AtomicBoolean) this.secondary).set(true);
                            break l2;
                        } catch (Exception e) {
                            throw new RuntimeException("Error instantiating extension", e);
                        }
                        break l1;
                    }
                }
            }
            constructor = null;
        }
        if (constructor == null) {
            return null;
        }
        try {
            // Errors from creating the instance are logged and turned into a null return.
            return (MediaExtractor2) constructor.newInstance(os);
        } catch (Exception e) {
            Logger2.error("Unexpected error creating extractor", e);
            return null;
        }
    }

    @Override
    public void m(RemoteCall call, Throwable e) {
        // Failures reach the callback through the same executor path as responses, with
        // ScopeHolder code 17.
        Executor executor = ((ol3) this.secondary).b;
        xv1 callback = (xv1) this.primary;
        executor.execute(new ScopeHolder(this, callback, e, 17));
    }

    public DeviceIdentity getDeviceId() {
        Context context = (Context) this.secondary;
        DeviceIdentity deviceId = new DeviceIdentity();
        deviceId.isHardwareId = true;
        deviceId.id = "bnc_no_value";
        // The hardware id is read only when the active holder's ConfigState has an empty install
        // id. For example, with install id "abc" this step is skipped and the stored random UUID
        // is used.
        boolean empty = TextUtils.isEmpty(((ConfigState) getActiveInstance().primary).installId);
        String string;
        if (context != null && empty) {
            string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } else {
            string = null;
        }
        // The fallback reuses a stored random UUID, generating and saving one only if none is
        // stored or it is empty or the sentinel, and marks the id as not hardware-based.
        if (string == null) {
            string = FacebookConfig.prefs(context).getString("bnc_randomly_generated_uuid");
            if (TextUtils.isEmpty(string) || string.equals("bnc_no_value")) {
                string = UUID.randomUUID().toString();
                FacebookConfig.prefs(context).putString("bnc_randomly_generated_uuid", string);
            }
            deviceId.isHardwareId = false;
        }
        deviceId.id = string;
        return deviceId;
    }

    @Override
    public void onComplete() {
        ((CompletionListener) this.secondary).onComplete();
    }

    @Override
    public void onError(Throwable error) {
        ((CompletionListener) this.secondary).onError(error);
    }

    public boolean isDataCollectionEnabled() {
        Object c = this.primary;
        Object s = this.secondary;
        DataCollectionConfig config = (DataCollectionConfig) c;
        AppHandle app = config.app;
        app.checkDeleted();
        // A stored auto_init preference takes precedence. Without it, a manifest meta-data flag
        // decides if present; otherwise the AtomicBoolean in secondary decides.
        if (!((Application) app.application).getSharedPreferences("com.google.firebase.inappmessaging", 0).contains("auto_init")) {
            app = config.app;
            app.checkDeleted();
            Context app2 = (Application) app.application;
            Bundle metaData = null;
            l1:
            {
                try {
                    PackageManager packageManager = app2.getPackageManager();
                    // A null package manager, application info or meta-data bundle, a missing key,
                    // or an unknown package all fall through to the AtomicBoolean in secondary.
                    if (packageManager == null) {
                        break l1;
                    }
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(app2.getPackageName(), 128);
                    if (applicationInfo == null) {
                        break l1;
                    }
                    metaData = applicationInfo.metaData;
                    if (metaData == null) {
                        break l1;
                    }
                    if (!metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                        break l1;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    break l1;
                }
                app = config.app;
                app.checkDeleted();
                Context app3 = (Application) app.application;
                boolean b = true;
                try {
                    PackageManager packageManager = app3.getPackageManager();
                    if (packageManager != null) {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(app3.getPackageName(), 128);
                        if (applicationInfo != null) {
                            metaData = applicationInfo.metaData;
                            if (metaData != null && metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                                // The manifest value is read only when the key is present;
                                // otherwise the result stays true.
                                b = applicationInfo.metaData.getBoolean("firebase_inapp_messaging_auto_data_collection_enabled");
                            }
                            return b;
                        }
                    }
                    return b;
                } catch (PackageManager.NameNotFoundException e) {
                    b = true;
                    return b;
                }
            }
            return ((AtomicBoolean) s).get();
        }
        app = config.app;
        app.checkDeleted();
        SharedPreferences sharedPreferences = ((Application) app.application).getSharedPreferences("com.google.firebase.inappmessaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", true);
        }
        return true;
    }

    @Override
    public Type responseType() {
        // The holder's primary is returned as the response type.
        return (Type) this.primary;
    }

    public void releaseLock(String str) {
        LockEntry entry;
        // Map lookup, count change, removal and pooling all happen under this holder's monitor, so
        // hold counts stay consistent across threads.
        synchronized (this) {
            entry = (LockEntry) ((HashMap) this.primary).get(str);
            ComposeHelpers.requireNonNull(entry, "Argument must not be null");
            int holdCount = entry.holdCount;
            // A count below one means the lock is not held, and releasing it throws.
            if (holdCount < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + entry.holdCount);
            }
            int intValue = holdCount - 1;
            entry.holdCount = intValue;
            // For example, a count of 2 drops to 1 and the entry stays, while 1 drops to 0 and the
            // entry is removed and offered back to the pool.
            if (intValue == 0) {
                LockEntry removed = (LockEntry) ((HashMap) this.primary).remove(str);
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + str);
                }
                InitRunnable d = (InitRunnable) this.secondary;
                synchronized (((ArrayDeque) d.pool)) {
                    // The pool keeps at most 10 entries; extra removed entries are dropped.
                    if (((ArrayDeque) d.pool).size() < 10) {
                        ((ArrayDeque) d.pool).offer(removed);
                    }
                }
            }
        }
        // The entry's own lock is released only after leaving the holder's monitor.
        entry.lock.unlock();
    }

    public void releaseFileLock() {
        // The file lock is released before its channel is closed, and IOExceptions are logged and
        // ignored.
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
            return;
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
            return;
        }
    }

    @Override
    public Task then(Object obj) {
        Boolean shouldDelete = (Boolean) obj;
        CrashReportController controller = (CrashReportController) this.secondary;
        // False deletes the filtered files under the store root and everything listed in the
        // sessions, reports and events directories, then completes the controller's completion
        // source.
        if (!shouldDelete.booleanValue()) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            FileStore fileStore = controller.fileStore;
            CrashFileFilter filter = CrashReportController.crashFileFilter;
            for (File file : (List<File>) FileStore.toList(((File) fileStore.root).listFiles(filter))) {
                file.delete();
            }
            FileStore fileStore2 = ((ReportFileCleaner) controller.cleanerHolder.cleaner).fileStore;
            ReportFileCleaner.deleteFiles(FileStore.toList(((File) fileStore2.sessionsDir).listFiles()));
            ReportFileCleaner.deleteFiles(FileStore.toList(((File) fileStore2.reportsDir).listFiles()));
            ReportFileCleaner.deleteFiles(FileStore.toList(((File) fileStore2.eventsDir).listFiles()));
            controller.completionSource.trySetResult(null);
            return Tasks.forResult(null);
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
            }
            boolean booleanValue = shouldDelete.booleanValue();
            DataCollectionTasks collectionTasks = controller.collectionTasks;
            if (booleanValue) {
                ((TaskCompletionSource) collectionTasks.completionSource).trySetResult(null);
                return ((Task) this.primary).onSuccessTask((ExecutorHolder) controller.executorHolder.executor, new DependencyDelegate(this, 11));
            }
            LogHolder.log2.warn("An invalid data collection token was used.");
            return null;
        }
    }

    public void incrementCount(Object obj) {
        obj.getClass();
        kotlinx.coroutines.flow.MutableStateFlow counter = (kotlinx.coroutines.flow.MutableStateFlow) this.primary;
        Object current;
        // Compare-and-set retries until no other thread changed the value in between; for example,
        // (5, a) becomes (6, obj).
        do {
            current = counter.getValue();
        } while (!counter.compareAndSet(current, new Pair(((Number) ((Pair) current).getFirst()).intValue() + 1, obj)));
    }
}
