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
import fenbenor.me.framework.SignatureChecker;
import fenbenor.me.offline.DownloadedStoryStorage;
import fenbenor.me.repository.search.PersistentRecentSearchStore;

/**
 * Registers dependency bindings into a module scope, or builds a single dependency,
 * depending on {@code kind}.
 */
public final class DependencyFactory implements Function1 {
    /**
     * Selects what invoke() does. Kinds 0, 11 and 16 register bindings into a module scope, and 15
     * restores a registry from a Bundle. Every other kind builds one object, and any value without
     * its own case falls through to the default branch, which returns a VideoPlayerFactory.
     */
    public final int kind;
    /**
     * Stored once and handed to every object this instance builds and to every nested
     * DependencyFactory it creates, so all of them share the same Context.
     */
    public final Context context;

    /**
     * Construction only stores the two values; nothing is resolved or built until invoke() runs.
     */
    public DependencyFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Registration body for kind 11, covering the audio and trailer bindings. The input must be a
     * non-null ModuleScope: getClass() throws NullPointerException on null, and the cast throws
     * ClassCastException for any other ModuleRegistry.
     */
    private final Object registerCoreDependencies(Object input) {
        ModuleRegistry registry = (ModuleRegistry) input;
        // Used only as a null guard; the returned class is discarded.
        registry.getClass();
        ClassTypeWrapper key = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new DbEntryHolder(0).value)), DbEntry.class);
        ModuleScope moduleScope = (ModuleScope) registry;
        ServiceFactory3 serviceFactory1 = new ServiceFactory3(21);
        ScopeRef scopeRef;
        // This scopeRef is captured once and reused by every binding in this method, so all of
        // them land in the same module scope.
        Binding binding = new BindingDef(new MediaDelegate(25), scopeRef = moduleScope.scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new AudioPlayerKey(0).value)), AudioPlayer.class), null, serviceFactory1);
        Registrar registrar = moduleScope.registrar;
        // First of two AudioPlayer providers whose request type is DbEntry; this one is registered
        // with no qualifier.
        BindingRequest request = new BindingRequest(scopeRef, binding.build(), key, null);
        // The module's tag goes with every explicit register() call, just as bind() would apply
        // it.
        String tag = moduleScope.tag;
        registrar.register(request, binding, tag);
        ClassTypeWrapper key1 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new DbEntryHolder2(0).value)), DbEntry.class);
        ServiceFactory3 serviceFactory2 = new ServiceFactory3(25);
        Binding binding1 = new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new AudioPlayerHolder(0).value)), AudioPlayer.class), null, serviceFactory2);
        // This second AudioPlayer provider also uses DbEntry as the request type, but it uses a
        // different key token and the "trailer" qualifier. The qualifier is what separates it from
        // the unqualified one above.
        registrar.register(new BindingRequest(scopeRef, binding1.build(), key1, "trailer"), binding1, tag);
        Context context1;
        MultiLambda2 multiLambda = new MultiLambda2(context1 = this.context, 3);
        // The transform from the CallbackHolder key to the AudioFocusHelper key is bound under the
        // same "trailer" qualifier as the second AudioPlayer registration.
        moduleScope.bind(new Transform(scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CallbackHolderKey(0).value)), CallbackHolder.class), new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new AudioFocusHelperKey(0).value)), AudioFocusHelper.class), multiLambda), "trailer");
        ServiceFactory3 serviceFactory3 = new ServiceFactory3(26);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ActionTypeToken(0).value)), PlayerStore.class), null, serviceFactory3), null);
        // Kind 14 builds the video disk cache wrapped in ThemeConfig, using the same Context as
        // this instance.
        DependencyFactory dependencyFactory1 = new DependencyFactory(context1, 14);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ListAdapter(0).value)), ThemeConfig.class), null, dependencyFactory1), null);
        // Kind 12 builds a MediaBrowserWrapper aimed at AudioService.
        DependencyFactory dependencyFactory2 = new DependencyFactory(context1, 12);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new MediaBrowserWrapperKey(0).value)), MediaBrowserWrapper.class), null, dependencyFactory2), null);
        ServiceFactory3 serviceFactory4 = new ServiceFactory3(17);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new TrailerPlayerHolder(0).value)), TrailerPlayer.class), null, serviceFactory4), null);
        ServiceFactory3 serviceFactory5 = new ServiceFactory3(18);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new SectionItemKey(0).value)), SectionItem.class), null, serviceFactory5), null);
        ServiceFactory3 serviceFactory6 = new ServiceFactory3(19);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StopAudioTrailerUseCaseKey(0).value)), StopAudioTrailerUseCase.class), null, serviceFactory6), null);
        ServiceFactory3 serviceFactory7 = new ServiceFactory3(20);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new TrailerStateMapperKey(0).value)), TrailerStateMapper.class), null, serviceFactory7), null);
        DependencyFactory dependencyFactory3 = new DependencyFactory(context1, 13);
        // Kind 13 is the only provider here that goes through ProviderBinding rather than
        // BindingDef. Its case in invoke() casts the input to FactoryScope instead of ScopeArgs,
        // so the two must change together.
        moduleScope.bind(new ProviderBinding(scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new AudioManagerKey(0).value)), AudioManager.class), dependencyFactory3), null);
        ServiceFactory3 serviceFactory8 = new ServiceFactory3(22);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new SectionRecordKey(0).value)), SectionRecord.class), null, serviceFactory8), null);
        ServiceFactory3 serviceFactory9 = new ServiceFactory3(23);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CoverItemKey(0).value)), CoverItem.class), null, serviceFactory9), null);
        ServiceFactory3 serviceFactory10 = new ServiceFactory3(24);
        moduleScope.bind(new BindingDef(new MediaDelegate(25), scopeRef, new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new PaywallStateKey(0).value)), PaywallState.class), null, serviceFactory10), null);
        return Unit.INSTANCE;
    }

    /**
     * Registration body for kind 16, covering the player factory and router bindings. It has the
     * same input rules as registerCoreDependencies: non-null, and a ModuleScope.
     */
    private final Object registerSecondaryDependencies(Object input) {
        ModuleRegistry registry = (ModuleRegistry) input;
        registry.getClass();
        ServiceFactory2 serviceFactory2a = new ServiceFactory2(26);
        ModuleScope moduleScope = (ModuleScope) registry;
        MediaDelegate mediaDelegate1 = new MediaDelegate(25);
        ScopeRef scopeRef = moduleScope.scopeRef;
        ClassTypeWrapper key = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new PointTemplateKey(0).value)), PointTemplate.class);
        moduleScope.bind(new BindingDef(mediaDelegate1, scopeRef, key, null, serviceFactory2a), null);
        ServiceFactory2 serviceFactory2b = new ServiceFactory2(27);
        MediaDelegate mediaDelegate2 = new MediaDelegate(25);
        ClassTypeWrapper key2 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ArgFactoryKey(0).value)), ArgFactory.class);
        moduleScope.bind(new BindingDef(mediaDelegate2, scopeRef, key2, null, serviceFactory2b), null);
        Context context1 = this.context;
        // Kind 17 has no case of its own and reaches the default branch, which returns a
        // VideoPlayerFactory. For that reason key3 is typed VideoPlayerFactory.
        DependencyFactory dependencyFactory1 = new DependencyFactory(context1, 17);
        MediaDelegate mediaDelegate3 = new MediaDelegate(25);
        ClassTypeWrapper key3 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new SetupFactoryKey(0).value)), VideoPlayerFactory.class);
        moduleScope.bind(new BindingDef(mediaDelegate3, scopeRef, key3, null, dependencyFactory1), null);
        ServiceFactory2 serviceFactory2c = new ServiceFactory2(28);
        MediaDelegate mediaDelegate4 = new MediaDelegate(25);
        ClassTypeWrapper key4 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new JsBridgeKey(0).value)), JsBridge.class);
        moduleScope.bind(new BindingDef(mediaDelegate4, scopeRef, key4, null, serviceFactory2c), null);
        RouterBindingFactory routerFactory = new RouterBindingFactory(15);
        ClassTypeWrapper key5 =  new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new FragmentRouterKey(0).value)), FragmentRouter.class);
        ClassTypeWrapper key6 =  new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new FragmentRouterImplKey(0).value)), FragmentRouterImpl.class);
        // Maps the FragmentRouter key to the FragmentRouterImpl key through
        // RouterBindingFactory(15), with no qualifier.
        moduleScope.bind(new Transform(scopeRef, key5, key6, routerFactory), null);
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on kind. Registration kinds return Unit.INSTANCE, and builder kinds return the
     * new object. Every case except 15 throws NullPointerException on a null input, and any case
     * throws ClassCastException on an input of the wrong type.
     */
    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            // Application-wide registration. It creates builder kinds 1 through 10 of this class,
            // all sharing this Context, alongside factories from other classes.
            case 0:
                {
                    ModuleRegistry registry = (ModuleRegistry) input;
                    registry.getClass();
                    DependencyFactory dependencyFactory1 = new DependencyFactory(context, 3);
                    ModuleScope moduleScope = (ModuleScope) registry;
                    MediaDelegate mediaDelegate1 = new MediaDelegate(25);
                    ScopeRef scopeRef = moduleScope.scopeRef;
                    // Kind 3 supplies the OnboardingRepository binding through
                    // OnboardingStoreCache.
                    ClassTypeWrapper key = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ViewModelHolder(0).value)), OnboardingRepository.class);
                    moduleScope.bind(new BindingDef(mediaDelegate1, scopeRef, key, null, dependencyFactory1), null);
                    DependencyFactory dependencyFactory2 = new DependencyFactory(context, 1);
                    MediaDelegate mediaDelegate2 = new MediaDelegate(25);
                    ClassTypeWrapper key1 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new FenbenorPreferencesKey(0).value)), FenbenorPreferences.class);
                    moduleScope.bind(new BindingDef(mediaDelegate2, scopeRef, key1, null, dependencyFactory2), null);
                    CallbackHolder2 callback2 = new CallbackHolder2(19);
                    MediaDelegate mediaDelegate3 = new MediaDelegate(25);
                    ClassTypeWrapper key2 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new EpisodePaywallGateKey(0).value)), EpisodePaywallGate.class);
                    moduleScope.bind(new BindingDef(mediaDelegate3, scopeRef, key2, null, callback2), null);
                    CallbackHolder2 callback3 = new CallbackHolder2(27);
                    MediaDelegate mediaDelegate4 = new MediaDelegate(25);
                    ClassTypeWrapper key3 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new BannerStateKey(0).value)), BannerState.class);
                    moduleScope.bind(new BindingDef(mediaDelegate4, scopeRef, key3, null, callback3), null);
                    ServiceFactory3 serviceFactory1 = new ServiceFactory3(2);
                    MediaDelegate mediaDelegate5 = new MediaDelegate(25);
                    ClassTypeWrapper key4 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StoryRouterKey(0).value)), StoryRouter.class);
                    moduleScope.bind(new BindingDef(mediaDelegate5, scopeRef, key4, null, serviceFactory1), null);
                    DependencyFactory dependencyFactory3 = new DependencyFactory(context, 9);
                    MediaDelegate mediaDelegate6 = new MediaDelegate(25);
                    ClassTypeWrapper key5 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new FileHolderKey(0).value)), FileHolder.class);
                    moduleScope.bind(new BindingDef(mediaDelegate6, scopeRef, key5, null, dependencyFactory3), null);
                    // From here on, explicit register() calls take the lookup key separately from
                    // the binding. For example, the provider declared below for CatalogRepository
                    // (key7) is filed under key6, ReadingProgressStore.
                    ClassTypeWrapper key6 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ReadingProgressStoreKey(0).value)), ReadingProgressStore.class);
                    ServiceFactory3 serviceFactory2 = new ServiceFactory3(3);
                    MediaDelegate mediaDelegate7 = new MediaDelegate(25);
                    ClassTypeWrapper key7 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CatalogRepositoryKey(0).value)), CatalogRepository.class);
                    BindingDef binding1 = new BindingDef(mediaDelegate7, scopeRef, key7, null, serviceFactory2);
                    Registrar registrar = moduleScope.registrar;
                    String tag = moduleScope.tag;
                    registrar.register(new BindingRequest(scopeRef, binding1.build(), key6, null), binding1, tag);
                    ClassTypeWrapper key8 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CharacterRepositoryKey(0).value)), CharacterRepository.class);
                    ServiceFactory3 serviceFactory3 = new ServiceFactory3(4);
                    MediaDelegate mediaDelegate8 = new MediaDelegate(25);
                    ScopeRef scopeRef1 = moduleScope.scopeRef;
                    ClassTypeWrapper key9 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CharacterRepositoryImplKey(0).value)), CharacterRepositoryImpl.class);
                    BindingDef binding2 = new BindingDef(mediaDelegate8, scopeRef1, key9, null, serviceFactory3);
                    // The same pattern repeats below. The request key is one type, the binding is
                    // declared for another, no qualifier is used, and the module's tag is passed
                    // along.
                    Route2 route1 = binding2.route;
                    Route2 route2 = binding2.build();
                    registrar.register(new BindingRequest(route1, route2, key8, null), binding2, tag);
                    ClassTypeWrapper key10 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ProfileRepositoryKey(0).value)), ProfileRepository.class);
                    ServiceFactory3 serviceFactory4 = new ServiceFactory3(5);
                    MediaDelegate mediaDelegate9 = new MediaDelegate(25);
                    ScopeRef scopeRef2 = moduleScope.scopeRef;
                    ClassTypeWrapper key11 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ProfileStoreKey(0).value)), ProfileStore.class);
                    BindingDef binding3 = new BindingDef(mediaDelegate9, scopeRef2, key11, null, serviceFactory4);
                    Route2 route3 = binding3.route;
                    Route2 route4 = binding3.build();
                    registrar.register(new BindingRequest(route3, route4, key10, null), binding3, tag);
                    ServiceFactory3 serviceFactory5 = new ServiceFactory3(6);
                    MediaDelegate mediaDelegate10 = new MediaDelegate(25);
                    ScopeRef scopeRef3 = moduleScope.scopeRef;
                    // Direct CoverStore binding. The next two registrations also declare
                    // CoverStore providers, but they file them under the HistoryStore and
                    // SearchRepository keys with their own key tokens.
                    ClassTypeWrapper key12 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CoverStoreKey(0).value)), CoverStore.class);
                    moduleScope.bind(new BindingDef(mediaDelegate10, scopeRef3, key12, null, serviceFactory5), null);
                    // HistoryStore lookups are served by a provider declared for CoverStore and
                    // created through CallbackHolder2(25).
                    ClassTypeWrapper key13 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ViewRouter(0).value)), HistoryStore.class);
                    CallbackHolder2 historyCallback = new CallbackHolder2(25);
                    MediaDelegate mediaDelegate11 = new MediaDelegate(25);
                    ScopeRef scopeRef4 = moduleScope.scopeRef;
                    ClassTypeWrapper key14 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CoverStoreKey2(0).value)), CoverStore.class);
                    BindingDef binding4 = new BindingDef(mediaDelegate11, scopeRef4, key14, null, historyCallback);
                    Route2 route5 = binding4.route;
                    Route2 route6 = binding4.build();
                    registrar.register(new BindingRequest(route5, route6, key13, null), binding4, tag);
                    // SearchRepository lookups are likewise served by a CoverStore provider, this
                    // one created through ServiceFactory3(1).
                    ClassTypeWrapper key15 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new JsFactoryAdapter(0).value)), SearchRepository.class);
                    ServiceFactory3 serviceFactory6 = new ServiceFactory3(1);
                    MediaDelegate mediaDelegate12 = new MediaDelegate(25);
                    ScopeRef scopeRef5 = moduleScope.scopeRef;
                    ClassTypeWrapper key16 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CoverStoreKey3(0).value)), CoverStore.class);
                    BindingDef binding5 = new BindingDef(mediaDelegate12, scopeRef5, key16, null, serviceFactory6);
                    Route2 route7 = binding5.route;
                    Route2 route8 = binding5.build();
                    registrar.register(new BindingRequest(route7, route8, key15, null), binding5, tag);
                    ClassTypeWrapper key17 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new RecentSearchesSourceKey(0).value)), RecentSearchesSource.class);
                    // Kind 10 builds RecentSearchesStore from the Context; it is filed under the
                    // RecentSearchesSource key.
                    DependencyFactory dependencyFactory4 = new DependencyFactory(context, 10);
                    MediaDelegate mediaDelegate13 = new MediaDelegate(25);
                    ScopeRef scopeRef6 = moduleScope.scopeRef;
                    ClassTypeWrapper key18 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new RecentSearchesStoreKey(0).value)), RecentSearchesStore.class);
                    BindingDef binding6 = new BindingDef(mediaDelegate13, scopeRef6, key18, null, dependencyFactory4);
                    Route2 route9 = binding6.route;
                    Route2 route10 = binding6.build();
                    registrar.register(new BindingRequest(route9, route10, key17, null), binding6, tag);
                    ClassTypeWrapper key19 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new RecentSearchesAdapterKey(0).value)), RecentSearchesAdapter.class);
                    ServiceFactory3 serviceFactory7 = new ServiceFactory3(8);
                    MediaDelegate mediaDelegate14 = new MediaDelegate(25);
                    ScopeRef scopeRef7 = moduleScope.scopeRef;
                    ClassTypeWrapper key20 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new SearchStateStore(0).value)), PersistentRecentSearchStore.class);
                    BindingDef binding7 = new BindingDef(mediaDelegate14, scopeRef7, key20, null, serviceFactory7);
                    Route2 route11 = binding7.route;
                    Route2 route12 = binding7.build();
                    registrar.register(new BindingRequest(route11, route12, key19, null), binding7, tag);
                    // Both the request and the binding use the TimedListCache type, but they are
                    // reached through different key tokens.
                    ClassTypeWrapper key21 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new TimedListCacheKey(0).value)), TimedListCache.class);
                    ServiceFactory3 serviceFactory8 = new ServiceFactory3(9);
                    MediaDelegate mediaDelegate15 = new MediaDelegate(25);
                    ScopeRef scopeRef8 = moduleScope.scopeRef;
                    ClassTypeWrapper key22 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new TimedListCacheKey2(0).value)), TimedListCache.class);
                    BindingDef binding8 = new BindingDef(mediaDelegate15, scopeRef8, key22, null, serviceFactory8);
                    Route2 route13 = binding8.route;
                    Route2 route14 = binding8.build();
                    registrar.register(new BindingRequest(route13, route14, key21, null), binding8, tag);
                    ServiceFactory3 serviceFactory9 = new ServiceFactory3(10);
                    MediaDelegate mediaDelegate16 = new MediaDelegate(25);
                    ScopeRef scopeRef9 = moduleScope.scopeRef;
                    ClassTypeWrapper key23 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new AppServiceKey(0).value)), AppService.class);
                    moduleScope.bind(new BindingDef(mediaDelegate16, scopeRef9, key23, null, serviceFactory9), null);
                    ClassTypeWrapper key24 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StoriesRepositoryKey(0).value)), StoriesRepository.class);
                    ServiceFactory3 serviceFactory10 = new ServiceFactory3(11);
                    MediaDelegate mediaDelegate17 = new MediaDelegate(25);
                    ScopeRef scopeRef10 = moduleScope.scopeRef;
                    ClassTypeWrapper key25 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ParseStoryRepositoryKey(0).value)), ParseStoryRepository.class);
                    BindingDef binding9 = new BindingDef(mediaDelegate17, scopeRef10, key25, null, serviceFactory10);
                    Route2 route15 = binding9.route;
                    Route2 route16 = binding9.build();
                    registrar.register(new BindingRequest(route15, route16, key24, null), binding9, tag);
                    ClassTypeWrapper key26 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new PromoRepositoryKey(0).value)), PromoRepository.class);
                    ServiceFactory3 serviceFactory11 = new ServiceFactory3(12);
                    MediaDelegate mediaDelegate18 = new MediaDelegate(25);
                    ScopeRef scopeRef11 = moduleScope.scopeRef;
                    ClassTypeWrapper key27 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new PromoStoreKey(0).value)), PromoStore.class);
                    BindingDef binding10 = new BindingDef(mediaDelegate18, scopeRef11, key27, null, serviceFactory11);
                    Route2 route17 = binding10.route;
                    Route2 route18 = binding10.build();
                    registrar.register(new BindingRequest(route17, route18, key26, null), binding10, tag);
                    ClassTypeWrapper key28 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ReaderSettingsKey(0).value)), ReaderSettings.class);
                    CallbackHolder2 callback4 = new CallbackHolder2(8);
                    MediaDelegate mediaDelegate19 = new MediaDelegate(25);
                    ScopeRef scopeRef12 = moduleScope.scopeRef;
                    ClassTypeWrapper key29 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ReaderSettingsStoreKey(0).value)), ReaderSettingsStore.class);
                    BindingDef binding11 = new BindingDef(mediaDelegate19, scopeRef12, key29, null, callback4);
                    Route2 route19 = binding11.route;
                    Route2 route20 = binding11.build();
                    registrar.register(new BindingRequest(route19, route20, key28, null), binding11, tag);
                    CallbackHolder2 callback5 = new CallbackHolder2(9);
                    MediaDelegate mediaDelegate20 = new MediaDelegate(25);
                    ScopeRef scopeRef13 = moduleScope.scopeRef;
                    ClassTypeWrapper key30 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StorySuggestionResolverKey(0).value)), StorySuggestionResolver.class);
                    moduleScope.bind(new BindingDef(mediaDelegate20, scopeRef13, key30, null, callback5), null);
                    ClassTypeWrapper key31 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ChapterSourceKey(0).value)), ChapterSource.class);
                    CallbackHolder2 callback6 = new CallbackHolder2(10);
                    MediaDelegate mediaDelegate21 = new MediaDelegate(25);
                    ScopeRef scopeRef14 = moduleScope.scopeRef;
                    ClassTypeWrapper key32 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ChapterSourceImplKey(0).value)), ChapterSourceImpl.class);
                    BindingDef binding12 = new BindingDef(mediaDelegate21, scopeRef14, key32, null, callback6);
                    Route2 route21 = binding12.route;
                    Route2 route22 = binding12.build();
                    registrar.register(new BindingRequest(route21, route22, key31, null), binding12, tag);
                    ClassTypeWrapper key33 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ChapterRepositoryKey(0).value)), ChapterRepository.class);
                    CallbackHolder2 callback7 = new CallbackHolder2(11);
                    MediaDelegate mediaDelegate22 = new MediaDelegate(25);
                    ScopeRef scopeRef15 = moduleScope.scopeRef;
                    ClassTypeWrapper key34 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ChapterStoreKey(0).value)), ChapterStore.class);
                    BindingDef binding13 = new BindingDef(mediaDelegate22, scopeRef15, key34, null, callback7);
                    Route2 route23 = binding13.route;
                    Route2 route24 = binding13.build();
                    registrar.register(new BindingRequest(route23, route24, key33, null), binding13, tag);
                    CallbackHolder2 callback8 = new CallbackHolder2(12);
                    MediaDelegate mediaDelegate23 = new MediaDelegate(25);
                    ScopeRef scopeRef16 = moduleScope.scopeRef;
                    ClassTypeWrapper key35 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new PremiumStatusManagerKey(0).value)), PremiumStatusManager.class);
                    moduleScope.bind(new BindingDef(mediaDelegate23, scopeRef16, key35, null, callback8), null);
                    // Kind 2 reads BuildFlags.enabled each time it runs and returns either an
                    // InAppBillingManager or a NoopBillingManager. Either way, the result is filed
                    // under the BillingController key.
                    ClassTypeWrapper key36 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new BillingControllerKey(0).value)), BillingController.class);
                    DependencyFactory dependencyFactory5 = new DependencyFactory(context, 2);
                    MediaDelegate mediaDelegate24 = new MediaDelegate(25);
                    ScopeRef scopeRef17 = moduleScope.scopeRef;
                    ClassTypeWrapper key37 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new BillingControllerKey2(0).value)), BillingController.class);
                    BindingDef binding14 = new BindingDef(mediaDelegate24, scopeRef17, key37, null, dependencyFactory5);
                    Route2 route25 = binding14.route;
                    Route2 route26 = binding14.build();
                    registrar.register(new BindingRequest(route25, route26, key36, null), binding14, tag);
                    CallbackHolder2 callback9 = new CallbackHolder2(13);
                    MediaDelegate mediaDelegate25 = new MediaDelegate(25);
                    ScopeRef scopeRef18 = moduleScope.scopeRef;
                    ClassTypeWrapper key38 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new AdManagerKey(0).value)), AdManager.class);
                    moduleScope.bind(new BindingDef(mediaDelegate25, scopeRef18, key38, null, callback9), null);
                    CallbackHolder2 callback10 = new CallbackHolder2(14);
                    MediaDelegate mediaDelegate26 = new MediaDelegate(25);
                    ClassTypeWrapper key39 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CoverAbTestManagerKey(0).value)), CoverAbTestManager.class);
                    moduleScope.bind(new BindingDef(mediaDelegate26, moduleScope.scopeRef, key39, null, callback10), null);
                    ClassTypeWrapper key40 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new AdConfigKey(0).value)), AdConfig.class);
                    CallbackHolder2 callback11 = new CallbackHolder2(15);
                    MediaDelegate mediaDelegate27 = new MediaDelegate(25);
                    ScopeRef scopeRef19 = moduleScope.scopeRef;
                    ClassTypeWrapper key41 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new AdLoaderKey(0).value)), AdLoader.class);
                    BindingDef binding15 = new BindingDef(mediaDelegate27, scopeRef19, key41, null, callback11);
                    Route2 route27 = binding15.route;
                    Route2 route28 = binding15.build();
                    registrar.register(new BindingRequest(route27, route28, key40, null), binding15, tag);
                    ClassTypeWrapper key42 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CoverPreloaderKey(0).value)), CoverPreloader.class);
                    CallbackHolder2 callback12 = new CallbackHolder2(16);
                    MediaDelegate mediaDelegate28 = new MediaDelegate(25);
                    ScopeRef scopeRef20 = moduleScope.scopeRef;
                    ClassTypeWrapper key43 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CoverVariantFetcherKey(0).value)), CoverVariantFetcher.class);
                    BindingDef binding16 = new BindingDef(mediaDelegate28, scopeRef20, key43, null, callback12);
                    Route2 route29 = binding16.route;
                    Route2 route30 = binding16.build();
                    registrar.register(new BindingRequest(route29, route30, key42, null), binding16, tag);
                    ClassTypeWrapper key44 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StoriesFeedKey(0).value)), StoriesFeed.class);
                    CallbackHolder2 callback13 = new CallbackHolder2(17);
                    MediaDelegate mediaDelegate29 = new MediaDelegate(25);
                    ScopeRef scopeRef21 = moduleScope.scopeRef;
                    ClassTypeWrapper key45 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new CoverPrefetcherKey(0).value)), CoverPrefetcher.class);
                    BindingDef binding17 = new BindingDef(mediaDelegate29, scopeRef21, key45, null, callback13);
                    Route2 route31 = binding17.route;
                    Route2 route32 = binding17.build();
                    registrar.register(new BindingRequest(route31, route32, key44, null), binding17, tag);
                    CallbackHolder2 callback14 = new CallbackHolder2(18);
                    MediaDelegate mediaDelegate30 = new MediaDelegate(25);
                    ScopeRef scopeRef22 = moduleScope.scopeRef;
                    ClassTypeWrapper key46 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ApiClientTypeKey(0).value)), ApiClient.class);
                    moduleScope.bind(new BindingDef(mediaDelegate30, scopeRef22, key46, null, callback14), null);
                    CallbackHolder2 signatureCallback = new CallbackHolder2(20);
                    MediaDelegate signatureDelegate = new MediaDelegate(25);
                    ScopeRef signatureScopeRef = moduleScope.scopeRef;
                    ClassTypeWrapper key47 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new SignatureCheckerKey(0).value)), SignatureChecker.class);
                    moduleScope.bind(new BindingDef(signatureDelegate, signatureScopeRef, key47, null, signatureCallback), null);
                    // Kind 4 resolves FenbenorPreferences, ApiClient and SignatureChecker; all three
                    // types are bound in this case.
                    DependencyFactory dependencyFactory6 = new DependencyFactory(context, 4);
                    MediaDelegate mediaDelegate31 = new MediaDelegate(25);
                    ScopeRef scopeRef23 = moduleScope.scopeRef;
                    ClassTypeWrapper key48 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new OneSignalInstallationSyncKey(0).value)), OneSignalInstallationSync.class);
                    moduleScope.bind(new BindingDef(mediaDelegate31, scopeRef23, key48, null, dependencyFactory6), null);
                    CallbackHolder2 callback15 = new CallbackHolder2(21);
                    MediaDelegate mediaDelegate32 = new MediaDelegate(25);
                    ScopeRef scopeRef24 = moduleScope.scopeRef;
                    ClassTypeWrapper key49 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new SchemeHandlerKey(0).value)), SchemeHandler.class);
                    moduleScope.bind(new BindingDef(mediaDelegate32, scopeRef24, key49, null, callback15), null);
                    CallbackHolder2 callback16 = new CallbackHolder2(22);
                    MediaDelegate mediaDelegate33 = new MediaDelegate(25);
                    ScopeRef scopeRef25 = moduleScope.scopeRef;
                    ClassTypeWrapper key50 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new OfferResolverKey(0).value)), OfferResolver.class);
                    moduleScope.bind(new BindingDef(mediaDelegate33, scopeRef25, key50, null, callback16), null);
                    CallbackHolder2 callback17 = new CallbackHolder2(23);
                    MediaDelegate mediaDelegate34 = new MediaDelegate(25);
                    ScopeRef scopeRef26 = moduleScope.scopeRef;
                    ClassTypeWrapper key51 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ChapterPrefetcherKey(0).value)), ChapterPrefetcher.class);
                    moduleScope.bind(new BindingDef(mediaDelegate34, scopeRef26, key51, null, callback17), null);
                    CallbackHolder2 callback18 = new CallbackHolder2(24);
                    MediaDelegate mediaDelegate35 = new MediaDelegate(25);
                    ScopeRef scopeRef27 = moduleScope.scopeRef;
                    ClassTypeWrapper key52 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new PasswordAdapterKey(0).value)), PasswordAdapter.class);
                    moduleScope.bind(new BindingDef(mediaDelegate35, scopeRef27, key52, null, callback18), null);
                    // Kind 5 resolves PremiumStatusManager, StoryRouter and FenbenorPreferences; all
                    // three types are bound in this case.
                    DependencyFactory dependencyFactory7 = new DependencyFactory(context, 5);
                    MediaDelegate mediaDelegate36 = new MediaDelegate(25);
                    ScopeRef scopeRef28 = moduleScope.scopeRef;
                    ClassTypeWrapper key53 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new PaymentCompletionHandlerKey(0).value)), PaymentCompletionHandler.class);
                    moduleScope.bind(new BindingDef(mediaDelegate36, scopeRef28, key53, null, dependencyFactory7), null);
                    CallbackHolder2 callback19 = new CallbackHolder2(26);
                    ScopeRef scopeRef29 = moduleScope.scopeRef;
                    ClassTypeWrapper key54 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new DiscountBannerKey(0).value)), DiscountBanner.class);
                    // ProviderBinding takes no MediaDelegate, unlike every BindingDef in this
                    // case.
                    moduleScope.bind(new ProviderBinding(scopeRef29, key54, callback19), null);
                    FragmentBindingFactory paymentFactory = new FragmentBindingFactory(2);
                    ClassTypeWrapper key55 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new FragmentFactory(0).value)), Fragment.class);
                    ClassTypeWrapper key56 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new PaymentViewModelKey(0).value)), PaymentViewModel.class);
                    // Maps the Fragment key to the PaymentViewModel key through
                    // FragmentBindingFactory(2), in the same scope as the DiscountBanner binding.
                    moduleScope.bind(new Transform(scopeRef29, key55, key56, paymentFactory), null);
                    // Kind 6 builds ManagerOptions from FenbenorPreferences and the Context; kind 2
                    // in turn resolves ManagerOptions.
                    DependencyFactory dependencyFactory8 = new DependencyFactory(context, 6);
                    MediaDelegate mediaDelegate37 = new MediaDelegate(25);
                    ScopeRef scopeRef30 = moduleScope.scopeRef;
                    ClassTypeWrapper key57 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ManagerOptionsKey(0).value)), ManagerOptions.class);
                    moduleScope.bind(new BindingDef(mediaDelegate37, scopeRef30, key57, null, dependencyFactory8), null);
                    // Kind 7 resolves StoriesRepository, ChapterSource and ChapterRepository, all
                    // bound earlier in this case.
                    DependencyFactory dependencyFactory9 = new DependencyFactory(context, 7);
                    MediaDelegate mediaDelegate38 = new MediaDelegate(25);
                    ScopeRef scopeRef31 = moduleScope.scopeRef;
                    ClassTypeWrapper key58 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new DownloadedStoryStorageKey(0).value)), DownloadedStoryStorage.class);
                    moduleScope.bind(new BindingDef(mediaDelegate38, scopeRef31, key58, null, dependencyFactory9), null);
                    DependencyFactory dependencyFactory10 = new DependencyFactory(context, 8);
                    MediaDelegate mediaDelegate39 = new MediaDelegate(25);
                    ScopeRef scopeRef32 = moduleScope.scopeRef;
                    ClassTypeWrapper key59 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StoryCacheStoreKey(0).value)), StoryCacheStore.class);
                    moduleScope.bind(new BindingDef(mediaDelegate39, scopeRef32, key59, null, dependencyFactory10), null);
                    CallbackHolder2 toastCallback = new CallbackHolder2(28);
                    MediaDelegate mediaDelegate40 = new MediaDelegate(25);
                    ScopeRef scopeRef33 = moduleScope.scopeRef;
                    ClassTypeWrapper key60 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new DownloadToastViewModelKey(0).value)), DownloadToastViewModel.class);
                    moduleScope.bind(new BindingDef(mediaDelegate40, scopeRef33, key60, null, toastCallback), null);
                    CallbackHolder2 styleCallback = new CallbackHolder2(29);
                    MediaDelegate mediaDelegate41 = new MediaDelegate(25);
                    ScopeRef scopeRef34 = moduleScope.scopeRef;
                    ClassTypeWrapper key61 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StyleConfigKey(0).value)), StyleConfig.class);
                    moduleScope.bind(new BindingDef(mediaDelegate41, scopeRef34, key61, null, styleCallback), null);
                    ServiceFactory3 serviceFactory12 = new ServiceFactory3(0);
                    MediaDelegate mediaDelegate42 = new MediaDelegate(25);
                    ScopeRef scopeRef35 = moduleScope.scopeRef;
                    ClassTypeWrapper key62 = new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ThemeAdapterKey(0).value)), ThemeAdapter.class);
                    moduleScope.bind(new BindingDef(mediaDelegate42, scopeRef35, key62, null, serviceFactory12), null);
                    return Unit.INSTANCE;
                }
            // The ScopeArgs input is checked for null but otherwise unused; only the Context feeds
            // FenbenorPreferences.
            case 1:
                {
                    ((ScopeArgs) input).getClass();
                    return new FenbenorPreferences(context);
                }
            case 2:
                {
                    ScopeArgs args = (ScopeArgs) input;
                    args.getClass();
                    Input resolverInput = args.input;
                    Object result;
                    // When the flag is off, nothing is resolved. The no-op path therefore does not
                    // touch the four dependencies used by the in-app manager.
                    if (BuildFlags.enabled) {
                        FenbenorPreferences fenbenorPreferences = (FenbenorPreferences) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new FenbenorPreferencesKey2(0).value)), FenbenorPreferences.class), null);
                        CoverAbTestManager coverAbTestManager = (CoverAbTestManager) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new AnalyticsKey(0).value)), CoverAbTestManager.class), null);
                        StoriesRepository storiesRepository = (StoriesRepository) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StoriesRepositoryKey2(0).value)), StoriesRepository.class), null);
                        ManagerOptions managerOptions = (ManagerOptions) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ManagerOptionsKey2(0).value)), ManagerOptions.class), null);
                        // this.context holds the same value as the local context read at the top
                        // of invoke().
                        Context context2 = this.context;
                        result = new InAppBillingManager(context2, fenbenorPreferences, coverAbTestManager, storiesRepository, managerOptions);
                    } else {
                        result = new NoopBillingManager();
                    }
                    return result;
                }
            case 3:
                {
                    ((ScopeArgs) input).getClass();
                    // The store comes from OnboardingStoreCache.INSTANCE rather than from a
                    // constructor call in this class.
                    return OnboardingStoreCache.INSTANCE.getOrCreateStore(context);
                }
            case 4:
                {
                    ScopeArgs args = (ScopeArgs) input;
                    args.getClass();
                    Input resolverInput = args.input;
                    FenbenorPreferences fenbenorPreferences = (FenbenorPreferences) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new FenbenorPreferencesKey3(0).value)), FenbenorPreferences.class), null);
                    ApiClient apiClient = (ApiClient) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ApiClientKey(0).value)), ApiClient.class), null);
                    SignatureChecker signatureChecker = (SignatureChecker) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new SignatureCheckerKey2(0).value)), SignatureChecker.class), null);
                    return new OneSignalInstallationSync(context, fenbenorPreferences, apiClient, signatureChecker);
                }
            case 5:
                {
                    ScopeArgs args = (ScopeArgs) input;
                    args.getClass();
                    // A new SubscriptionPaymentManager is created on every call; it is not taken
                    // from the resolver like the other arguments.
                    SubscriptionPaymentManager subscriptionPaymentManager = new SubscriptionPaymentManager();
                    Input resolverInput = args.input;
                    PremiumStatusManager premiumStatusManager = (PremiumStatusManager) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new PremiumStatusManagerKey2(0).value)), PremiumStatusManager.class), null);
                    StoryRouter storyRouter = (StoryRouter) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StoryRouterKey2(0).value)), StoryRouter.class), null);
                    FenbenorPreferences fenbenorPreferences = (FenbenorPreferences) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new FenbenorPreferencesKey4(0).value)), FenbenorPreferences.class), null);
                    Context context2 = this.context;
                    return new PaymentCompletionHandler(subscriptionPaymentManager, premiumStatusManager, storyRouter, context2, fenbenorPreferences);
                }
            case 6:
                {
                    ScopeArgs args = (ScopeArgs) input;
                    args.getClass();
                    // Only FenbenorPreferences comes from the resolver; the Context is this
                    // instance's.
                    FenbenorPreferences fenbenorPreferences = (FenbenorPreferences) args.input.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new FenbenorPreferencesKey5(0).value)), FenbenorPreferences.class), null);
                    return new ManagerOptions(fenbenorPreferences, context);
                }
            case 7:
                {
                    ScopeArgs args = (ScopeArgs) input;
                    args.getClass();
                    Input resolverInput = args.input;
                    // All three dependencies are resolved before the storage is constructed, so a
                    // failed resolution means no DownloadedStoryStorage is built.
                    StoriesRepository storiesRepository = (StoriesRepository) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new StoriesRepositoryKey3(0).value)), StoriesRepository.class), null);
                    ChapterSource chapterSource = (ChapterSource) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ChapterSourceKey2(0).value)), ChapterSource.class), null);
                    ChapterRepository chapterRepository = (ChapterRepository) resolverInput.resolver.resolve(new ClassTypeWrapper(Objects.requireNonNull(ClassLookup.find(new ChapterRepositoryKey2(0).value)), ChapterRepository.class), null);
                    return new DownloadedStoryStorage(context, storiesRepository, chapterSource, chapterRepository);
                }
            case 8:
                {
                    ((ScopeArgs) input).getClass();
                    return new StoryCacheStore(context);
                }
            case 9:
                {
                    ((ScopeArgs) input).getClass();
                    // getCacheDir() is used as is: requireNonNull throws NullPointerException if
                    // it returns null. Kind 14, by contrast, falls back to a fixed path.
                    File cacheDir = context.getCacheDir();
                    return new FileHolder(Objects.requireNonNull(cacheDir));
                }
            case 10:
                {
                    ((ScopeArgs) input).getClass();
                    return new RecentSearchesStore(context);
                }
            case 11:
                return registerCoreDependencies(input);
            case 12:
                {
                    ((ScopeArgs) input).getClass();
                    // The ComponentName pairs this app's Context with AudioService, so the browser
                    // wrapper targets that service.
                    ComponentName name = new ComponentName(context, AudioService.class);
                    return new MediaBrowserWrapper(context, name);
                }
            case 13:
                {
                    ((FactoryScope) input).getClass();
                    // "audio" is the value of Context.AUDIO_SERVICE.
                    Object systemService = context.getSystemService("audio");
                    // Null guard: if no service is returned, this throws NullPointerException
                    // before the cast to AudioManager.
                    systemService.getClass();
                    return (AudioManager) systemService;
                }
            case 14:
                {
                    ((ScopeArgs) input).getClass();
                    // file stays null until a usable base directory is found. Three sources are
                    // tried in order: external app cache, internal cache, then a fixed path.
                    File file = null;
                    Context context2;
                    // Each call creates a new helper for "AndroidVideoCache.db" at version 1.
                    VideoCacheDbHelper dbHelper = new VideoCacheDbHelper(context2 = this.context, "AndroidVideoCache.db", null, 1, 0);
                    CacheLogger logger = CacheLog.logger;
                    String state = "";
                    // If this throws NullPointerException, state stays "". That fails the
                    // "mounted" check below, so external storage is skipped rather than the build
                    // failing.
                    try {
                        state = Environment.getExternalStorageState();
                    }
                    catch (NullPointerException e) {
                        // Storage state unavailable: treated as not mounted.
                    }
                    // "mounted" is the value of Environment.MEDIA_MOUNTED. The path built here is
                    // <external storage>/Android/data/<package name>/cache.
                    if ("mounted".equals(state)) {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        File androidDir = new File(externalStorageDirectory, "Android");
                        File dataDir = new File(androidDir, "data");
                        String packageName = context2.getPackageName();
                        File appDir = new File(dataDir, packageName);
                        File externalCacheDir = new File(appDir, "cache");
                        // An existing directory is used as it is, and mkdirs() runs only when the
                        // directory is missing. Only a failed mkdirs() logs a warning and leaves
                        // file null.
                        if (!externalCacheDir.exists() && !externalCacheDir.mkdirs()) {
                            logger.warn("Unable to create external cache directory");
                        } else {
                            file = externalCacheDir;
                        }
                    }
                    // Internal app cache is the second choice, reached when external storage is
                    // not mounted or the external directory could not be created.
                    if (file == null) {
                        file = context2.getCacheDir();
                    }
                    // Last resort, used only when getCacheDir() also returned null: the fixed path
                    // "/data/data/" + package name + "/cache/".
                    if (file == null) {
                        String cachePath = "/data/data/" + context2.getPackageName() + "/cache/";
                        logger.warn("Can't define system cache directory! '" + cachePath + "%s' will be used.");
                        file = new File(cachePath);
                    }
                    // Cache files go into a "video-cache" subdirectory of whichever base directory
                    // was chosen above.
                    File videoCacheDir = new File(file, "video-cache");
                    new SizeLimit(536870912L);
                    KeyGenerator keyGenerator = new KeyGenerator(2);
                    FileNameGenerator fileNameGenerator = new FileNameGenerator(15);
                    // 20971520 equals 20 × 1024 × 1024; this is the SizeLimit passed to the cache.
                    SizeLimit sizeLimit = new SizeLimit(20971520L);
                    DiskLruCacheImpl cache = new DiskLruCacheImpl(videoCacheDir, keyGenerator, sizeLimit, dbHelper, fileNameGenerator);
                    // The cache is returned wrapped in ThemeConfig, which is the type kind 14 is
                    // bound to in registerCoreDependencies.
                    return new ThemeConfig(cache);
                }
            case 15:
                {
                    // This is the only kind that takes a Bundle rather than ScopeArgs, and it has
                    // no null guard. A null Bundle therefore goes straight to restore().
                    Bundle bundle = (Bundle) input;
                    LifecycleObserverRegistry registry = TaskAwait.create(context);
                    // restore() runs before the registry is returned, so callers always receive it
                    // already restored from the bundle.
                    registry.restore(bundle);
                    return registry;
                }
            case 16:
                return registerSecondaryDependencies(input);
            // Reached by kind 17 and by any other value without its own case. A new kind therefore
            // needs a case above, or it will quietly return a VideoPlayerFactory.
            default:
                {
                    ((ScopeArgs) input).getClass();
                    return new VideoPlayerFactory(context);
                }
        }
    }
}
