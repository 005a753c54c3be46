/*
 * Builds the app's dependency-injection bindings and creates the objects those bindings hand out,
 * all through one Function1 whose behaviour is fixed by the integer kind chosen at construction.
 * Kinds 0, 11 and 16 take a binding builder and register key-to-provider entries. Many of those
 * providers are new ModuleInitializer instances that share the same Context but carry another
 * kind, so invoke runs again later to build the bound object. The creating kinds receive a scope
 * holder, a resolver or a Bundle, resolve their dependencies from it, and return the created or
 * looked-up object, while the registering kinds return Unit.INSTANCE.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import fenbenor.me.features.audio.AudioService;
import fenbenor.me.framework.CatalogRepository;
import fenbenor.me.framework.SignatureVerifier;
import fenbenor.me.offline.DownloadedStoryStorage;
import fenbenor.me.repository.search.SearchRepository;

// Each kind either registers a group of bindings or creates one provided instance.
public final class ModuleInitializer implements Function1 {
    /**
     * Context given to every object this instance creates and copied into each nested
     * ModuleInitializer it registers, so one Context flows through the whole binding tree.
     */
    public final Context context;
    /**
     * Selects the branch of invoke. 0, 11 and 16 register bindings; 1 to 10, 12 to 15 and 17 each
     * build one object; any other value, negative ones included, falls to the default delegation.
     */
    public final int kind;

    /**
     * Stores both values without checks; the kind is not range-checked, so an unknown value is
     * handled only when invoke reaches its default branch.
     */
    public ModuleInitializer(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Reached from invoke for kind 11; fills the builder with the audio and playback graph.
     * MediaPlayerController is registered twice, once untagged and once tagged "trailer", each
     * backed by a provider of AudioPlayerImpl. A tagged trailer PollBinder follows, then a run of
     * untagged bindings whose factories are GateLogger, AudioBindingProviders or nested
     * ModuleInitializer kinds 14, 12 and 13. The input must be the builder; a null or other object
     * fails at the guard or the casts before anything is registered.
     */
    private final Object registerCoreBindings(Object input) {
        DiBuilder dsl = (DiBuilder) input;
        // Null guard: getClass throws NullPointerException on a null input, so nothing is bound
        // from a missing builder.
        dsl.getClass();
        // The token object is created only to read its superType, which createTypeRef turns into a
        // type reference; that reference and the raw class together form the lookup key.
        // requireNonNull stops a null reference here rather than inside the registry.
        KodeinTypeRef typeKey1 = new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new EpisodeDataToken(0).superType)), MediaPlayerController.class);
        DiBuilderImpl builder = (DiBuilderImpl) dsl;
        GateLogger logger1 = new GateLogger(25);
        ClassTypeToken classType1;
        // Provider that creates the AudioPlayerImpl through GateLogger(25); classType1 captures
        // builder.type once and is reused by every later binding in this method.
        ScopeProvider scopeProvider1 = new ProviderBinding(new RetryController(25), classType1 = builder.type, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new AudioPlayerImplToken(0).superType)), AudioPlayerImpl.class), null, logger1);
        BindingRegistry registry = builder.registry;
        // Files the AudioPlayerImpl provider under the MediaPlayerController key instead of its
        // own key, with a null tag, so a lookup of MediaPlayerController reaches this provider.
        ScopedBinding scoped1 = new ScopedBinding(classType1, scopeProvider1.resolveType(), typeKey1, null);
        String tag = builder.tag;
        // The registry call also receives the builder's own tag, read once into tag and reused for
        // the trailer entry below.
        registry.register(scoped1, scopeProvider1, tag);
        KodeinTypeRef typeKey2 = new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new TrailerMediaPlayerControllerToken(0).superType)), MediaPlayerController.class);
        GateLogger logger2 = new GateLogger(29);
        ScopeProvider scopeProvider2 = new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new TrailerAudioPlayerImplToken(0).superType)), AudioPlayerImpl.class), null, logger2);
        // Second MediaPlayerController entry, told apart from the first only by the tag "trailer";
        // dropping or renaming that tag would leave two entries with the same key and tag. Its
        // provider has its own AudioPlayerImpl token and GateLogger kind 29.
        registry.register(new ScopedBinding(classType1, scopeProvider2.resolveType(), typeKey2, "trailer"), scopeProvider2, tag);
        Context context1;
        // Wraps the shared Context with the number 3 as the argument object for the PollBinder
        // below; context1 also feeds the nested initializers that follow.
        ContextArgument argument1 = new ContextArgument(context1 = this.context, 3);
        // Links the TrailerHost key to the TrailerPlayer key under the tag "trailer", the same tag
        // as the second player entry; it goes through builder.bind rather than the registry.
        builder.bind(new PollBinder(classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new TrailerHostToken(0).superType)), TrailerHost.class),
                new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new TrailerPlayerToken(0).superType)), TrailerPlayer.class), argument1), "trailer");
        AudioBindingProviders providers1 = new AudioBindingProviders(0);
        // PlaybackNotifier is the only binding here whose factory is AudioBindingProviders, given
        // the number 0.
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlaybackNotifierToken(0).superType)), PlaybackNotifier.class), null, providers1), null);
        // Kind 14 makes invoke build the VideoCache when this provider runs; that branch also
        // chooses the on-disk cache folder.
        ModuleInitializer initializer1 = new ModuleInitializer(context1, 14);
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new VideoCacheToken(0).superType)), VideoCache.class), null, initializer1), null);
        // Kind 12 makes invoke build a MediaSessionConnection aimed at AudioService.
        ModuleInitializer initializer2 = new ModuleInitializer(context1, 12);
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new MediaSessionConnectionToken(0).superType)), MediaSessionConnection.class), null, initializer2), null);
        // GateLogger kinds 21 to 29 are used in this method, each once; kind 0's block in invoke
        // uses a separate set, so the numbers never overlap.
        GateLogger logger3 = new GateLogger(21);
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlaybackQueueToken(0).superType)), PlaybackQueue.class), null, logger3), null);
        GateLogger logger4 = new GateLogger(22);
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlaybackSpeedStoreToken(0).superType)), PlaybackSpeedStore.class), null, logger4), null);
        GateLogger logger5 = new GateLogger(23);
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlaybackTimerToken(0).superType)), PlaybackTimer.class), null, logger5), null);
        GateLogger logger6 = new GateLogger(24);
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlaybackHistoryToken(0).superType)), PlaybackHistory.class), null, logger6), null);
        ModuleInitializer initializer3 = new ModuleInitializer(context1, 13);
        // The AudioManager is the only entry in this method made with SimpleBinding instead of
        // ProviderBinding and takes no RetryController; its kind 13 branch in invoke casts its
        // input to Resolver rather than ScopeHolder.
        builder.bind(new SimpleBinding(classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new AudioManagerToken(0).superType)), AudioManager.class), initializer3), null);
        GateLogger logger7 = new GateLogger(26);
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlaybackAnalyticsToken(0).superType)), PlaybackAnalytics.class), null, logger7), null);
        GateLogger logger8 = new GateLogger(27);
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlaybackPreferencesToken(0).superType)), PlaybackPreferences.class), null, logger8), null);
        GateLogger logger9 = new GateLogger(28);
        builder.bind(new ProviderBinding(new RetryController(25), classType1, new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlaybackErrorHandlerToken(0).superType)), PlaybackErrorHandler.class), null, logger9), null);
        // Registration kinds have no other result; the builder has already been filled by the
        // calls above.
        return Unit.INSTANCE;
    }

    /**
     * Reached from invoke for kind 16; registers the player-screen graph. PlayerSettings,
     * SourceLoader and PlayerController come from PlayerProviders numbers 6, 7 and 8,
     * PlayerFactory from a nested ModuleInitializer of kind 17, and a PollBinder links PlayerHost
     * to PlayerViewModel through HostProviders(16). Every binding here is untagged and goes
     * through builder.bind.
     */
    private final Object registerExtraBindings(Object input) {
        DiBuilder dsl = (DiBuilder) input;
        // Same null guard as in registerCoreBindings: a null builder fails before any binding is
        // added.
        dsl.getClass();
        PlayerProviders providers1 = new PlayerProviders(6);
        DiBuilderImpl builder = (DiBuilderImpl) dsl;
        RetryController retry1 = new RetryController(25);
        // Captured once; all five bindings below share this same type token.
        ClassTypeToken classType = builder.type;
        // Each key follows the same recipe: the token's superType becomes a type reference,
        // requireNonNull rejects a null one, and the raw class completes the key.
        KodeinTypeRef typeKey = new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlayerSettingsToken(0).superType)), PlayerSettings.class);
        builder.bind(new ProviderBinding(retry1, classType, typeKey, null, providers1), null);
        PlayerProviders providers2 = new PlayerProviders(7);
        RetryController retry2 = new RetryController(25);
        KodeinTypeRef typeKey1 = new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new SourceLoaderToken(0).superType)), SourceLoader.class);
        builder.bind(new ProviderBinding(retry2, classType, typeKey1, null, providers2), null);
        Context context1 = this.context;
        // Kind 17 routes back into invoke, which creates the PlayerFactory from the Context.
        ModuleInitializer initializer1 = new ModuleInitializer(context1, 17);
        RetryController retry3 = new RetryController(25);
        KodeinTypeRef typeKey2 = new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlayerFactoryToken(0).superType)), PlayerFactory.class);
        builder.bind(new ProviderBinding(retry3, classType, typeKey2, null, initializer1), null);
        PlayerProviders providers3 = new PlayerProviders(8);
        RetryController retry4 = new RetryController(25);
        KodeinTypeRef typeKey3 = new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlayerControllerToken(0).superType)), PlayerController.class);
        builder.bind(new ProviderBinding(retry4, classType, typeKey3, null, providers3), null);
        HostProviders hostProviders = new HostProviders(16);
        KodeinTypeRef typeKey4 = new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlayerHostToken(0).superType)), PlayerHost.class);
        KodeinTypeRef typeKey6 = new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PlayerViewModelToken(0).superType)), PlayerViewModel.class);
        // PollBinder takes the PlayerHost key and the PlayerViewModel key in that order, plus the
        // HostProviders factory, and unlike the provider bindings it gets no RetryController.
        builder.bind(new PollBinder(classType, typeKey4, typeKey6, hostProviders), null);
        return Unit.INSTANCE;
    }

    /**
     * Single entry point: the switch on kind decides both the expected input and the result.
     * Registration kinds cast the input to the builder and return Unit.INSTANCE; creating kinds
     * cast it to ScopeHolder, Resolver or Bundle and return the built object. A mismatched input
     * throws ClassCastException at the cast, and a null one throws NullPointerException at the
     * getClass guard in each branch that has one.
     */
    @Override
    public final Object invoke(Object input) {
        // builder, retry, classType and typeKey serve only case 0, while resolved holds the result
        // in cases 1, 12 and 17.
        DiBuilderImpl builder;
        RetryController retry;
        ClassTypeToken classType;
        KodeinTypeRef typeKey;
        Object resolved;
        switch (kind) {
            // Main application module. Each step builds a key from a token's superType plus a raw
            // class and wraps a factory in a ProviderBinding with a fresh RetryController(25) and
            // builder.type. It then either binds that provider under its own key or registers it
            // under a different interface key. Factories are FactoryHolder, GateLogger,
            // ByteParamFactory or nested ModuleInitializer kinds 1 to 10, each of those kinds used
            // once here.
            case 0: {
                DiBuilder dsl = (DiBuilder) input;
                // Null guard before any binding is added; a non-builder input then fails at the
                // cast to DiBuilderImpl.
                dsl.getClass();
                Context context = this.context;
                // Kind 3 returns IdentityRepository.Companion.get(context), bound below under the
                // OnboardingFlowCoordinator key.
                ModuleInitializer initializer1 = new ModuleInitializer(context, 3);
                builder = (DiBuilderImpl) dsl;
                retry = new RetryController(25);
                // builder.type is read again for each entry in this block rather than cached, so
                // every binding carries the builder's current type.
                classType = builder.type;
                TypeRef typeRef1 = TypeRefFactory.createTypeRef(new OnboardingFlowCoordinatorToken(0).superType);
                // getClass here and on the other typeRef lines is the same null guard as
                // requireNonNull elsewhere: a null type reference fails before the key is built.
                typeRef1.getClass();
                typeKey = new KodeinTypeRef(typeRef1, OnboardingFlowCoordinator.class);
                builder.bind(new ProviderBinding(retry, classType, typeKey, null, initializer1), null);
                // Kind 1 creates the SharedDataStore; the in-app manager of kind 2,
                // InstallationSyncUseCase of kind 4 and RemoteConfigManager of kind 6 each resolve
                // a SharedDataStore key from their scope.
                ModuleInitializer initializer2 = new ModuleInitializer(context, 1);
                RetryController retry2 = new RetryController(25);
                ClassTypeToken classType2 = builder.type;
                TypeRef typeRef2 = TypeRefFactory.createTypeRef(new SharedDataStoreToken(0).superType);
                KodeinTypeRef typeKey2 = new KodeinTypeRef(Objects.requireNonNull(typeRef2), SharedDataStore.class);
                builder.bind(new ProviderBinding(retry2, classType2, typeKey2, null, initializer2), null);
                // Every FactoryHolder in this block gets a distinct number, from 8 to 29 with no
                // repeats.
                FactoryHolder factory1 = new FactoryHolder(19);
                RetryController retry3 = new RetryController(25);
                ClassTypeToken classType3 = builder.type;
                TypeRef typeRef3 = TypeRefFactory.createTypeRef(new EpisodePaywallGateToken(0).superType);
                typeRef3.getClass();
                KodeinTypeRef typeKey3 = new KodeinTypeRef(typeRef3, EpisodePaywallGate.class);
                builder.bind(new ProviderBinding(retry3, classType3, typeKey3, null, factory1), null);
                FactoryHolder factory2 = new FactoryHolder(29);
                RetryController retry4 = new RetryController(25);
                ClassTypeToken classType4 = builder.type;
                TypeRef typeRef4 = TypeRefFactory.createTypeRef(new LastStoryStoreToken(0).superType);
                typeRef4.getClass();
                KodeinTypeRef typeKey4 = new KodeinTypeRef(typeRef4, LastStoryStore.class);
                builder.bind(new ProviderBinding(retry4, classType4, typeKey4, null, factory2), null);
                // GateLogger numbers in this block run 0 to 14, skipping 9, each used once.
                GateLogger logger1 = new GateLogger(4);
                RetryController retry5 = new RetryController(25);
                ClassTypeToken classType5 = builder.type;
                TypeRef typeRef5 = TypeRefFactory.createTypeRef(new StoryNavigatorToken(0).superType);
                KodeinTypeRef typeKey5 = new KodeinTypeRef(Objects.requireNonNull(typeRef5), StoryNavigator.class);
                builder.bind(new ProviderBinding(retry5, classType5, typeKey5, null, logger1), null);
                // Kind 9 wraps context.getCacheDir() in a CacheDirectory.
                ModuleInitializer initializer3 = new ModuleInitializer(context, 9);
                RetryController retry6 = new RetryController(25);
                ClassTypeToken classType6 = builder.type;
                TypeRef typeRef6 = TypeRefFactory.createTypeRef(new CacheDirectoryToken(0).superType);
                typeRef6.getClass();
                KodeinTypeRef typeKey6 = new KodeinTypeRef(typeRef6, CacheDirectory.class);
                builder.bind(new ProviderBinding(retry6, classType6, typeKey6, null, initializer3), null);
                TypeRef typeRef7 = TypeRefFactory.createTypeRef(new CatalogToken(0).superType);
                typeRef7.getClass();
                // This Catalog key is not bound on its own; it becomes the lookup key for the
                // CatalogRepository provider built next.
                KodeinTypeRef typeKey7 = new KodeinTypeRef(typeRef7, Catalog.class);
                GateLogger logger2 = new GateLogger(5);
                RetryController retry7 = new RetryController(25);
                ClassTypeToken classType7 = builder.type;
                TypeRef typeRef8 = TypeRefFactory.createTypeRef(new CatalogRepositoryToken(0).superType);
                typeRef8.getClass();
                KodeinTypeRef typeKey8 = new KodeinTypeRef(typeRef8, CatalogRepository.class);
                ProviderBinding binding1 = new ProviderBinding(retry7, classType7, typeKey8, null, logger2);
                // From here many entries follow a register pattern: the provider is built for the
                // implementation key (here CatalogRepository), but registry.register files it
                // under the interface key built first (Catalog) with a null tag and the builder's
                // tag. The binding's dataType and resolveType() fill the remaining ScopedBinding
                // slots. The registry is read once and reused by every later register call in this
                // block.
                BindingRegistry registry = builder.registry;
                DataType dataType1 = binding1.dataType;
                DataType resolved1 = binding1.resolveType();
                ScopedBinding scoped1 = new ScopedBinding(dataType1, resolved1, typeKey7, null);
                String tag = builder.tag;
                registry.register(scoped1, binding1, tag);
                TypeRef typeRef9 = TypeRefFactory.createTypeRef(new PageCacheToken(0).superType);
                typeRef9.getClass();
                // This key pairs the PageCacheToken reference with the CoverFilter class, and the
                // CoverFilterImpl provider below is registered under it.
                KodeinTypeRef typeKey9 = new KodeinTypeRef(typeRef9, CoverFilter.class);
                GateLogger logger3 = new GateLogger(6);
                RetryController retry8 = new RetryController(25);
                ClassTypeToken classType8 = builder.type;
                TypeRef typeRef10 = TypeRefFactory.createTypeRef(new CoverFilterImplToken(0).superType);
                typeRef10.getClass();
                KodeinTypeRef typeKey10 = new KodeinTypeRef(typeRef10, CoverFilterImpl.class);
                ProviderBinding binding2 = new ProviderBinding(retry8, classType8, typeKey10, null, logger3);
                DataType dataType2 = binding2.dataType;
                DataType resolved2 = binding2.resolveType();
                registry.register(new ScopedBinding(dataType2, resolved2, typeKey9, null), binding2, tag);
                TypeRef typeRef11 = TypeRefFactory.createTypeRef(new ShelfLoaderToken(0).superType);
                typeRef11.getClass();
                // ShelfLoader is the lookup key; the ShelfLoaderImpl provider built from
                // GateLogger(7) is what it resolves to.
                KodeinTypeRef typeKey11 = new KodeinTypeRef(typeRef11, ShelfLoader.class);
                GateLogger logger4 = new GateLogger(7);
                RetryController retry9 = new RetryController(25);
                ClassTypeToken classType9 = builder.type;
                TypeRef typeRef12 = TypeRefFactory.createTypeRef(new ShelfLoaderImplToken(0).superType);
                typeRef12.getClass();
                KodeinTypeRef typeKey12 = new KodeinTypeRef(typeRef12, ShelfLoaderImpl.class);
                ProviderBinding binding3 = new ProviderBinding(retry9, classType9, typeKey12, null, logger4);
                DataType dataType3 = binding3.dataType;
                DataType resolved3 = binding3.resolveType();
                registry.register(new ScopedBinding(dataType3, resolved3, typeKey11, null), binding3, tag);
                TypeRef typeRef13 = TypeRefFactory.createTypeRef(new SearchStatusToken(0).superType);
                typeRef13.getClass();
                KodeinTypeRef typeKey13 = new KodeinTypeRef(typeRef13, SearchStatus.class);
                GateLogger logger5 = new GateLogger(8);
                RetryController retry10 = new RetryController(25);
                ClassTypeToken classType10 = builder.type;
                // SearchStatus appears in both keys: the lookup key uses SearchStatusToken and the
                // provider key SearchStatusAltToken, so the two differ only by token.
                TypeRef typeRef14 = TypeRefFactory.createTypeRef(new SearchStatusAltToken(0).superType);
                KodeinTypeRef typeKey14 = new KodeinTypeRef(Objects.requireNonNull(typeRef14), SearchStatus.class);
                ProviderBinding binding4 = new ProviderBinding(retry10, classType10, typeKey14, null, logger5);
                DataType dataType4 = binding4.dataType;
                DataType resolved4 = binding4.resolveType();
                registry.register(new ScopedBinding(dataType4, resolved4, typeKey13, null), binding4, tag);
                // StateHolder2 is bound three times: directly with FactoryHolder(25), and as the
                // provider class behind the ProfileHolder and SessionState keys, each with its own
                // token and factory (GateLogger 1 and 10).
                FactoryHolder factory3 = new FactoryHolder(25);
                RetryController retry11 = new RetryController(25);
                ClassTypeToken classType11 = builder.type;
                TypeRef typeRef15 = TypeRefFactory.createTypeRef(new StateHolder2Token(0).superType);
                typeRef15.getClass();
                KodeinTypeRef typeKey15 = new KodeinTypeRef(typeRef15, StateHolder2.class);
                builder.bind(new ProviderBinding(retry11, classType11, typeKey15, null, factory3), null);
                TypeRef typeRef16 = TypeRefFactory.createTypeRef(new ProfileHolderToken(0).superType);
                typeRef16.getClass();
                KodeinTypeRef typeKey16 = new KodeinTypeRef(typeRef16, ProfileHolder.class);
                GateLogger logger6 = new GateLogger(1);
                RetryController retry12 = new RetryController(25);
                ClassTypeToken classType12 = builder.type;
                TypeRef typeRef17 = TypeRefFactory.createTypeRef(new StateHolder2AltToken(0).superType);
                KodeinTypeRef typeKey17 = new KodeinTypeRef(Objects.requireNonNull(typeRef17), StateHolder2.class);
                ProviderBinding binding5 = new ProviderBinding(retry12, classType12, typeKey17, null, logger6);
                DataType dataType5 = binding5.dataType;
                DataType resolved5 = binding5.resolveType();
                registry.register(new ScopedBinding(dataType5, resolved5, typeKey16, null), binding5, tag);
                TypeRef typeRef18 = TypeRefFactory.createTypeRef(new SessionStateToken(0).superType);
                typeRef18.getClass();
                KodeinTypeRef typeKey18 = new KodeinTypeRef(typeRef18, SessionState.class);
                GateLogger logger7 = new GateLogger(10);
                RetryController retry13 = new RetryController(25);
                ClassTypeToken classType13 = builder.type;
                TypeRef typeRef19 = TypeRefFactory.createTypeRef(new StateHolder2BToken(0).superType);
                KodeinTypeRef typeKey19 = new KodeinTypeRef(Objects.requireNonNull(typeRef19), StateHolder2.class);
                ProviderBinding binding6 = new ProviderBinding(retry13, classType13, typeKey19, null, logger7);
                DataType dataType6 = binding6.dataType;
                DataType resolved6 = binding6.resolveType();
                registry.register(new ScopedBinding(dataType6, resolved6, typeKey18, null), binding6, tag);
                TypeRef typeRef20 = TypeRefFactory.createTypeRef(new AudioStatusToken(0).superType);
                typeRef20.getClass();
                KodeinTypeRef typeKey20 = new KodeinTypeRef(typeRef20, AudioStatus.class);
                // Kind 10 builds a ProgressClock from the Context; that provider is filed under
                // the AudioStatus key, not under its own ProgressClock key.
                ModuleInitializer initializer4 = new ModuleInitializer(context, 10);
                RetryController retry14 = new RetryController(25);
                ClassTypeToken classType14 = builder.type;
                TypeRef typeRef21 = TypeRefFactory.createTypeRef(new ClockSourceToken(0).superType);
                typeRef21.getClass();
                KodeinTypeRef typeKey21 = new KodeinTypeRef(typeRef21, ProgressClock.class);
                ProviderBinding binding7 = new ProviderBinding(retry14, classType14, typeKey21, null, initializer4);
                DataType dataType7 = binding7.dataType;
                DataType resolved7 = binding7.resolveType();
                registry.register(new ScopedBinding(dataType7, resolved7, typeKey20, null), binding7, tag);
                TypeRef typeRef22 = TypeRefFactory.createTypeRef(new ListingStateToken(0).superType);
                typeRef22.getClass();
                KodeinTypeRef typeKey22 = new KodeinTypeRef(typeRef22, ListingState.class);
                GateLogger logger8 = new GateLogger(11);
                RetryController retry15 = new RetryController(25);
                ClassTypeToken classType15 = builder.type;
                TypeRef typeRef23 = TypeRefFactory.createTypeRef(new SearchRepositoryToken(0).superType);
                typeRef23.getClass();
                // SearchRepository is the provider class; the ListingState key declared above is
                // what callers look up to reach it.
                KodeinTypeRef typeKey23 = new KodeinTypeRef(typeRef23, SearchRepository.class);
                ProviderBinding binding8 = new ProviderBinding(retry15, classType15, typeKey23, null, logger8);
                DataType dataType8 = binding8.dataType;
                DataType resolved8 = binding8.resolveType();
                registry.register(new ScopedBinding(dataType8, resolved8, typeKey22, null), binding8, tag);
                TypeRef typeRef24 = TypeRefFactory.createTypeRef(new RecentSearchesToken(0).superType);
                typeRef24.getClass();
                KodeinTypeRef typeKey24 = new KodeinTypeRef(typeRef24, RecentSearches.class);
                GateLogger logger9 = new GateLogger(12);
                RetryController retry16 = new RetryController(25);
                ClassTypeToken classType16 = builder.type;
                // As with SearchStatus, the RecentSearches lookup key and provider key share the
                // class and differ only in their tokens.
                TypeRef typeRef25 = TypeRefFactory.createTypeRef(new RecentSearchesAltToken(0).superType);
                KodeinTypeRef typeKey25 = new KodeinTypeRef(Objects.requireNonNull(typeRef25), RecentSearches.class);
                ProviderBinding binding9 = new ProviderBinding(retry16, classType16, typeKey25, null, logger9);
                DataType dataType9 = binding9.dataType;
                DataType resolved9 = binding9.resolveType();
                registry.register(new ScopedBinding(dataType9, resolved9, typeKey24, null), binding9, tag);
                GateLogger screenRouterLogger = new GateLogger(13);
                RetryController retry17 = new RetryController(25);
                ClassTypeToken classType17 = builder.type;
                TypeRef typeRef26 = TypeRefFactory.createTypeRef(new ScreenRouterToken(0).superType);
                typeRef26.getClass();
                KodeinTypeRef typeKey26 = new KodeinTypeRef(typeRef26, ScreenRouter.class);
                // ScreenRouter is bound directly under its own key, so no separate interface key
                // is involved.
                builder.bind(new ProviderBinding(retry17, classType17, typeKey26, null, screenRouterLogger), null);
                TypeRef typeRef27 = TypeRefFactory.createTypeRef(new StoriesToken(0).superType);
                // Stories is served by the StoryRepositoryImpl provider; kinds 2 and 7 in invoke
                // both resolve a Stories key.
                KodeinTypeRef typeKey27 = new KodeinTypeRef(Objects.requireNonNull(typeRef27), Stories.class);
                GateLogger logger10 = new GateLogger(14);
                RetryController retry18 = new RetryController(25);
                ClassTypeToken classType18 = builder.type;
                TypeRef typeRef28 = TypeRefFactory.createTypeRef(new StoryRepositoryImplToken(0).superType);
                typeRef28.getClass();
                KodeinTypeRef typeKey28 = new KodeinTypeRef(typeRef28, StoryRepositoryImpl.class);
                ProviderBinding binding10 = new ProviderBinding(retry18, classType18, typeKey28, null, logger10);
                DataType dataType10 = binding10.dataType;
                DataType resolved10 = binding10.resolveType();
                registry.register(new ScopedBinding(dataType10, resolved10, typeKey27, null), binding10, tag);
                TypeRef typeRef29 = TypeRefFactory.createTypeRef(new CatalogPageSourceToken(0).superType);
                typeRef29.getClass();
                KodeinTypeRef typeKey29 = new KodeinTypeRef(typeRef29, CatalogPageSource.class);
                FactoryHolder pageFactory = new FactoryHolder(8);
                RetryController retry19 = new RetryController(25);
                ClassTypeToken classType19 = builder.type;
                TypeRef typeRef30 = TypeRefFactory.createTypeRef(new CatalogPageRepositoryToken(0).superType);
                typeRef30.getClass();
                KodeinTypeRef typeKey30 = new KodeinTypeRef(typeRef30, CatalogPageRepository.class);
                // CatalogPageSource lookups reach this CatalogPageRepository provider built from
                // FactoryHolder(8).
                ProviderBinding binding11 = new ProviderBinding(retry19, classType19, typeKey30, null, pageFactory);
                DataType dataType11 = binding11.dataType;
                DataType resolved11 = binding11.resolveType();
                registry.register(new ScopedBinding(dataType11, resolved11, typeKey29, null), binding11, tag);
                TypeRef typeRef31 = TypeRefFactory.createTypeRef(new ZoneHolderToken(0).superType);
                typeRef31.getClass();
                KodeinTypeRef typeKey31 = new KodeinTypeRef(typeRef31, ZoneHolder.class);
                FactoryHolder factory5 = new FactoryHolder(9);
                RetryController retry20 = new RetryController(25);
                ClassTypeToken classType20 = builder.type;
                TypeRef typeRef32 = TypeRefFactory.createTypeRef(new ZoneStateToken(0).superType);
                typeRef32.getClass();
                KodeinTypeRef typeKey32 = new KodeinTypeRef(typeRef32, ZoneState.class);
                ProviderBinding binding12 = new ProviderBinding(retry20, classType20, typeKey32, null, factory5);
                DataType dataType12 = binding12.dataType;
                DataType resolved12 = binding12.resolveType();
                // ZoneHolder is the lookup key and ZoneState the provider class behind it.
                registry.register(new ScopedBinding(dataType12, resolved12, typeKey31, null), binding12, tag);
                FactoryHolder factory6 = new FactoryHolder(10);
                RetryController retry21 = new RetryController(25);
                ClassTypeToken classType21 = builder.type;
                TypeRef typeRef33 = TypeRefFactory.createTypeRef(new NetworkStateToken(0).superType);
                typeRef33.getClass();
                KodeinTypeRef typeKey33 = new KodeinTypeRef(typeRef33, NetworkState.class);
                // NetworkState is bound directly under its own key with FactoryHolder(10).
                builder.bind(new ProviderBinding(retry21, classType21, typeKey33, null, factory6), null);
                TypeRef typeRef34 = TypeRefFactory.createTypeRef(new StoryRepositoryToken(0).superType);
                KodeinTypeRef typeKey34 = new KodeinTypeRef(Objects.requireNonNull(typeRef34), StoryRepository.class);
                FactoryHolder factory7 = new FactoryHolder(11);
                RetryController retry22 = new RetryController(25);
                ClassTypeToken classType22 = builder.type;
                TypeRef typeRef35 = TypeRefFactory.createTypeRef(new EpisodeRepositoryToken(0).superType);
                typeRef35.getClass();
                KodeinTypeRef typeKey35 = new KodeinTypeRef(typeRef35, EpisodeRepository.class);
                ProviderBinding binding13 = new ProviderBinding(retry22, classType22, typeKey35, null, factory7);
                DataType dataType13 = binding13.dataType;
                DataType resolved13 = binding13.resolveType();
                // StoryRepository lookups reach the EpisodeRepository provider; kind 7 resolves
                // StoryRepository when building DownloadedStoryStorage.
                registry.register(new ScopedBinding(dataType13, resolved13, typeKey34, null), binding13, tag);
                TypeRef typeRef36 = TypeRefFactory.createTypeRef(new ChapterSourceToken(0).superType);
                KodeinTypeRef typeKey36 = new KodeinTypeRef(Objects.requireNonNull(typeRef36), ChapterSource.class);
                FactoryHolder factory8 = new FactoryHolder(12);
                RetryController retry23 = new RetryController(25);
                ClassTypeToken classType23 = builder.type;
                TypeRef typeRef37 = TypeRefFactory.createTypeRef(new CategoryRepositoryToken(0).superType);
                typeRef37.getClass();
                KodeinTypeRef typeKey37 = new KodeinTypeRef(typeRef37, CategoryRepository.class);
                ProviderBinding binding14 = new ProviderBinding(retry23, classType23, typeKey37, null, factory8);
                DataType dataType14 = binding14.dataType;
                DataType resolved14 = binding14.resolveType();
                // ChapterSource lookups reach the CategoryRepository provider, also needed by kind
                // 7.
                registry.register(new ScopedBinding(dataType14, resolved14, typeKey36, null), binding14, tag);
                FactoryHolder factory9 = new FactoryHolder(13);
                RetryController retry24 = new RetryController(25);
                ClassTypeToken classType24 = builder.type;
                TypeRef typeRef38 = TypeRefFactory.createTypeRef(new PremiumStatusManagerToken(0).superType);
                KodeinTypeRef typeKey38 = new KodeinTypeRef(Objects.requireNonNull(typeRef38), PremiumStatusManager.class);
                // PremiumStatusManager is bound directly; kind 2 resolves it for the full in-app
                // manager.
                builder.bind(new ProviderBinding(retry24, classType24, typeKey38, null, factory9), null);
                TypeRef typeRef39 = TypeRefFactory.createTypeRef(new BannerPresenterToken(0).superType);
                typeRef39.getClass();
                KodeinTypeRef typeKey39 = new KodeinTypeRef(typeRef39, BannerPresenter.class);
                // Kind 2 yields either InAppManager or EmptyInAppManager, registered under the
                // BannerPresenter key through a second BannerPresenter token.
                ModuleInitializer initializer5 = new ModuleInitializer(context, 2);
                RetryController retry25 = new RetryController(25);
                ClassTypeToken classType25 = builder.type;
                TypeRef typeRef40 = TypeRefFactory.createTypeRef(new BannerPresenterToken2(0).superType);
                KodeinTypeRef typeKey40 = new KodeinTypeRef(Objects.requireNonNull(typeRef40), BannerPresenter.class);
                ProviderBinding binding15 = new ProviderBinding(retry25, classType25, typeKey40, null, initializer5);
                DataType dataType15 = binding15.dataType;
                DataType resolved15 = binding15.resolveType();
                registry.register(new ScopedBinding(dataType15, resolved15, typeKey39, null), binding15, tag);
                FactoryHolder factory10 = new FactoryHolder(14);
                RetryController retry26 = new RetryController(25);
                ClassTypeToken classType26 = builder.type;
                TypeRef typeRef41 = TypeRefFactory.createTypeRef(new AdManagerToken(0).superType);
                typeRef41.getClass();
                KodeinTypeRef typeKey41 = new KodeinTypeRef(typeRef41, AdManager.class);
                builder.bind(new ProviderBinding(retry26, classType26, typeKey41, null, factory10), null);
                FactoryHolder factory11 = new FactoryHolder(15);
                RetryController retry27 = new RetryController(25);
                ClassTypeToken classType27 = builder.type;
                TypeRef typeRef42 = TypeRefFactory.createTypeRef(new CoverABTestToken(0).superType);
                KodeinTypeRef typeKey42 = new KodeinTypeRef(Objects.requireNonNull(typeRef42), CoverABTest.class);
                // CoverABTest is bound directly under its own key; kind 2 resolves it as its
                // second dependency.
                builder.bind(new ProviderBinding(retry27, classType27, typeKey42, null, factory11), null);
                TypeRef typeRef43 = TypeRefFactory.createTypeRef(new PurchaseRestoreApiToken(0).superType);
                typeRef43.getClass();
                KodeinTypeRef typeKey43 = new KodeinTypeRef(typeRef43, PurchaseRestoreApi.class);
                FactoryHolder factory12 = new FactoryHolder(16);
                RetryController retry28 = new RetryController(25);
                ClassTypeToken classType28 = builder.type;
                TypeRef typeRef44 = TypeRefFactory.createTypeRef(new PurchaseRestorerToken(0).superType);
                typeRef44.getClass();
                KodeinTypeRef typeKey44 = new KodeinTypeRef(typeRef44, PurchaseRestorer.class);
                ProviderBinding binding16 = new ProviderBinding(retry28, classType28, typeKey44, null, factory12);
                DataType dataType16 = binding16.dataType;
                DataType resolved16 = binding16.resolveType();
                // PurchaseRestoreApi lookups reach the PurchaseRestorer provider built from
                // FactoryHolder(16).
                registry.register(new ScopedBinding(dataType16, resolved16, typeKey43, null), binding16, tag);
                TypeRef typeRef45 = TypeRefFactory.createTypeRef(new FilterOptionsToken(0).superType);
                typeRef45.getClass();
                KodeinTypeRef typeKey45 = new KodeinTypeRef(typeRef45, FilterOptions.class);
                FactoryHolder factory13 = new FactoryHolder(17);
                RetryController retry29 = new RetryController(25);
                ClassTypeToken classType29 = builder.type;
                TypeRef typeRef46 = TypeRefFactory.createTypeRef(new FilterOptionsImplToken(0).superType);
                typeRef46.getClass();
                KodeinTypeRef typeKey46 = new KodeinTypeRef(typeRef46, FilterOptionsImpl.class);
                ProviderBinding binding17 = new ProviderBinding(retry29, classType29, typeKey46, null, factory13);
                DataType dataType17 = binding17.dataType;
                DataType resolved17 = binding17.resolveType();
                // FilterOptions lookups reach the FilterOptionsImpl provider built from
                // FactoryHolder(17).
                registry.register(new ScopedBinding(dataType17, resolved17, typeKey45, null), binding17, tag);
                TypeRef typeRef47 = TypeRefFactory.createTypeRef(new ProfileSourceToken(0).superType);
                typeRef47.getClass();
                KodeinTypeRef typeKey47 = new KodeinTypeRef(typeRef47, ProfileSource.class);
                FactoryHolder factory14 = new FactoryHolder(18);
                RetryController retry30 = new RetryController(25);
                ClassTypeToken classType30 = builder.type;
                TypeRef typeRef48 = TypeRefFactory.createTypeRef(new ProfileSinkToken(0).superType);
                typeRef48.getClass();
                KodeinTypeRef typeKey48 = new KodeinTypeRef(typeRef48, ProfileSink.class);
                ProviderBinding binding18 = new ProviderBinding(retry30, classType30, typeKey48, null, factory14);
                DataType dataType18 = binding18.dataType;
                DataType resolved18 = binding18.resolveType();
                // ProfileSource lookups reach the ProfileSink provider built from
                // FactoryHolder(18).
                registry.register(new ScopedBinding(dataType18, resolved18, typeKey47, null), binding18, tag);
                FactoryHolder factory15 = new FactoryHolder(20);
                RetryController retry31 = new RetryController(25);
                ClassTypeToken classType31 = builder.type;
                TypeRef typeRef49 = TypeRefFactory.createTypeRef(new SignToken(0).superType);
                typeRef49.getClass();
                KodeinTypeRef typeKey49 = new KodeinTypeRef(typeRef49, Sign.class);
                // Sign and, on the next entry, SignatureVerifier are bound here, before kind 4,
                // which needs both.
                builder.bind(new ProviderBinding(retry31, classType31, typeKey49, null, factory15), null);
                FactoryHolder factory16 = new FactoryHolder(21);
                RetryController retry32 = new RetryController(25);
                ClassTypeToken classType32 = builder.type;
                TypeRef typeRef50 = TypeRefFactory.createTypeRef(new SignatureVerifierToken(0).superType);
                typeRef50.getClass();
                KodeinTypeRef typeKey50 = new KodeinTypeRef(typeRef50, SignatureVerifier.class);
                builder.bind(new ProviderBinding(retry32, classType32, typeKey50, null, factory16), null);
                // Kind 4 builds InstallationSyncUseCase from SharedDataStore, Sign and
                // SignatureVerifier, all bound earlier in this block.
                ModuleInitializer initializer6 = new ModuleInitializer(context, 4);
                RetryController retry33 = new RetryController(25);
                ClassTypeToken classType33 = builder.type;
                TypeRef typeRef51 = TypeRefFactory.createTypeRef(new InstallationSyncUseCaseToken(0).superType);
                typeRef51.getClass();
                KodeinTypeRef typeKey51 = new KodeinTypeRef(typeRef51, InstallationSyncUseCase.class);
                builder.bind(new ProviderBinding(retry33, classType33, typeKey51, null, initializer6), null);
                FactoryHolder factory17 = new FactoryHolder(22);
                RetryController retry34 = new RetryController(25);
                ClassTypeToken classType34 = builder.type;
                TypeRef typeRef52 = TypeRefFactory.createTypeRef(new DeepLinkHandlerToken(0).superType);
                typeRef52.getClass();
                KodeinTypeRef typeKey52 = new KodeinTypeRef(typeRef52, DeepLinkHandler.class);
                builder.bind(new ProviderBinding(retry34, classType34, typeKey52, null, factory17), null);
                FactoryHolder factory18 = new FactoryHolder(23);
                RetryController retry35 = new RetryController(25);
                ClassTypeToken classType35 = builder.type;
                TypeRef typeRef53 = TypeRefFactory.createTypeRef(new TrialOfferPresenterToken(0).superType);
                typeRef53.getClass();
                KodeinTypeRef typeKey53 = new KodeinTypeRef(typeRef53, TrialOfferPresenter.class);
                builder.bind(new ProviderBinding(retry35, classType35, typeKey53, null, factory18), null);
                FactoryHolder factory19 = new FactoryHolder(24);
                RetryController retry36 = new RetryController(25);
                ClassTypeToken classType36 = builder.type;
                TypeRef typeRef54 = TypeRefFactory.createTypeRef(new StoriesReadMigrationToken(0).superType);
                typeRef54.getClass();
                KodeinTypeRef typeKey54 = new KodeinTypeRef(typeRef54, StoriesReadMigration.class);
                builder.bind(new ProviderBinding(retry36, classType36, typeKey54, null, factory19), null);
                FactoryHolder factory20 = new FactoryHolder(26);
                RetryController retry37 = new RetryController(25);
                ClassTypeToken classType37 = builder.type;
                TypeRef typeRef55 = TypeRefFactory.createTypeRef(new AppSingletonToken(0).superType);
                typeRef55.getClass();
                KodeinTypeRef typeKey55 = new KodeinTypeRef(typeRef55, AppSingleton.class);
                builder.bind(new ProviderBinding(retry37, classType37, typeKey55, null, factory20), null);
                // Kind 5 builds ConfigFetcher from the Context and the scope's DI context.
                ModuleInitializer initializer7 = new ModuleInitializer(context, 5);
                RetryController retry38 = new RetryController(25);
                ClassTypeToken classType38 = builder.type;
                TypeRef typeRef56 = TypeRefFactory.createTypeRef(new ConfigFetcherToken(0).superType);
                typeRef56.getClass();
                KodeinTypeRef typeKey56 = new KodeinTypeRef(typeRef56, ConfigFetcher.class);
                builder.bind(new ProviderBinding(retry38, classType38, typeKey56, null, initializer7), null);
                FactoryHolder factory21 = new FactoryHolder(27);
                RetryController retry39 = new RetryController(25);
                ClassTypeToken classType39 = builder.type;
                TypeRef typeRef57 = TypeRefFactory.createTypeRef(new PermissionCheckerToken(0).superType);
                typeRef57.getClass();
                KodeinTypeRef typeKey57 = new KodeinTypeRef(typeRef57, PermissionChecker.class);
                builder.bind(new ProviderBinding(retry39, classType39, typeKey57, null, factory21), null);
                FactoryHolder factory22 = new FactoryHolder(28);
                // ResultSink is bound with SimpleBinding and no RetryController; classType40,
                // captured here, is reused by the PollBinder on the next entry.
                ClassTypeToken classType40 = builder.type;
                TypeRef typeRef58 = TypeRefFactory.createTypeRef(new ResultHolder2(0).superType);
                typeRef58.getClass();
                KodeinTypeRef typeKey58 = new KodeinTypeRef(typeRef58, ResultSink.class);
                builder.bind(new SimpleBinding(classType40, typeKey58, factory22), null);
                // ByteParamFactory receives the byte 0 and the int 3 and is the factory for the
                // PollBinder that links the Fragment key to the view model key built from the
                // payment token.
                ByteParamFactory byteFactory1 = new ByteParamFactory((byte) 0, 3);
                TypeRef typeRef59 = TypeRefFactory.createTypeRef(new FragmentToken(0).superType);
                typeRef59.getClass();
                KodeinTypeRef typeKey59 = new KodeinTypeRef(typeRef59, Fragment.class);
                TypeRef typeRef60 = TypeRefFactory.createTypeRef(new YookassaPaymentViewModelToken(0).superType);
                typeRef60.getClass();
                KodeinTypeRef typeKey60 = new KodeinTypeRef(typeRef60, YooKassaViewModel.class);
                builder.bind(new PollBinder(classType40, typeKey59, typeKey60, byteFactory1), null);
                // Kinds 6, 7 and 8 follow in turn, building RemoteConfigManager,
                // DownloadedStoryStorage and OfflineStore.
                ModuleInitializer initializer8 = new ModuleInitializer(context, 6);
                RetryController retry40 = new RetryController(25);
                ClassTypeToken classType41 = builder.type;
                TypeRef typeRef61 = TypeRefFactory.createTypeRef(new RemoteConfigManagerToken(0).superType);
                typeRef61.getClass();
                KodeinTypeRef typeKey61 = new KodeinTypeRef(typeRef61, RemoteConfigManager.class);
                builder.bind(new ProviderBinding(retry40, classType41, typeKey61, null, initializer8), null);
                ModuleInitializer initializer9 = new ModuleInitializer(context, 7);
                RetryController retry41 = new RetryController(25);
                ClassTypeToken classType42 = builder.type;
                TypeRef typeRef62 = TypeRefFactory.createTypeRef(new DownloadedStoryStorageToken(0).superType);
                typeRef62.getClass();
                KodeinTypeRef typeKey62 = new KodeinTypeRef(typeRef62, DownloadedStoryStorage.class);
                builder.bind(new ProviderBinding(retry41, classType42, typeKey62, null, initializer9), null);
                ModuleInitializer initializer10 = new ModuleInitializer(context, 8);
                RetryController retry42 = new RetryController(25);
                ClassTypeToken classType43 = builder.type;
                TypeRef typeRef63 = TypeRefFactory.createTypeRef(new OfflineStoreToken(0).superType);
                typeRef63.getClass();
                KodeinTypeRef typeKey63 = new KodeinTypeRef(typeRef63, OfflineStore.class);
                builder.bind(new ProviderBinding(retry42, classType43, typeKey63, null, initializer10), null);
                // The last three bindings use GateLogger 0, 2 and 3 for MediaSource, CoverLoader
                // and ArtworkSource, all bound under their own keys.
                GateLogger logger11 = new GateLogger(0);
                RetryController retry43 = new RetryController(25);
                ClassTypeToken classType44 = builder.type;
                TypeRef typeRef64 = TypeRefFactory.createTypeRef(new MediaSourceToken(0).superType);
                typeRef64.getClass();
                KodeinTypeRef typeKey64 = new KodeinTypeRef(typeRef64, MediaSource.class);
                builder.bind(new ProviderBinding(retry43, classType44, typeKey64, null, logger11), null);
                GateLogger logger12 = new GateLogger(2);
                RetryController retry44 = new RetryController(25);
                ClassTypeToken classType45 = builder.type;
                TypeRef typeRef65 = TypeRefFactory.createTypeRef(new CoverLoaderToken(0).superType);
                typeRef65.getClass();
                KodeinTypeRef typeKey65 = new KodeinTypeRef(typeRef65, CoverLoader.class);
                builder.bind(new ProviderBinding(retry44, classType45, typeKey65, null, logger12), null);
                GateLogger logger13 = new GateLogger(3);
                RetryController retry45 = new RetryController(25);
                ClassTypeToken classType46 = builder.type;
                TypeRef typeRef66 = TypeRefFactory.createTypeRef(new ArtworkSourceToken(0).superType);
                typeRef66.getClass();
                KodeinTypeRef typeKey66 = new KodeinTypeRef(typeRef66, ArtworkSource.class);
                builder.bind(new ProviderBinding(retry45, classType46, typeKey66, null, logger13), null);
                // The whole module has been registered; the builder receives no other value.
                return Unit.INSTANCE;
            }
            // Uses the scope only for the null guard and builds a new SharedDataStore from the
            // Context on each call.
            case 1: {
                ((ScopeHolder) input).getClass();
                Context context1 = this.context;
                resolved = new SharedDataStore(context1);
                return resolved;
            }
            // StringResources.enabled is read on each call. When true, six dependencies are
            // resolved from the scope's resolver and passed after the Context to InAppManager.
            // When false, EmptyInAppManager is returned and the resolver is never consulted,
            // because the conditional operator evaluates only the chosen branch.
            case 2: {
                ScopeHolder scope = (ScopeHolder) input;
                scope.getClass();
                // Each resolve call passes a null tag, so it looks up untagged entries, and each
                // cast throws ClassCastException if the binding yields another type; the order is
                // SharedDataStore, CoverABTest, Stories, RemoteConfigManager, StoryNavigator,
                // PremiumStatusManager.
                return StringResources.enabled ?
                    new InAppManager(this.context, (SharedDataStore) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new ResolverSharedToken(0).superType)), SharedDataStore.class), null), (CoverABTest) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new CoverABTestResolverToken(0).superType)), CoverABTest.class), null), (Stories) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new StoriesResolverToken(0).superType)), Stories.class), null), (RemoteConfigManager) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new RemoteConfigResolverToken(0).superType)), RemoteConfigManager.class), null), (StoryNavigator) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new StoryNavigatorResolverToken(0).superType)), StoryNavigator.class), null), (PremiumStatusManager) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new PremiumResolverToken(0).superType)), PremiumStatusManager.class), null)) :
                    new EmptyInAppManager();
            }
            // Builds nothing itself; it returns whatever IdentityRepository.Companion.get gives
            // for this Context.
            case 3: {
                ((ScopeHolder) input).getClass();
                return IdentityRepository.Companion.get(this.context);
            }
            // Resolves three untagged keys in argument order, SharedDataStore, Sign and then
            // SignatureVerifier, and passes them after the Context.
            case 4: {
                ScopeHolder scope = (ScopeHolder) input;
                scope.getClass();
                return new InstallationSyncUseCase(this.context, (SharedDataStore) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new SharedDataStoreTokenB(0).superType)), SharedDataStore.class), null), (Sign) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new SignTokenB(0).superType)), Sign.class), null), (SignatureVerifier) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new SignatureVerifierTokenB(0).superType)), SignatureVerifier.class), null));
            }
            // Instead of resolving single dependencies, this passes the DI context from getDi()
            // together with the Context.
            case 5: {
                ScopeHolder h = (ScopeHolder) input;
                h.getClass();
                Object shared = ConfigFetcher.shared;
                DiContext di = h.getDi();
                return new ConfigFetcher(this.context, di);
            }
            // Argument order differs from most branches: the resolved SharedDataStore comes first
            // and the Context second.
            case 6: {
                ScopeHolder scope = (ScopeHolder) input;
                scope.getClass();
                return new RemoteConfigManager((SharedDataStore) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new RemoteConfigResolverTokenB(0).superType)), SharedDataStore.class), null), this.context);
            }
            // Context first, then Stories, StoryRepository and ChapterSource, each resolved
            // untagged; kind 0 registers them against StoryRepositoryImpl, EpisodeRepository and
            // CategoryRepository providers respectively.
            case 7: {
                ScopeHolder scope = (ScopeHolder) input;
                scope.getClass();
                return new DownloadedStoryStorage(this.context, (Stories) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new StoriesResolverTokenB(0).superType)), Stories.class), null), (StoryRepository) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new StoryRepositoryResolverToken(0).superType)), StoryRepository.class), null), (ChapterSource) scope.pollScope.resolver.resolve(new KodeinTypeRef(Objects.requireNonNull(TypeRefFactory.createTypeRef(new ChapterSourceResolverToken(0).superType)), ChapterSource.class), null));
            }
            // Needs only the Context; the scope is checked for null and otherwise unused.
            case 8: {
                ((ScopeHolder) input).getClass();
                return new OfflineStore(this.context);
            }
            // requireNonNull throws NullPointerException if getCacheDir returns null, so no
            // CacheDirectory is built without a folder.
            case 9: {
                ((ScopeHolder) input).getClass();
                return new CacheDirectory(Objects.requireNonNull(this.context.getCacheDir()));
            }
            // Needs only the Context, like kind 8.
            case 10: {
                ((ScopeHolder) input).getClass();
                return new ProgressClock(this.context);
            }
            // Kind 11 hands the builder to registerCoreBindings and returns its Unit result.
            case 11:
                return registerCoreBindings(input);
            // The ComponentName names AudioService within this app's package, so the session
            // connection targets that service.
            case 12: {
                ((ScopeHolder) input).getClass();
                resolved = new MediaSessionConnection(this.context, new ComponentName(this.context, AudioService.class));
                return resolved;
            }
            // The input is a Resolver, as the SimpleBinding in registerCoreBindings supplies it.
            // "audio" is the platform's service name for AudioManager; getClass throws if the
            // service comes back null, and the cast expects an AudioManager.
            case 13: {
                ((Resolver) input).getClass();
                Object systemService = this.context.getSystemService("audio");
                systemService.getClass();
                return (AudioManager) systemService;
            }
            // Builds the video cache: it opens DatabaseHelper with the name AndroidVideoCache.db,
            // picks a base folder, appends video-cache, and wraps the folder, locator, budget,
            // helper and marker in a ResourceHolder that becomes the sole input to VideoCache.
            case 14: {
                ((ScopeHolder) input).getClass();
                Object sharedLock = DatabaseHelper.sharedLock;
                Context context = this.context;
                // Arguments are the Context, the database name, null and 1, passed through
                // unchanged.
                DatabaseHelper helper = new DatabaseHelper(context, "AndroidVideoCache.db", null, 1);
                CacheLog logger = CacheLoggers.logger;
                // cacheDir stays null until one of the three sources below yields a folder;
                // storageState starts empty so that, if getExternalStorageState throws
                // NullPointerException, the mounted check fails and external storage is skipped.
                File cacheDir = null;
                String storageState = "";
                try {
                    storageState = Environment.getExternalStorageState();
                } catch (NullPointerException e) {
                }
                // Prefer the app's cache folder on mounted external storage, then the internal cache
                if ("mounted".equals(storageState)) {
                    // For a package named pkg this builds <external>/Android/data/pkg/cache. An
                    // existing folder is used as is, a missing one is created with mkdirs, and a
                    // failed mkdirs only logs a warning and leaves cacheDir null.
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    File androidDir = new File(externalStorageDirectory, "Android");
                    File dataDir = new File(androidDir, "data");
                    String packageName = context.getPackageName();
                    File packageDir = new File(dataDir, packageName);
                    File externalCacheDir = new File(packageDir, "cache");
                    if (!externalCacheDir.exists() && !externalCacheDir.mkdirs()) {
                        logger.warn("Unable to create external cache directory");
                    } else {
                        cacheDir = externalCacheDir;
                    }
                }
                // Fallback when storage is not mounted or the external folder could not be made.
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                }
                // Last resort when getCacheDir also returns null: for package pkg the path is
                // /data/data/pkg/cache/, wrapped in a File without creating the folder.
                if (cacheDir == null) {
                    String absolutePath = "/data/data/" + context.getPackageName() + "/cache/";
                    logger.warn("Can't define system cache directory! '" + absolutePath + "%s' will be used.");
                    cacheDir = new File(absolutePath);
                }
                // Each choice above ends in a video-cache subfolder, for example
                // /data/data/pkg/cache/video-cache in the last-resort case.
                File cacheDir1 = new File(cacheDir, "video-cache");
                new SizeBudget(536870912L);
                ServiceLocator locator = new ServiceLocator(0);
                EmptyMarker storage = new EmptyMarker(14);
                SizeBudget sizeBudget = new SizeBudget(20971520L);
                // Argument order is folder, locator, the SizeBudget built from 20971520L, database
                // helper, then the EmptyMarker.
                ResourceHolder box = new ResourceHolder(cacheDir1, locator, sizeBudget, helper, storage);
                return new VideoCache(box);
            }
            // The input is a Bundle and there is no null guard: SafeFileNames.create makes a
            // NavigationController for the Context, and restore receives the Bundle as given, so a
            // null Bundle reaches restore unchanged.
            case 15: {
                Bundle savedInstanceState = (Bundle) input;
                NavigationController nav = SafeFileNames.create(this.context);
                nav.restore(savedInstanceState);
                return nav;
            }
            // Kind 16 hands the builder to registerExtraBindings and returns its Unit result.
            case 16:
                return registerExtraBindings(input);
            // Kind 17 builds a PlayerFactory from the Context; registerExtraBindings binds it
            // under the PlayerFactory key.
            case 17: {
                ((ScopeHolder) input).getClass();
                resolved = new PlayerFactory(this.context);
                return resolved;
            }
            // Any kind not listed, such as 18 or -1, lands here: the Context and the input, cast
            // to yads.b05, go to yads.pj4.a and its result is returned; any other input type
            // throws ClassCastException.
            default:
                return yads.pj4.a(this.context, (yads.b05) input);
        }
    }
}
