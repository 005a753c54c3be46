package unnamed;

import kotlin.Lazy;

import android.content.Context;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import fenbenor.me.entities.Cover;
import fenbenor.me.entities.Page;
import fenbenor.me.repository.search.PersistentRecentSearchStore$RecentSearchRecord;
import fenbenor.me.services.AccountSession;
import fenbenor.me.services.OnboardingRecord;
import fenbenor.me.services.PUser$Properties;

/**
 * One no-argument factory whose result depends on kind. The kind given at construction must match
 * the type the caller casts the result to.
 */
public final class IndexedFactory implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        int i = this.kind;
        // Kinds above 28 and negative kinds all fall to the default branch, which builds the same
        // list serializer as kind 27.
        switch (i) {
            case 0:
                return null;
            case 1:
                // Invoking kinds 1 or 5 always throws. The message names the CompositionLocal that
                // had no provided value.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                Object owner = LocalOwnerHolder.LOCAL_OWNER;
                return TaggedHelper.DEFAULT;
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
                // Kind 10 returns a fresh random UUID on every invoke, never a shared one.
                return UUID.randomUUID();
            case 11:
                return new DefaultState();
            case 12:
                // Each invoke of kind 12 builds a new scope holder with its own binding, so calls
                // do not share it.
                ScopeHolder scopeHolder = new ScopeHolder(20);
                ScopedFactory scopedFactory = new ScopedFactory(18);
                scopeHolder.bind(Reflection.getOrCreateKotlinClass(ScopedModel.class), scopedFactory);
                return scopeHolder.build();
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return OnboardingStep.Companion.serializer();
            case 16:
                return OnboardingAnswer.Companion.serializer();
            case 17:
                return new SessionFlags();
            case 18:
                // Kinds 18 to 21 resolve from AccountSession's scope. Each uses its own properties
                // index, 0 to 3 in kind order, paired with the class it casts to.
                return (AppPreferences) ((Lazy) ViewModelDelegateFactory.resolve(AccountSession.scope(),
                        new ClassTypeWrapper(Objects.requireNonNull(TypeMapping.lookup(new PreferencesKey(0).type)), AppPreferences.class), null)
                        .provideDelegate(null, AccountSession.properties[0])).getValue();
            case 19:
                return (EpisodePaywallGate) ((Lazy) ViewModelDelegateFactory.resolve(AccountSession.scope(),
                        new ClassTypeWrapper(Objects.requireNonNull(TypeMapping.lookup(new PaywallGateKey(0).type)), EpisodePaywallGate.class), null)
                        .provideDelegate(null, AccountSession.properties[1])).getValue();
            case 20:
                return (PremiumStatusManager) ((Lazy) ViewModelDelegateFactory.resolve(AccountSession.scope(),
                        new ClassTypeWrapper(Objects.requireNonNull(TypeMapping.lookup(new PremiumStatusKey(0).type)), PremiumStatusManager.class), null)
                        .provideDelegate(null, AccountSession.properties[2])).getValue();
            case 21:
                return (ServiceInjector) ((Lazy) ViewModelDelegateFactory.resolve(AccountSession.scope(),
                        new ClassTypeWrapper(Objects.requireNonNull(TypeMapping.lookup(new InjectorKey(0).type)), ServiceInjector.class), null)
                        .provideDelegate(null, AccountSession.properties[3])).getValue();
            case 22: {
                // Kinds 22, 24 and 25 need the app context. While it is unset they report the
                // failure and return null instead of a store.
                Context context = AccountSessionHolder.appContext;
                if (context != null) {
                    return new GuestCredentialStore(context, AccountSession.settings().storageName());
                }
                LogHolder.Log2.fail("Required value was null.");
                return null;
            }
            case 23:
                return new UserSessionResolver(AccountSession.guestCredentialStore(), new SessionCallback(17));
            case 24: {
                Context context = AccountSessionHolder.appContext;
                if (context != null) {
                    return new AccountDeletionStorage(context, AccountSession.settings().storageName());
                }
                LogHolder.Log2.fail("Required value was null.");
                return null;
            }
            case 25: {
                Context context = AccountSessionHolder.appContext;
                if (context != null) {
                    return new ProfileStorage(context, AccountSession.settings().storageName());
                }
                LogHolder.Log2.fail("Required value was null.");
                return null;
            }
            case 26:
                // Returns null when no Parse user is signed in, otherwise that user's object id.
                ParseObject currentUser = ParseUser.getCurrentUser();
                if (currentUser != null) {
                    return currentUser.getObjectId();
                }
                return null;
            case 27:
                PUser$Properties.Variants variants = PUser$Properties.variants;
                return new ListItemsSerializer(ItemSerializer.INSTANCE, 0);
            case 28:
                Page.Companion companion = Page.Companion;
                return new ListItemsSerializer(Cover.$serializer.INSTANCE, 0);
            default:
                PersistentRecentSearchStore$RecentSearchRecord.Companion companion2 = PersistentRecentSearchStore$RecentSearchRecord.Companion;
                return new ListItemsSerializer(ItemSerializer.INSTANCE, 0);
        }
    }

    public IndexedFactory(int i) {
        this.kind = i;
    }
}
