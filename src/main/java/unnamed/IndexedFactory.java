/*
 * Supplies one value per call to invoke, chosen by a kind code fixed at construction. Depending on
 * the kind it returns a plain default such as null, Unit, false or EmptyValue, a fresh object, a
 * serializer, a binding from the account session's DI, a storage built from the app context, or
 * the current Parse user's id. Kinds 1 and 5 throw instead of returning. Kinds 18 to 25 read
 * shared AccountSession state, so their results depend on what that session holds at call time.
 */
package unnamed;

import kotlin.Lazy;

import android.content.Context;

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import fenbenor.me.entities.Cover;
import fenbenor.me.entities.Page;
import fenbenor.me.offline.DownloadedStoryStorage;
import fenbenor.me.services.FirstPollAnswers;
import fenbenor.me.repository.search.PersistentRecentSearchStore;
import fenbenor.me.services.AccountSession;
import fenbenor.me.services.OnboardingRecord;
import fenbenor.me.services.AccountSessionTasksKt;
import fenbenor.me.services.PUser;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class IndexedFactory implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 28 falls to the default, which gives a
     * list-of-String serializer.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                return null;
            case 1:
                // Kinds 1 and 5 never return: every call throws IllegalStateException naming the
                // CompositionLocal.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                // Kinds 4, 11 and 17 build a new object on every call, so results are never shared
                // between calls.
                return new TaggedHelper(0);
            case 5:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 6:
                return null;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Boolean.FALSE;
            case 9:
                return EmptyValue.INSTANCE;
            case 10:
                // A new random UUID on each call, so two invokes of kind 10 give different values.
                return UUID.randomUUID();
            case 11:
                return new DefaultState();
            case 12:
                // Each invoke of kind 12 builds a new view-model factory with its own initializer,
                // so calls do not share it.
                InitializerViewModelFactoryBuilder scopeHolder = new InitializerViewModelFactoryBuilder();
                ScopedFactory scopedFactory = new ScopedFactory(18);
                scopeHolder.addInitializer(Reflection.getOrCreateKotlinClass(ScopedModel.class), scopedFactory);
                return scopeHolder.build();
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                // Kinds 15 and 16 return the companion serializers of OnboardingStatus and
                // FirstPollAnswers.
                return OnboardingStatus.Companion.serializer();
            case 16:
                return FirstPollAnswers.Companion.serializer();
            case 17:
                return new SessionFlags();
            case 18:
                // Kinds 18 to 21 resolve the class they cast to from AccountSession's DI.
                return (SharedDataStore) resolve(SharedDataStore.class);
            case 19:
                return (EpisodePaywallGate) resolve(EpisodePaywallGate.class);
            case 20:
                return (PremiumStatusManager) resolve(PremiumStatusManager.class);
            case 21:
                return (DownloadedStoryStorage) resolve(DownloadedStoryStorage.class);
            case 22: {
                // Kinds 22, 24 and 25 need the app context. While it is unset they throw
                // IllegalStateException.
                Context context = AccountSession.INSTANCE.getAppContext();
                if (context != null) {
                    return new GuestCredentialStore(context, AccountSession.INSTANCE.getStorageName());
                }
                LogHolder.Log2.fail("Required value was null.");
                return null;
            }
            case 23:
                // Unlike kinds 22, 24 and 25, this kind needs no app context; it takes the
                // resolver straight from AccountSession.
                return AccountSessionTasksKt.getSessionResolver(AccountSession.INSTANCE);
            case 24: {
                Context context = AccountSession.INSTANCE.getAppContext();
                if (context != null) {
                    return new AccountDeletionStorage(context, AccountSession.INSTANCE.getStorageName());
                }
                LogHolder.Log2.fail("Required value was null.");
                return null;
            }
            case 25: {
                Context context = AccountSession.INSTANCE.getAppContext();
                if (context != null) {
                    return new ProfileStorage(context, AccountSession.INSTANCE.getStorageName());
                }
                LogHolder.Log2.fail("Required value was null.");
                return null;
            }
            case 26:
                // Kind 26 gives the object id of the current Parse user, or null when there is no
                // current user.
                ParseObject currentUser = ParseUser.getCurrentUser();
                if (currentUser != null) {
                    return currentUser.getObjectId();
                }
                return null;
            case 27:
                PUser.Properties.Variants variants = PUser.Properties.Variants;
                // Kind 27 and the default both return a list serializer of String; kind 28 returns
                // a list serializer of Cover.
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 28:
                Page.Companion companion = Page.Companion;
                return BuiltinSerializersKt.ListSerializer(Cover.Companion.serializer());
            default:
                PersistentRecentSearchStore.RecentSearchRecord.Companion companion2 = PersistentRecentSearchStore.RecentSearchRecord.Companion;
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
        }
    }

    /** The session's DI binding of the given type, resolved at once. */
    private static Object resolve(Class<?> type) {
        // requireNonNull throws NullPointerException while the session has no stores; otherwise
        // the binding is fetched with a token built from the type and its Class.
        return DiExtensions.direct(Objects.requireNonNull(AccountSession.INSTANCE.getStores()))
                .instance(new TypedToken(TypeTokens.of(type), type), null);
    }

    /**
     * The kind is set here, and invoke reads it on every call without changing it.
     */
    public IndexedFactory(int i) {
        this.kind = i;
    }
}
