/*
 * Acts as a single Function0 whose behaviour is chosen by the integer caseId fixed at
 * construction. Some cases build objects or serializers, and some fire analytics or event side
 * effects. One case configures the Firebase Remote Config instance with fetch settings and XML
 * defaults, and several just return Unit or a style value. Nothing is cached between calls, so
 * each invoke reruns the selected case and constructing cases return a fresh object every time.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import fenbenor.me.R;
import fenbenor.me.entities.Cover;
import fenbenor.me.entities.Page;
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment;
import fenbenor.me.repository.search.PersistentRecentSearchStore$RecentSearchRecord;
import fenbenor.me.services.PUser$Properties;

public final class FactoryLambda implements Function0 {
    /**
     * Selects the branch of invoke. Values 29 and above, and any negative value, fall to the
     * default branch.
     */
    public final int caseId;

    public FactoryLambda(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // Cases 0 and 1 need the application context. When it is not set they log
                // "Required value was null." and return null instead of throwing, so callers must
                // handle a null result.
                Context context = ServiceCompanion.appContext;
                if (context != null) {
                    fenbenor.me.services.AccountDeletionManager accountDeletionManager = ServiceCompanion.Companion;
                    KProperty[] delegatedProperties = fenbenor.me.services.AccountDeletionManager.propertyRefs;
                    accountDeletionManager.getClass();
                    // The writer is built over the context and whatever the storage manager
                    // reports as current at the moment of this call.
                    return new SwitchEventWriter(context, fenbenor.me.services.AccountDeletionManager.getStorageManager().current());
                }
                Log2.logger.error("Required value was null.");
                return null;
            case 1:
                Context context2 = ServiceCompanion.appContext;
                if (context2 != null) {
                    fenbenor.me.services.AccountDeletionManager accountDeletionManager2 = ServiceCompanion.Companion;
                    KProperty[] delegatedProperties2 = fenbenor.me.services.AccountDeletionManager.propertyRefs;
                    accountDeletionManager2.getClass();
                    return new SessionResetFile(context2, fenbenor.me.services.AccountDeletionManager.getStorageManager().current());
                }
                Log2.logger.error("Required value was null.");
                return null;
            case 2:
                // Returns the object id of the logged-in Parse user, or null when there is none.
                ParseObject currentUser = ParseUser.getCurrentUser();
                if (currentUser != null) {
                    return currentUser.getObjectId();
                }
                return null;
            case 3:
                fenbenor.me.services.AccountDeletionManager accountDeletionManager3 = ServiceCompanion.Companion;
                KProperty[] delegatedProperties3 = fenbenor.me.services.AccountDeletionManager.propertyRefs;
                accountDeletionManager3.getClass();
                // Publishes the current identity for search first. The UserUpdatedEvent is posted
                // on the default EventHub only when user properties are already available.
                fenbenor.me.services.AccountDeletionManager.publishSearchIdentity(fenbenor.me.services.AccountDeletionManager.currentIdentity());
                if (fenbenor.me.services.AccountDeletionManager.getUserProperties() != null) {
                    EventHub.getDefault().post(new UserUpdatedEvent());
                }
                return Unit.INSTANCE;
            case 4:
                PUser$Properties.Variants variants = PUser$Properties.Companion;
                // Cases 4 and 8 both yield a list serializer for strings, and case 5 yields one
                // for Cover elements.
                return new ListElementSerializer(StringValueSerializer.INSTANCE, 0);
            case 5:
                Page.Companion companion = Page.Companion;
                return new ListElementSerializer(Cover.$serializer.INSTANCE, 0);
            case 6:
                // Builds a REFRESH insert event holding a single TransformedPage with an empty
                // list and default load states.
                List list = kotlin.collections.a.c(new TransformedPage(0, CollectionsKt2.EMPTY));
                LoadStateSet loadStates = LoadStateSet.DEFAULT;
                return new PageInsertEvent(LoadKind.REFRESH, list, 0, 0, loadStates, null);
            case 7:
                return Boolean.TRUE;
            case 8:
                PersistentRecentSearchStore$RecentSearchRecord.Companion companion2 = PersistentRecentSearchStore$RecentSearchRecord.Companion;
                return new ListElementSerializer(StringValueSerializer.INSTANCE, 0);
            case 9:
                KProperty[] kPropertyArr = PersonalAccountFragment.propertyRefs;
                // Cases 9 to 13 each launch one tracking event. They differ only in the event
                // class and the final constructor argument.
                AbTestAnalytics.launchTrack(new TrackingEvent(true, null, null, null, 116, 8));
                return Unit.INSTANCE;
            case 10:
                KProperty[] kPropertyArr2 = PersonalAccountFragment.propertyRefs;
                AbTestAnalytics.launchTrack(new ScreenTrackingEvent(true, null, null, null, 116, 13));
                return Unit.INSTANCE;
            case 11:
                KProperty[] kPropertyArr3 = PersonalAccountFragment.propertyRefs;
                AbTestAnalytics.launchTrack(new ScreenTrackingEvent(true, null, null, null, 116, 11));
                return Unit.INSTANCE;
            case 12:
                KProperty[] kPropertyArr4 = PersonalAccountFragment.propertyRefs;
                AbTestAnalytics.launchTrack(new ScreenTrackingEvent(true, null, null, null, 116, 10));
                return Unit.INSTANCE;
            case 13:
                KProperty[] kPropertyArr5 = PersonalAccountFragment.propertyRefs;
                AbTestAnalytics.launchTrack(new ScreenTrackingEvent(true, null, null, null, 116, 12));
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                TaskDispatcher dispatcher = DispatcherHolder.primary;
                // Returns the BackgroundDispatcher singleton rather than a new object.
                return BackgroundDispatcher.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                PollCompletion[] values = PollCompletion.values();
                values.getClass();
                // The enum serializer is keyed by the fully qualified name string and the
                // PollCompletion constants in declaration order.
                return new EnumValuesSerializer("fenbenor.me.services.PollCompletion", values);
            case 18: {
                // Case 18 takes the "firebase" Remote Config instance from the default app,
                // applies fetch settings, loads defaults from an XML resource and returns the
                // instance.
                RemoteConfigClient remoteConfig = ((RemoteConfigRegistry) AppInstance.getDefault().getComponent(RemoteConfigRegistry.class)).get("firebase");
                RemoteConfigSettingsBuilder settingsBuilder = new RemoteConfigSettingsBuilder(1);
                // The settings allow one fetch per 3600 seconds and a 5 second fetch timeout. A
                // negative value would be logged or raised instead of stored.
                if (3600L >= 0L) {
                    settingsBuilder.minimumFetchIntervalSeconds = 3600L;
                } else {
                    Log2.logger.error(Messages.withNumber(3600L, "Minimum interval between fetches has to be a non-negative number. ",
                            " is an invalid argument"));
                }
                if (5L >= 0L) {
                    settingsBuilder.fetchTimeoutSeconds = 5L;
                } else {
                    FormattedErrors.raise("Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                            new Object[]{5L});
                }
                Unit unit = Unit.INSTANCE;
                // A second builder receives copies of both values and is handed to a
                // RemoteConfigCallable run on the config's executor.
                RemoteConfigSettingsBuilder settings = new RemoteConfigSettingsBuilder();
                settings.fetchTimeoutSeconds = settingsBuilder.fetchTimeoutSeconds;
                settings.minimumFetchIntervalSeconds = settingsBuilder.minimumFetchIntervalSeconds;
                Tasks.call(remoteConfig.executor, new RemoteConfigCallable(3, remoteConfig, settings));
                // Read the key/value defaults bundled as an XML resource.
                int defaultsResId = R.xml.remote_config_values;
                Context configContext = remoteConfig.context;
                HashMap defaults = new HashMap<>();
                try {
                    Resources resources = configContext.getResources();
                    if (resources == null) {
                        Log.e("FirebaseRemoteConfig",
                                "Could not find the resources of the current context while trying to set defaults from an XML.");
                    } else {
                        XmlPullParser parser = resources.getXml(defaultsResId);
                        int eventType = parser.getEventType();
                        String tagName = null;
                        String key = null;
                        String value = null;
                        // 1 = end of document, 2 = start tag, 3 = end tag, 4 = text
                        for (; eventType != 1; eventType = parser.next()) {
                            // Each entry is gathered from the text of its key and value child tags
                            // and stored when the entry end tag arrives. For example, an entry
                            // with key "a" and value "1" adds a→"1", while one missing either tag
                            // is logged and skipped.
                            if (eventType == 2) {
                                tagName = parser.getName();
                            } else if (eventType == 3) {
                                if (parser.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        // A repeated key overwrites the earlier value in the
                                        // HashMap.
                                        defaults.put(key, value);
                                    } else {
                                        Log.w("FirebaseRemoteConfig",
                                                "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }
                                    key = null;
                                    value = null;
                                }
                                // Clearing tagName on every end tag keeps text that sits between
                                // tags from being taken as a key or value.
                                tagName = null;
                            } else if (eventType == 4 && tagName != null) {
                                // The hash is compared first and equals confirms it, so only tags
                                // named exactly "key" or "value" are read. Text inside any other
                                // tag is logged and ignored.
                                int hashCode = tagName.hashCode();
                                if (hashCode != 106079) {
                                    if (hashCode == 111972721 && tagName.equals("value")) {
                                        value = parser.getText();
                                        continue;
                                    }
                                } else if (tagName.equals("key")) {
                                    key = parser.getText();
                                    continue;
                                }
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
                    // A parser error stops reading, but entries already put in defaults are kept
                    // and still applied below.
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
                }
                ConfigSnapshot snapshot;
                try {
                    ConfigSnapshotBuilder snapshotBuilder = ConfigSnapshot.newBuilder();
                    snapshotBuilder.configs = new JSONObject(defaults);
                    snapshot = snapshotBuilder.build();
                } catch (JSONException e) {
                    // If the map cannot become a snapshot, no defaults are stored and the instance
                    // is returned as it is.
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                    Tasks.forResult(null);
                    return remoteConfig;
                }
                // The snapshot is written to the defaults cache and a continuation is chained on
                // the inline executor. The instance is returned without waiting for either.
                remoteConfig.defaultsCache.put(snapshot).onSuccessTask(InlineExecutor.INSTANCE, new ContinuationLambda(25));
                return remoteConfig;
            }
            case 19:
                return new EmptyState();
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                // Cases 24 to 28 each return one StyleDefaults preset, and every other unlisted id
                // lands on body.
                return StyleDefaults.small();
            case 25:
                return StyleDefaults.medium();
            case 26:
                return StyleDefaults.large();
            case 27:
                return StyleDefaults.extraLarge();
            case 28:
                return StyleDefaults.title();
            default:
                return StyleDefaults.body();
        }
    }
}
