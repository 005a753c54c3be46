/*
 * Zero-argument Kotlin function whose selector, fixed at construction, chooses one of 29 unrelated
 * tasks. They include launching an analytics event, returning a dispatcher, an enum serializer or
 * a fresh holder, fetching a ValueFactory value, and checking a method by reflection. One builds
 * the Firebase Remote Config client with a one-hour minimum fetch interval and defaults parsed
 * from an XML resource. Each call runs its case afresh, and an instance keeps no state besides the
 * selector. Any throwable escaping a case, checked ones included, leaves invoke unchanged through
 * rethrow.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import fenbenor.me.R;

public final class ConfigInitializer implements Function0 {

    /**
     * Picks the case in invoke; values outside 0 to 28 make invoke return null.
     */
    public final int selector;

    public ConfigInitializer(int sel) {
        this.selector = sel;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            int sel = this.selector;
            // Every case returns, so none falls through into the next.
            switch(sel) {
                case 0: {
                    // Cases 1 to 4 differ from each
                    // other only in the model's last argument.
                    AnalyticsEvent2 errorDialog = new AnalyticsEvent2(true, null, null, null, 116, 9);
                    AnalyticsTracker.launchEvent(errorDialog);
                    return Unit.INSTANCE;
                }
                case 1: {
                    AnalyticsEvent2 event = new AnalyticsEvent2(true, null, null, null, 116, 14);
                    AnalyticsTracker.launchEvent(event);
                    return Unit.INSTANCE;
                }
                case 2: {
                    AnalyticsEvent2 event = new AnalyticsEvent2(true, null, null, null, 116, 12);
                    AnalyticsTracker.launchEvent(event);
                    return Unit.INSTANCE;
                }
                case 3: {
                    AnalyticsEvent2 event = new AnalyticsEvent2(true, null, null, null, 116, 11);
                    AnalyticsTracker.launchEvent(event);

                    return Unit.INSTANCE;
                }

                case 4: {
                    AnalyticsEvent2 event = new AnalyticsEvent2(true, null, null, null, 116, 13);
                    AnalyticsTracker.launchEvent(event);
                    return Unit.INSTANCE;
                }

                // Cases 5, 9 and 12 to 15 do nothing but return Unit.
                case 5: {
                    return Unit.INSTANCE;
                }
                case 6: {
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = DispatcherRegistry.instance;
                    return BackgroundDispatcher.instance;
                }

                case 7: {
                    PollCompletion[] pollCompletions = PollCompletion.values();
                    pollCompletions.getClass();
                    // The serializer is built over all constants from values(), in declaration
                    // order.
                    return new EnumValuesSerializer("fenbenor.me.services.PollCompletion", pollCompletions);
                }

                case 8: {
                    PollSaveState[] pollSaveStates = PollSaveState.values();
                    pollSaveStates.getClass();
                    return new EnumValuesSerializer("fenbenor.me.services.PollSaveState", pollSaveStates);
                }

                case 9: {
                    return Unit.INSTANCE;
                }

                case 10: {
                    // Looks up the provider in the default registry and takes the client for the
                    // "firebase" namespace, which this case configures and returns.
                    RemoteConfigProvider firebaseRemoteConfig = (RemoteConfigProvider)ServiceRegistry.getDefault().getComponent(RemoteConfigProvider.class);
                    RemoteConfigClient instance = firebaseRemoteConfig.forNamespace("firebase");
                    instance.getClass();
                    FetchSettings env = new FetchSettings(1);
                    // The literal makes this check always true, so the interval is set to 3600
                    // seconds and the report branch does not run.
                    if(3600L >= 0L) {
                        env.minimumFetchIntervalSeconds = 3600L;
                    }
                    else {
                        ErrorReporter.DEFAULT.report(MiscUtils.concat("Minimum interval between fetches has to be a non-negative number. ", 3600L, " is an invalid argument"));
                    }

                    Unit unit = Unit.INSTANCE;
                    // Copying both fields gives the task its own settings object, separate from
                    // env.
                    FetchSettings settings = new FetchSettings();
                    settings.fetchTimeoutSeconds = env.fetchTimeoutSeconds;
                    settings.minimumFetchIntervalSeconds = env.minimumFetchIntervalSeconds;
                    // Applies the settings as a task on the client's executor; the defaults work
                    // below goes on without waiting for it.
                    Tasks.call(instance.executor, new IndexedCallable(3, instance, settings));
                    int defaultsResId = R.xml.remote_config_values;
                    Context context = instance.context;
                    // Holds key-to-value text pairs, and a repeated key keeps the last value read.
                    HashMap defaults = new HashMap();
                    // Reads <entry><key>..</key><value>..</value></entry> pairs from the defaults XML.
                    try {
                        Resources resources = context.getResources();
                        // With no resources the map stays empty, and an empty defaults snapshot is
                        // still built and stored.
                        if(resources == null) {
                            Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                        }
                        else {
                            XmlPullParser parser = resources.getXml(defaultsResId);
                            int eventType = parser.getEventType();
                            String tagName = null;
                            String key = null;
                            String value = null;
                            // Event codes are the XmlPullParser constants: 1 END_DOCUMENT, 2
                            // START_TAG, 3 END_TAG and 4 TEXT.
                            while(eventType != 1) {
                                if(eventType == 2) {
                                    // Remembers the open tag so the text that follows is routed to
                                    // key or value.
                                    tagName = parser.getName();
                                }
                                else if(eventType == 3) {
                                    if(parser.getName().equals("entry")) {
                                        // An entry lacking either part is logged and dropped, so
                                        // <entry><key>a</key></entry> adds nothing.
                                        if(key == null || value == null) {
                                            Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                        }
                                        else {
                                            defaults.put(key, value);
                                        }

                                        // Resetting after each entry stops a later entry from
                                        // reusing an earlier key or value.
                                        key = null;
                                        value = null;
                                    }
                                    // Clearing on every end tag means text between tags, such as
                                    // indentation after </key>, finds tagName null and is ignored.
                                    tagName = null;
                                }
                                else if(eventType == 4 && tagName != null) {
                                    if(tagName.equals("key")) {
                                        key = parser.getText();
                                    }
                                    else if(tagName.equals("value")) {
                                        value = parser.getText();
                                    }
                                    else {
                                        // Text under any other tag is only logged, and parsing
                                        // goes on.
                                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                    }
                                }

                                eventType = parser.next();
                            }
                        }
                    }
                    catch(XmlPullParserException | IOException e) {
                        // A parse error stops reading but keeps the entries already put into the
                        // map, and the snapshot below is built from them.
                        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
                    }
                    ConfigSnapshot snapshot;
                    try {
                        ConfigSnapshotBuilder builder = ConfigSnapshot.builder();
                        // Converts the string map into the JSON body of the snapshot.
                        builder.configsJson = new JSONObject(defaults);
                        snapshot = builder.build();
                    }
                    catch(JSONException e) {
                        // On failure the client is returned with no defaults stored.
                        Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                        Tasks.forResult(null);
                        return instance;
                    }
                    // Stores the defaults asynchronously, with the success continuation running on
                    // InlineExecutor; the client is returned without waiting for either task.
                    Task task = instance.defaultsCache.put(snapshot);
                    TaskContinuation continuation = new TaskContinuation(23);
                    task.onSuccessTask(InlineExecutor.INSTANCE, continuation);
                    return instance;
                }

                case 11: {
                    // A new holder on each call; nothing is cached between calls.
                    return new StateHolder();
                }

                case 12: {
                    return Unit.INSTANCE;
                }

                case 13: {
                    return Unit.INSTANCE;
                }

                case 14: {
                    return Unit.INSTANCE;
                }

                case 15: {
                    return Unit.INSTANCE;
                }

                case 16: {
                    return ValueFactory.defaultValue();
                }

                case 17: {
                    return ValueFactory.initialValue();
                }

                case 18: {
                    return ValueFactory.emptyValue();
                }

                case 19: {
                    return ValueFactory.baseValue();
                }

                case 20: {
                    return ValueFactory.sharedValue();
                }

                case 21: {
                    return ValueFactory.fallbackValue();
                }

                case 22: {
                    return ValueFactory.seedValue();
                }

                case 23: {
                    return ValueFactory.primaryValue();
                }

                case 24: {
                    return ValueFactory.secondaryValue();
                }

                case 25: {
                    return ValueFactory.cachedValue();
                }

                case 26: {
                    Method method = StringProvider.class.getMethod("a");
                    // True only if StringProvider has a public no-argument method with that name
                    // that MiscUtils.isValidMethod accepts and that returns String. If there is no
                    // such method, getMethod throws NoSuchMethodException, which leaves through
                    // the catch below.
                    return !MiscUtils.isValidMethod(method) || !method.getReturnType().equals(String.class) ? false : true;
                }

                case 27: {
                    return ValueFactory.freshValue();
                }

                case 28: {
                    // Each call gets its own empty LinkedHashMap, which keeps insertion order.
                    return new MapStore(new LinkedHashMap());
                }
            }
            return null;
        }
        catch(Throwable throwable) {
            // rethrow never returns; writing throw lets the compiler see that this path ends.
            throw rethrow(throwable);
        }
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original object is thrown as it is. Because T is
        // inferred as RuntimeException at the call site, callers need not declare checked
        // exceptions.
        throw (T) thrown;
    }
}
