package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import kotlin.Lazy;

import android.content.Context;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import fenbenor.me.services.AccountSession;
import fenbenor.me.services.PUser;

import com.parse.ParseUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Process-wide session state; static initializers and the static block run once, in declaration
 * order.
 */
public abstract class AccountSessionHolder {
    public static boolean isInitialized;
    public static int retryCount;
    public static long lastTimestamp;
    public static DeletionAttempt sessionCache;
    /**
     * Volatile, so a write is seen by other threads without holding a lock.
     */
    public static volatile String currentToken;
    public static volatile Context appContext;
    public static org.kodein.di.DI dataSource;
    public static Job hintAnimation;
    public static Job secondaryHintAnimation;
    public static String userName;
    public static Long expiresAt;
    @NotNull
    public static final AccountSession Companion = AccountSession.INSTANCE;

    /** The ready account as the owner of what is started for it, or null (AccountSession's). */
    public static OnboardingOwner currentOwner() {
        return AccountSession.INSTANCE.currentOwner();
    }

    public static volatile String sessionKey = "";
    public static final SecureRandom random = new SecureRandom();
    public static final IoDispatcher ioDispatcher = new IoDispatcher();
    /**
     * lock, stateLock and tokenLock are separate monitors; holding one does not exclude code
     * synchronized on another.
     */
    public static final Object lock = new Object();
    public static final MutableStateFlow sessionState = StateFlowKt.MutableStateFlow(new DeletionState(0L, null, null, null, false, false));
    /**
     * Read-only view over sessionState, which must already be set, as initializers run in order.
     */
    public static final StateFlow scopedSession = FlowKt.asStateFlow(AccountSessionHolder.sessionState);
    public static final SessionStateStore eventQueue;
    public static final Locale russianLocale;
    public static final Locale englishLocale;
    public static final Json logger;
    public static final Lazy first;
    public static final Lazy second;
    public static final Lazy third;
    public static final Lazy fourth;
    public static final Object stateLock;
    public static final CoroutineScope appScope;
    public static final MultiHolder multiHolder;
    public static final Lazy fifth;
    public static final Lazy sixth;
    public static final Lazy seventh;
    public static final Lazy eighth;
    public static final Object tokenLock;
    public static final LinkedHashMap cacheMap;
    public static final Channel pendingAction;
    /**
     * Another version's retry of a failed deletion finalization (ActionClickListener cases 0 and 1,
     * dialogs nothing shows): the transition awaiting finalization and the store of its state (never
     * set here), the lock a running transition holds, and the scope the finalization runs in.
     */
    public static AccountTransition pendingTransition;
    public static DeletionStore deletionStore;
    public static final java.util.concurrent.locks.ReentrantLock transitionLock = new java.util.concurrent.locks.ReentrantLock();
    public static CoroutineScope scope;

    static {
        InvalidateAction invalidateAction = new InvalidateAction(13);
        eventQueue = new SessionStateStore(invalidateAction);
        russianLocale = Locale.forLanguageTag("ru");
        englishLocale = Locale.forLanguageTag("en");
        logger = JsonKt.Json(Json.Default, new MultiStepFunction(27));
        first = LazyFactory.create(new IndexedFactory(18));
        second = LazyFactory.create(new IndexedFactory(19));
        third = LazyFactory.create(new IndexedFactory(20));
        fourth = LazyFactory.create(new IndexedFactory(21));
        stateLock = new Object();
        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        KeyedHandler handler = new KeyedHandler(handlerKey, 3);
        appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()).plus(handler));
        scope = appScope;
        // Wraps Companion.requireOnboardingOwner as a function value; Companion is set before this
        // block runs.
        // (requireOnboardingOwner is AccountSession.verifyOnboardingOwner.)
        Function1 ownerCheck = owner -> { Companion.verifyOnboardingOwner((OnboardingOwner) owner); return kotlin.Unit.INSTANCE; };
        MultiHolder holder = new MultiHolder();
        holder.primary = ownerCheck;
        holder.secondary = new IoDispatcher();
        // Entries may be read and written from several threads without extra locking.
        holder.entries = new ConcurrentHashMap<>();
        multiHolder = holder;
        fifth = LazyFactory.create(new IndexedFactory(22));
        sixth = LazyFactory.create(new IndexedFactory(23));
        seventh = LazyFactory.create(new IndexedFactory(24));
        eighth = LazyFactory.create(new IndexedFactory(25));
        tokenLock = new Object();
        // Iteration follows insertion order.
        cacheMap = new LinkedHashMap<>();
        pendingAction = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
    }
    /** Hands the ready session's token to [callback]: at once with a ready session, else once one is ready (VideoActivity). */
    public static void withAccessToken(Function1 callback) {
        Companion.withReadyUser(user -> { callback.invoke(((ParseUser) user).getSessionToken()); return Unit.INSTANCE; });
    }

    /** What the session hands the catalog as its token: the user's language (as AccountSession.fetchToken), empty while unknown. */
    public static String fetchToken() {
        return Companion.currentLanguage();
    }

    public static PUser.Properties getProperties() {
        return Companion.properties();
    }

    /** The user's per-story states (progress), keyed by story id. */
    public static JSONObject getStoryStates() {
        return Companion.progress();
    }

    public static OnboardingOwner currentAccount() {
        return Companion.currentIdentity();
    }

    /** The ready session's Parse user, null with none (the older first-poll controller's check). */
    public static ParseUser currentUser() {
        return Companion.currentUser();
    }

    /** The current user's id, empty with none. */
    public static String currentUserId() {
        return Companion.currentUserIdOrEmpty();
    }

    /** The current owner (user id and session generation), null with none. */
    public static OnboardingOwner fetchUserState() {
        return Companion.currentOwner();
    }

    /** Runs callback with the session's user: at once when a session is ready, else when one is. */
    public static void addSessionCallback(Function1 callback) {
        Companion.withReadyUser(callback);
    }

    /** Runs block, under the session lock, only while user is still the current one; true when it ran. */
    public static boolean runIfCurrentUser(OnboardingOwner user, Function0<Unit> block) {
        return user != null && Companion.runIfCurrent(user, block);
    }
}
