/*
 * Builds the app's object graph for the Kodein DI container. One class, switched on kind, acts
 * both as module bodies that register bindings and as creator functions that build single objects.
 * Kinds 0, 11 and 16 take a DI.Builder and register Singleton, Provider, Factory and BindingDef
 * bindings. Many of those bindings use a new DependencyFactory with another kind as their creator,
 * sharing the same Context. When the container later needs such an object, it calls invoke with a
 * BindingDI, and the matching kind retrieves its own dependencies through Instance and constructs
 * the result. Kind 15 takes a Bundle instead, and any kind without its own case builds a
 * VideoPlayerFactory.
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

import org.kodein.di.DI;
import org.kodein.di.bindings.BindingDI;
import org.kodein.di.bindings.Factory;
import org.kodein.di.bindings.Provider;
import org.kodein.di.bindings.Singleton;
import org.kodein.type.TypeToken;
import org.kodein.type.TypeTokensJVMKt;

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
     * Selects the branch of invoke and is fixed at construction. Kinds 0, 11 and 16 register
     * bindings, 15 restores from a Bundle, and 1 to 10 and 12 to 14 each build one object. Any
     * other value, including the 17 used for VideoPlayerFactory, falls through to the default
     * branch.
     */
    public final int kind;
    /**
     * This Context is passed unchanged to every nested DependencyFactory created below, so all
     * creator kinds build from the same Context that the registering instance received.
     */
    public final Context context;

    /**
     * Holds no other state, so an instance can be passed as a binding creator and invoked each
     * time the container needs a new object of its kind.
     */
    public DependencyFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Used by kind 11 as a module body. It registers the audio and trailer group of bindings into
     * the builder passed as input and creates nothing itself. Each binding keeps its creator (a
     * ServiceFactory3 or a DependencyFactory with another kind) to run when the type is first
     * retrieved.
     */
    private final Object registerCoreDependencies(Object input) {
        DI.Builder registry = (DI.Builder) input;
        // Calling getClass throws a NullPointerException on a null builder, so a null input fails
        // here before any binding is registered.
        registry.getClass();
        TypeToken key = TypeTokensJVMKt.erased(DbEntry.class);
        DI.Builder moduleScope = registry;
        ServiceFactory3 serviceFactory1 = new ServiceFactory3(21);
        TypeToken scopeRef;
        // The context type read here is stored in scopeRef and reused for every later binding in
        // this method, so all of them share the builder's context type as it was at this point.
        Singleton binding = new Singleton(moduleScope.getScope(), scopeRef = moduleScope.getContextType(), moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(AudioPlayer.class), null, true, serviceFactory1);
        // The untagged DbEntry request is answered by an AudioPlayer singleton that
        // ServiceFactory3 with selector 21 creates.
        moduleScope.Bind(key, null, null).with(binding);
        TypeToken key1 = TypeTokensJVMKt.erased(DbEntry.class);
        ServiceFactory3 serviceFactory2 = new ServiceFactory3(25);
        // The second AudioPlayer singleton uses its own creator (selector 25), so the tagged and
        // untagged DbEntry bindings each hold a separate instance.
        Singleton binding1 = new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(AudioPlayer.class), null, true, serviceFactory2);
        // The "trailer" tag tells this binding apart from the untagged DbEntry binding above, so
        // both can be registered for the same type. A retrieval with the tag gets this singleton,
        // and one without the tag gets the first.
        moduleScope.Bind(key1, "trailer", null).with(binding1);
        Context context1;
        // MultiLambda2 carries this Context and its own selector 3 into the AudioFocusHelper
        // factory registered next.
        MultiLambda2 multiLambda = new MultiLambda2(context1 = this.context, 3);
        // A Factory binding runs its creator on each retrieval, with an argument of the first type
        // token (CallbackHolder), to make an AudioFocusHelper. The "trailer" string is passed here
        // too, as this Bind call's first argument.
        moduleScope.Bind("trailer", null, new Factory(scopeRef, TypeTokensJVMKt.erased(CallbackHolder.class), TypeTokensJVMKt.erased(AudioFocusHelper.class), multiLambda));
        ServiceFactory3 serviceFactory3 = new ServiceFactory3(26);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(PlayerStore.class), null, true, serviceFactory3));
        // Kind 14 builds the on-disk video cache and wraps it in ThemeConfig, so the cache
        // directory is chosen only when ThemeConfig is first retrieved.
        DependencyFactory dependencyFactory1 = new DependencyFactory(context1, 14);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(ThemeConfig.class), null, true, dependencyFactory1));
        // Kind 12 points a MediaBrowserWrapper at the AudioService component of this Context's
        // package.
        DependencyFactory dependencyFactory2 = new DependencyFactory(context1, 12);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(MediaBrowserWrapper.class), null, true, dependencyFactory2));
        ServiceFactory3 serviceFactory4 = new ServiceFactory3(17);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(TrailerPlayer.class), null, true, serviceFactory4));
        ServiceFactory3 serviceFactory5 = new ServiceFactory3(18);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(SectionItem.class), null, true, serviceFactory5));
        ServiceFactory3 serviceFactory6 = new ServiceFactory3(19);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(StopAudioTrailerUseCase.class), null, true, serviceFactory6));
        ServiceFactory3 serviceFactory7 = new ServiceFactory3(20);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(TrailerStateMapper.class), null, true, serviceFactory7));
        DependencyFactory dependencyFactory3 = new DependencyFactory(context1, 13);
        // A Provider binding runs its creator (kind 13) on every retrieval, so each request for
        // AudioManager reads the system service again instead of keeping one instance.
        moduleScope.Bind(null, null, new Provider(scopeRef, TypeTokensJVMKt.erased(AudioManager.class), dependencyFactory3));
        ServiceFactory3 serviceFactory8 = new ServiceFactory3(22);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(SectionRecord.class), null, true, serviceFactory8));
        ServiceFactory3 serviceFactory9 = new ServiceFactory3(23);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(CoverItem.class), null, true, serviceFactory9));
        ServiceFactory3 serviceFactory10 = new ServiceFactory3(24);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), TypeTokensJVMKt.erased(PaywallState.class), null, true, serviceFactory10));
        // Returns the Kotlin Unit value because a Function1 must return an object; the
        // registrations are the only effect.
        return Unit.INSTANCE;
    }

    /**
     * Used by kind 16 as a second module body. It registers the video and web group of bindings
     * and reads the builder's context type once for all of them.
     */
    private final Object registerSecondaryDependencies(Object input) {
        DI.Builder registry = (DI.Builder) input;
        // Throws a NullPointerException on a null builder before anything is registered.
        registry.getClass();
        ServiceFactory2 serviceFactory2a = new ServiceFactory2(26);
        DI.Builder moduleScope = registry;
        TypeToken scopeRef = moduleScope.getContextType();
        TypeToken key = TypeTokensJVMKt.erased(PointTemplate.class);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key, null, true, serviceFactory2a));
        ServiceFactory2 serviceFactory2b = new ServiceFactory2(27);
        TypeToken key2 = TypeTokensJVMKt.erased(ArgFactory.class);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key2, null, true, serviceFactory2b));
        Context context1 = this.context;
        // Kind 17 has no case of its own in invoke, so this creator reaches the default branch,
        // which returns a new VideoPlayerFactory.
        DependencyFactory dependencyFactory1 = new DependencyFactory(context1, 17);
        TypeToken key3 = TypeTokensJVMKt.erased(VideoPlayerFactory.class);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key3, null, true, dependencyFactory1));
        ServiceFactory2 serviceFactory2c = new ServiceFactory2(28);
        TypeToken key4 = TypeTokensJVMKt.erased(JsBridge.class);
        moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key4, null, true, serviceFactory2c));
        // The 15 here is RouterBindingFactory's own constructor argument and does not select this
        // class's kind 15.
        RouterBindingFactory routerFactory = new RouterBindingFactory(15);
        TypeToken key5 =  TypeTokensJVMKt.erased(FragmentRouter.class);
        TypeToken key6 =  TypeTokensJVMKt.erased(FragmentRouterImpl.class);
        // The Factory takes a FragmentRouter-typed argument and creates a FragmentRouterImpl on
        // each retrieval through routerFactory.
        moduleScope.Bind(null, null, new Factory(scopeRef, key5, key6, routerFactory));
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on kind. The registering kinds return Unit after filling the builder. The creator
     * kinds cast input to BindingDI, or to Bundle for kind 15, and return the new object. A wrong
     * input type throws a ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object input) {
        // Copies the fields into locals so every branch reads the same kind and Context.
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            // The main module body. It registers the repository, store, billing, ad, payment and
            // download bindings. Creators registered here are only kept; the objects are made when
            // the container first asks for their types, so other bindings can be resolved inside a
            // creator as long as they are registered somewhere in the container.
            case 0:
                {
                    DI.Builder registry = (DI.Builder) input;
                    // A null builder throws here, before any of the bindings below are added.
                    registry.getClass();
                    DependencyFactory dependencyFactory1 = new DependencyFactory(context, 3);
                    DI.Builder moduleScope = registry;
                    TypeToken scopeRef = moduleScope.getContextType();
                    TypeToken key = TypeTokensJVMKt.erased(OnboardingRepository.class);
                    // OnboardingRepository is produced by kind 3, which asks OnboardingStoreCache
                    // for a store tied to this Context.
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key, null, true, dependencyFactory1));
                    DependencyFactory dependencyFactory2 = new DependencyFactory(context, 1);
                    TypeToken key1 = TypeTokensJVMKt.erased(FenbenorPreferences.class);
                    // FenbenorPreferences comes from kind 1. Kinds 2, 4, 5 and 6 each retrieve it,
                    // so this binding must stay registered for those creators to resolve.
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key1, null, true, dependencyFactory2));
                    // CallbackHolder2 creators are told apart only by the integer passed in (19
                    // here), which selects what they build.
                    CallbackHolder2 callback2 = new CallbackHolder2(19);
                    TypeToken key2 = TypeTokensJVMKt.erased(EpisodePaywallGate.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key2, null, true, callback2));
                    CallbackHolder2 callback3 = new CallbackHolder2(27);
                    TypeToken key3 = TypeTokensJVMKt.erased(BannerState.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key3, null, true, callback3));
                    ServiceFactory3 serviceFactory1 = new ServiceFactory3(2);
                    TypeToken key4 = TypeTokensJVMKt.erased(StoryRouter.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key4, null, true, serviceFactory1));
                    // Kind 9 wraps this Context's cache directory in a FileHolder.
                    DependencyFactory dependencyFactory3 = new DependencyFactory(context, 9);
                    TypeToken key5 = TypeTokensJVMKt.erased(FileHolder.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key5, null, true, dependencyFactory3));
                    TypeToken key6 = TypeTokensJVMKt.erased(ReadingProgressStore.class);
                    ServiceFactory3 serviceFactory2 = new ServiceFactory3(3);
                    TypeToken key7 = TypeTokensJVMKt.erased(CatalogRepository.class);
                    Singleton binding1 = new Singleton(moduleScope.getScope(), scopeRef, moduleScope.getExplicitContext(), key7, null, true, serviceFactory2);
                    // Requests for ReadingProgressStore are answered with a CatalogRepository
                    // singleton, through the two-step Bind(...).with(...) form explained below.
                    moduleScope.Bind(key6, null, null).with(binding1);
                    TypeToken key8 = TypeTokensJVMKt.erased(CharacterRepository.class);
                    ServiceFactory3 serviceFactory3 = new ServiceFactory3(4);
                    TypeToken scopeRef1 = moduleScope.getContextType();
                    TypeToken key9 = TypeTokensJVMKt.erased(CharacterRepositoryImpl.class);
                    Singleton binding2 = new Singleton(moduleScope.getScope(), scopeRef1, moduleScope.getExplicitContext(), key9, null, true, serviceFactory3);
                    // The same pattern repeats below. The request key is one type, the binding is
                    // declared for another (bind<Request>() with singleton { ... }), no qualifier is used.
                    moduleScope.Bind(key8, null, null).with(binding2);
                    TypeToken key10 = TypeTokensJVMKt.erased(ProfileRepository.class);
                    ServiceFactory3 serviceFactory4 = new ServiceFactory3(5);
                    TypeToken scopeRef2 = moduleScope.getContextType();
                    TypeToken key11 = TypeTokensJVMKt.erased(ProfileStore.class);
                    Singleton binding3 = new Singleton(moduleScope.getScope(), scopeRef2, moduleScope.getExplicitContext(), key11, null, true, serviceFactory4);
                    moduleScope.Bind(key10, null, null).with(binding3);
                    ServiceFactory3 serviceFactory5 = new ServiceFactory3(6);
                    TypeToken scopeRef3 = moduleScope.getContextType();
                    TypeToken key12 = TypeTokensJVMKt.erased(CoverStore.class);
                    // CoverStore is also bound directly here. This singleton, the HistoryStore
                    // binding and the SearchRepository binding below each create their own
                    // CoverStore-typed instance, with creators 6, 25 and 1, so the three requests
                    // do not share one object.
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef3, moduleScope.getExplicitContext(), key12, null, true, serviceFactory5));
                    TypeToken key13 = TypeTokensJVMKt.erased(HistoryStore.class);
                    CallbackHolder2 historyCallback = new CallbackHolder2(25);
                    TypeToken scopeRef4 = moduleScope.getContextType();
                    TypeToken key14 = TypeTokensJVMKt.erased(CoverStore.class);
                    Singleton binding4 = new Singleton(moduleScope.getScope(), scopeRef4, moduleScope.getExplicitContext(), key14, null, true, historyCallback);
                    moduleScope.Bind(key13, null, null).with(binding4);
                    TypeToken key15 = TypeTokensJVMKt.erased(SearchRepository.class);
                    ServiceFactory3 serviceFactory6 = new ServiceFactory3(1);
                    TypeToken scopeRef5 = moduleScope.getContextType();
                    TypeToken key16 = TypeTokensJVMKt.erased(CoverStore.class);
                    Singleton binding5 = new Singleton(moduleScope.getScope(), scopeRef5, moduleScope.getExplicitContext(), key16, null, true, serviceFactory6);
                    moduleScope.Bind(key15, null, null).with(binding5);
                    TypeToken key17 = TypeTokensJVMKt.erased(SearchHistorySource.class);
                    // Kind 10 builds a RecentSearchesStore from this Context; it is served for the
                    // SearchHistorySource request.
                    DependencyFactory dependencyFactory4 = new DependencyFactory(context, 10);
                    TypeToken scopeRef6 = moduleScope.getContextType();
                    TypeToken key18 = TypeTokensJVMKt.erased(RecentSearchesStore.class);
                    Singleton binding6 = new Singleton(moduleScope.getScope(), scopeRef6, moduleScope.getExplicitContext(), key18, null, true, dependencyFactory4);
                    moduleScope.Bind(key17, null, null).with(binding6);
                    TypeToken key19 = TypeTokensJVMKt.erased(RecentSearchesAdapter.class);
                    ServiceFactory3 serviceFactory7 = new ServiceFactory3(8);
                    TypeToken scopeRef7 = moduleScope.getContextType();
                    TypeToken key20 = TypeTokensJVMKt.erased(PersistentRecentSearchStore.class);
                    Singleton binding7 = new Singleton(moduleScope.getScope(), scopeRef7, moduleScope.getExplicitContext(), key20, null, true, serviceFactory7);
                    moduleScope.Bind(key19, null, null).with(binding7);
                    TypeToken key21 = TypeTokensJVMKt.erased(TimedListCache.class);
                    ServiceFactory3 serviceFactory8 = new ServiceFactory3(9);
                    TypeToken scopeRef8 = moduleScope.getContextType();
                    TypeToken key22 = TypeTokensJVMKt.erased(TimedListCache.class);
                    Singleton binding8 = new Singleton(moduleScope.getScope(), scopeRef8, moduleScope.getExplicitContext(), key22, null, true, serviceFactory8);
                    // TimedListCache is both the requested and the created type, so this two-step
                    // form behaves like a direct singleton binding.
                    moduleScope.Bind(key21, null, null).with(binding8);
                    ServiceFactory3 serviceFactory9 = new ServiceFactory3(10);
                    TypeToken scopeRef9 = moduleScope.getContextType();
                    TypeToken key23 = TypeTokensJVMKt.erased(AppService.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef9, moduleScope.getExplicitContext(), key23, null, true, serviceFactory9));
                    TypeToken key24 = TypeTokensJVMKt.erased(StoriesRepository.class);
                    ServiceFactory3 serviceFactory10 = new ServiceFactory3(11);
                    TypeToken scopeRef10 = moduleScope.getContextType();
                    TypeToken key25 = TypeTokensJVMKt.erased(ParseStoryRepository.class);
                    Singleton binding9 = new Singleton(moduleScope.getScope(), scopeRef10, moduleScope.getExplicitContext(), key25, null, true, serviceFactory10);
                    moduleScope.Bind(key24, null, null).with(binding9);
                    TypeToken key26 = TypeTokensJVMKt.erased(PromoRepository.class);
                    ServiceFactory3 serviceFactory11 = new ServiceFactory3(12);
                    TypeToken scopeRef11 = moduleScope.getContextType();
                    TypeToken key27 = TypeTokensJVMKt.erased(PromoStore.class);
                    Singleton binding10 = new Singleton(moduleScope.getScope(), scopeRef11, moduleScope.getExplicitContext(), key27, null, true, serviceFactory11);
                    moduleScope.Bind(key26, null, null).with(binding10);
                    TypeToken key28 = TypeTokensJVMKt.erased(ReaderSettings.class);
                    CallbackHolder2 callback4 = new CallbackHolder2(8);
                    TypeToken scopeRef12 = moduleScope.getContextType();
                    TypeToken key29 = TypeTokensJVMKt.erased(ReaderSettingsStore.class);
                    Singleton binding11 = new Singleton(moduleScope.getScope(), scopeRef12, moduleScope.getExplicitContext(), key29, null, true, callback4);
                    moduleScope.Bind(key28, null, null).with(binding11);
                    CallbackHolder2 callback5 = new CallbackHolder2(9);
                    TypeToken scopeRef13 = moduleScope.getContextType();
                    TypeToken key30 = TypeTokensJVMKt.erased(StorySuggestionResolver.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef13, moduleScope.getExplicitContext(), key30, null, true, callback5));
                    TypeToken key31 = TypeTokensJVMKt.erased(ChapterSource.class);
                    CallbackHolder2 callback6 = new CallbackHolder2(10);
                    TypeToken scopeRef14 = moduleScope.getContextType();
                    TypeToken key32 = TypeTokensJVMKt.erased(ChapterSourceImpl.class);
                    Singleton binding12 = new Singleton(moduleScope.getScope(), scopeRef14, moduleScope.getExplicitContext(), key32, null, true, callback6);
                    moduleScope.Bind(key31, null, null).with(binding12);
                    TypeToken key33 = TypeTokensJVMKt.erased(ChapterRepository.class);
                    CallbackHolder2 callback7 = new CallbackHolder2(11);
                    TypeToken scopeRef15 = moduleScope.getContextType();
                    TypeToken key34 = TypeTokensJVMKt.erased(ChapterStore.class);
                    Singleton binding13 = new Singleton(moduleScope.getScope(), scopeRef15, moduleScope.getExplicitContext(), key34, null, true, callback7);
                    moduleScope.Bind(key33, null, null).with(binding13);
                    CallbackHolder2 callback8 = new CallbackHolder2(12);
                    TypeToken scopeRef16 = moduleScope.getContextType();
                    TypeToken key35 = TypeTokensJVMKt.erased(PremiumStatusManager.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef16, moduleScope.getExplicitContext(), key35, null, true, callback8));
                    TypeToken key36 = TypeTokensJVMKt.erased(BillingController.class);
                    DependencyFactory dependencyFactory5 = new DependencyFactory(context, 2);
                    TypeToken scopeRef17 = moduleScope.getContextType();
                    TypeToken key37 = TypeTokensJVMKt.erased(BillingController.class);
                    Singleton binding14 = new Singleton(moduleScope.getScope(), scopeRef17, moduleScope.getExplicitContext(), key37, null, true, dependencyFactory5);
                    // BillingController is created by kind 2. Whether that is the full
                    // InAppBillingManager or a no-op one is decided when this singleton is first
                    // created.
                    moduleScope.Bind(key36, null, null).with(binding14);
                    CallbackHolder2 callback9 = new CallbackHolder2(13);
                    TypeToken scopeRef18 = moduleScope.getContextType();
                    TypeToken key38 = TypeTokensJVMKt.erased(AdManager.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef18, moduleScope.getExplicitContext(), key38, null, true, callback9));
                    CallbackHolder2 callback10 = new CallbackHolder2(14);
                    TypeToken key39 = TypeTokensJVMKt.erased(CoverAbTestManager.class);
                    // CoverAbTestManager uses a BindingDef with a MediaDelegate (selector 25) and
                    // the builder's scopeRef field instead of a Singleton; SignatureChecker below
                    // is registered the same way.
                    moduleScope.Bind(null, null, new BindingDef(new MediaDelegate(25), moduleScope.scopeRef, key39, null, callback10));
                    TypeToken key40 = TypeTokensJVMKt.erased(AdConfig.class);
                    CallbackHolder2 callback11 = new CallbackHolder2(15);
                    TypeToken scopeRef19 = moduleScope.getContextType();
                    TypeToken key41 = TypeTokensJVMKt.erased(AdLoader.class);
                    Singleton binding15 = new Singleton(moduleScope.getScope(), scopeRef19, moduleScope.getExplicitContext(), key41, null, true, callback11);
                    moduleScope.Bind(key40, null, null).with(binding15);
                    TypeToken key42 = TypeTokensJVMKt.erased(CoverPreloader.class);
                    CallbackHolder2 callback12 = new CallbackHolder2(16);
                    TypeToken scopeRef20 = moduleScope.getContextType();
                    TypeToken key43 = TypeTokensJVMKt.erased(CoverVariantFetcher.class);
                    Singleton binding16 = new Singleton(moduleScope.getScope(), scopeRef20, moduleScope.getExplicitContext(), key43, null, true, callback12);
                    moduleScope.Bind(key42, null, null).with(binding16);
                    TypeToken key44 = TypeTokensJVMKt.erased(StoriesFeed.class);
                    CallbackHolder2 callback13 = new CallbackHolder2(17);
                    TypeToken scopeRef21 = moduleScope.getContextType();
                    TypeToken key45 = TypeTokensJVMKt.erased(CoverPrefetcher.class);
                    Singleton binding17 = new Singleton(moduleScope.getScope(), scopeRef21, moduleScope.getExplicitContext(), key45, null, true, callback13);
                    moduleScope.Bind(key44, null, null).with(binding17);
                    CallbackHolder2 callback14 = new CallbackHolder2(18);
                    TypeToken scopeRef22 = moduleScope.getContextType();
                    TypeToken key46 = TypeTokensJVMKt.erased(ApiClient.class);
                    // ApiClient is retrieved by kind 4 when building OneSignalInstallationSync.
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef22, moduleScope.getExplicitContext(), key46, null, true, callback14));
                    CallbackHolder2 signatureCallback = new CallbackHolder2(20);
                    MediaDelegate signatureDelegate = new MediaDelegate(25);
                    ScopeRef signatureScopeRef = moduleScope.scopeRef;
                    TypeToken key47 = TypeTokensJVMKt.erased(SignatureChecker.class);
                    moduleScope.Bind(null, null, new BindingDef(signatureDelegate, signatureScopeRef, key47, null, signatureCallback));
                    // Kind 4 resolves FenbenorPreferences, ApiClient and SignatureChecker; all three
                    // types are bound in this case.
                    DependencyFactory dependencyFactory6 = new DependencyFactory(context, 4);
                    TypeToken scopeRef23 = moduleScope.getContextType();
                    TypeToken key48 = TypeTokensJVMKt.erased(OneSignalInstallationSync.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef23, moduleScope.getExplicitContext(), key48, null, true, dependencyFactory6));
                    CallbackHolder2 callback15 = new CallbackHolder2(21);
                    TypeToken scopeRef24 = moduleScope.getContextType();
                    TypeToken key49 = TypeTokensJVMKt.erased(SchemeHandler.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef24, moduleScope.getExplicitContext(), key49, null, true, callback15));
                    CallbackHolder2 callback16 = new CallbackHolder2(22);
                    TypeToken scopeRef25 = moduleScope.getContextType();
                    TypeToken key50 = TypeTokensJVMKt.erased(OfferResolver.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef25, moduleScope.getExplicitContext(), key50, null, true, callback16));
                    CallbackHolder2 callback17 = new CallbackHolder2(23);
                    TypeToken scopeRef26 = moduleScope.getContextType();
                    TypeToken key51 = TypeTokensJVMKt.erased(ChapterPrefetcher.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef26, moduleScope.getExplicitContext(), key51, null, true, callback17));
                    CallbackHolder2 callback18 = new CallbackHolder2(24);
                    TypeToken scopeRef27 = moduleScope.getContextType();
                    TypeToken key52 = TypeTokensJVMKt.erased(PasswordAdapter.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef27, moduleScope.getExplicitContext(), key52, null, true, callback18));
                    // Kind 5 resolves PremiumStatusManager, StoryRouter and FenbenorPreferences; all
                    // three types are bound in this case.
                    DependencyFactory dependencyFactory7 = new DependencyFactory(context, 5);
                    TypeToken scopeRef28 = moduleScope.getContextType();
                    TypeToken key53 = TypeTokensJVMKt.erased(PaymentCompletionHandler.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef28, moduleScope.getExplicitContext(), key53, null, true, dependencyFactory7));
                    CallbackHolder2 callback19 = new CallbackHolder2(26);
                    TypeToken scopeRef29 = moduleScope.getContextType();
                    TypeToken key54 = TypeTokensJVMKt.erased(DiscountBanner.class);
                    // As a Provider, DiscountBanner gets a new instance from CallbackHolder2
                    // (selector 26) on every retrieval.
                    moduleScope.Bind(null, null, new Provider(scopeRef29, key54, callback19));
                    FragmentBindingFactory paymentFactory = new FragmentBindingFactory(2);
                    TypeToken key55 = TypeTokensJVMKt.erased(Fragment.class);
                    TypeToken key56 = TypeTokensJVMKt.erased(PaymentViewModel.class);
                    // The context type read for DiscountBanner is reused here. PaymentViewModel is
                    // created per retrieval from a Fragment argument by FragmentBindingFactory
                    // with selector 2.
                    moduleScope.Bind(null, null, new Factory(scopeRef29, key55, key56, paymentFactory));
                    // Kind 6 builds ManagerOptions from FenbenorPreferences and the Context; kind 2
                    // in turn resolves ManagerOptions.
                    DependencyFactory dependencyFactory8 = new DependencyFactory(context, 6);
                    TypeToken scopeRef30 = moduleScope.getContextType();
                    TypeToken key57 = TypeTokensJVMKt.erased(ManagerOptions.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef30, moduleScope.getExplicitContext(), key57, null, true, dependencyFactory8));
                    // Kind 7 builds DownloadedStoryStorage from StoriesRepository, ChapterSource
                    // and ChapterRepository, all three of which are bound earlier in this case.
                    DependencyFactory dependencyFactory9 = new DependencyFactory(context, 7);
                    TypeToken scopeRef31 = moduleScope.getContextType();
                    TypeToken key58 = TypeTokensJVMKt.erased(DownloadedStoryStorage.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef31, moduleScope.getExplicitContext(), key58, null, true, dependencyFactory9));
                    // Kind 8 builds StoryCacheStore from this Context alone.
                    DependencyFactory dependencyFactory10 = new DependencyFactory(context, 8);
                    TypeToken scopeRef32 = moduleScope.getContextType();
                    TypeToken key59 = TypeTokensJVMKt.erased(StoryCacheStore.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef32, moduleScope.getExplicitContext(), key59, null, true, dependencyFactory10));
                    CallbackHolder2 toastCallback = new CallbackHolder2(28);
                    TypeToken scopeRef33 = moduleScope.getContextType();
                    TypeToken key60 = TypeTokensJVMKt.erased(DownloadToastViewModel.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef33, moduleScope.getExplicitContext(), key60, null, true, toastCallback));
                    CallbackHolder2 styleCallback = new CallbackHolder2(29);
                    TypeToken scopeRef34 = moduleScope.getContextType();
                    TypeToken key61 = TypeTokensJVMKt.erased(StyleConfig.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef34, moduleScope.getExplicitContext(), key61, null, true, styleCallback));
                    ServiceFactory3 serviceFactory12 = new ServiceFactory3(0);
                    TypeToken scopeRef35 = moduleScope.getContextType();
                    TypeToken key62 = TypeTokensJVMKt.erased(ThemeAdapter.class);
                    moduleScope.Bind(null, null, new Singleton(moduleScope.getScope(), scopeRef35, moduleScope.getExplicitContext(), key62, null, true, serviceFactory12));
                    // Unit is the only result of the module body; everything it does is the
                    // registration above.
                    return Unit.INSTANCE;
                }
            // The ScopeArgs input is checked for null but otherwise unused; only the Context feeds
            // FenbenorPreferences.
            case 1:
                {
                    ((BindingDI) input).getClass();
                    return new FenbenorPreferences(context);
                }
            case 2:
                {
                    // Throws a NullPointerException on a null BindingDI before the build flag is
                    // read.
                    BindingDI args = (BindingDI) input;
                    args.getClass();
                    BindingDI resolverInput = args;
                    Object result;
                    // The flag is read inside the creator, so it takes effect when the
                    // BillingController singleton is first created rather than when the module is
                    // registered.
                    if (BuildFlags.enabled) {
                        // The four Instance calls retrieve FenbenorPreferences,
                        // CoverAbTestManager, StoriesRepository and ManagerOptions. Each may in
                        // turn run its own creator, for example kind 1 and kind 6, if that
                        // singleton does not exist yet.
                        FenbenorPreferences fenbenorPreferences = (FenbenorPreferences) resolverInput.Instance(TypeTokensJVMKt.erased(FenbenorPreferences.class), null);
                        CoverAbTestManager coverAbTestManager = (CoverAbTestManager) resolverInput.Instance(TypeTokensJVMKt.erased(CoverAbTestManager.class), null);
                        StoriesRepository storiesRepository = (StoriesRepository) resolverInput.Instance(TypeTokensJVMKt.erased(StoriesRepository.class), null);
                        ManagerOptions managerOptions = (ManagerOptions) resolverInput.Instance(TypeTokensJVMKt.erased(ManagerOptions.class), null);
                        Context context2 = this.context;
                        result = new InAppBillingManager(context2, fenbenorPreferences, coverAbTestManager, storiesRepository, managerOptions);
                    } else {
                        // The no-op path retrieves nothing, so none of the four dependencies above
                        // is created when the flag is off.
                        result = new NoopBillingManager();
                    }
                    return result;
                }
            case 3:
                {
                    ((BindingDI) input).getClass();
                    // Gets the onboarding store from OnboardingStoreCache for this Context and
                    // returns it as the OnboardingRepository.
                    return OnboardingStoreCache.INSTANCE.getOrCreateStore(context);
                }
            case 4:
                {
                    BindingDI args = (BindingDI) input;
                    args.getClass();
                    BindingDI resolverInput = args;
                    // Retrieval order follows the constructor's argument order: preferences, then
                    // ApiClient, then SignatureChecker.
                    FenbenorPreferences fenbenorPreferences = (FenbenorPreferences) resolverInput.Instance(TypeTokensJVMKt.erased(FenbenorPreferences.class), null);
                    ApiClient apiClient = (ApiClient) resolverInput.Instance(TypeTokensJVMKt.erased(ApiClient.class), null);
                    SignatureChecker signatureChecker = (SignatureChecker) resolverInput.Instance(TypeTokensJVMKt.erased(SignatureChecker.class), null);
                    return new OneSignalInstallationSync(context, fenbenorPreferences, apiClient, signatureChecker);
                }
            case 5:
                {
                    BindingDI args = (BindingDI) input;
                    args.getClass();
                    // SubscriptionPaymentManager is built fresh here instead of being retrieved,
                    // so each PaymentCompletionHandler holds its own instance.
                    SubscriptionPaymentManager subscriptionPaymentManager = new SubscriptionPaymentManager();
                    BindingDI resolverInput = args;
                    PremiumStatusManager premiumStatusManager = (PremiumStatusManager) resolverInput.Instance(TypeTokensJVMKt.erased(PremiumStatusManager.class), null);
                    StoryRouter storyRouter = (StoryRouter) resolverInput.Instance(TypeTokensJVMKt.erased(StoryRouter.class), null);
                    FenbenorPreferences fenbenorPreferences = (FenbenorPreferences) resolverInput.Instance(TypeTokensJVMKt.erased(FenbenorPreferences.class), null);
                    Context context2 = this.context;
                    // The Context is passed fourth, between StoryRouter and FenbenorPreferences,
                    // to match the PaymentCompletionHandler constructor.
                    return new PaymentCompletionHandler(subscriptionPaymentManager, premiumStatusManager, storyRouter, context2, fenbenorPreferences);
                }
            case 6:
                {
                    BindingDI args = (BindingDI) input;
                    args.getClass();
                    // Only FenbenorPreferences comes from the resolver; the Context is this
                    // instance's.
                    FenbenorPreferences fenbenorPreferences = (FenbenorPreferences) args.input.resolver.resolve(TypeTokensJVMKt.erased(FenbenorPreferences.class), null);
                    return new ManagerOptions(fenbenorPreferences, context);
                }
            case 7:
                {
                    BindingDI args = (BindingDI) input;
                    args.getClass();
                    BindingDI resolverInput = args;
                    // StoriesRepository resolves to the ParseStoryRepository singleton,
                    // ChapterSource to ChapterSourceImpl and ChapterRepository to ChapterStore, as
                    // bound in kind 0.
                    StoriesRepository storiesRepository = (StoriesRepository) resolverInput.Instance(TypeTokensJVMKt.erased(StoriesRepository.class), null);
                    ChapterSource chapterSource = (ChapterSource) resolverInput.Instance(TypeTokensJVMKt.erased(ChapterSource.class), null);
                    ChapterRepository chapterRepository = (ChapterRepository) resolverInput.Instance(TypeTokensJVMKt.erased(ChapterRepository.class), null);
                    return new DownloadedStoryStorage(context, storiesRepository, chapterSource, chapterRepository);
                }
            case 8:
                {
                    ((BindingDI) input).getClass();
                    return new StoryCacheStore(context);
                }
            case 9:
                {
                    ((BindingDI) input).getClass();
                    // Objects.requireNonNull below turns a null cache directory into a
                    // NullPointerException here instead of passing null into FileHolder.
                    File cacheDir = context.getCacheDir();
                    return new FileHolder(Objects.requireNonNull(cacheDir));
                }
            case 10:
                {
                    ((BindingDI) input).getClass();
                    return new RecentSearchesStore(context);
                }
            case 11:
                return registerCoreDependencies(input);
            case 12:
                {
                    ((BindingDI) input).getClass();
                    // The ComponentName names the AudioService class in this Context's package.
                    // MediaBrowserWrapper receives it together with the Context.
                    ComponentName name = new ComponentName(context, AudioService.class);
                    return new MediaBrowserWrapper(context, name);
                }
            case 13:
                {
                    ((BindingDI) input).getClass();
                    // "audio" is the system-service name that the result is cast to AudioManager
                    // for.
                    Object systemService = context.getSystemService("audio");
                    // A null service throws a NullPointerException here, and a service of another
                    // type throws a ClassCastException at the cast below.
                    systemService.getClass();
                    return (AudioManager) systemService;
                }
            case 14:
                {
                    ((BindingDI) input).getClass();
                    File file = null;
                    Context context2;
                    // The helper gets this Context, the database name "AndroidVideoCache.db", a
                    // null third argument, version 1 and a trailing 0, and is handed to the disk
                    // cache below.
                    VideoCacheDbHelper dbHelper = new VideoCacheDbHelper(context2 = this.context, "AndroidVideoCache.db", null, 1, 0);
                    // The shared CacheLog logger reports the directory fallbacks below.
                    CacheLogger logger = CacheLog.logger;
                    String state = "";
                    try {
                        state = Environment.getExternalStorageState();
                    }
                    catch (NullPointerException e) {
                        // Storage state unavailable: treated as not mounted.
                    }
                    // The external directory is tried only when the storage state equals
                    // "mounted"; any other state goes straight to the internal fallback.
                    if ("mounted".equals(state)) {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        // The chain builds <external storage>/Android/data/<package>/cache. For a
                        // package named a.b that is <external storage>/Android/data/a.b/cache.
                        File androidDir = new File(externalStorageDirectory, "Android");
                        File dataDir = new File(androidDir, "data");
                        String packageName = context2.getPackageName();
                        File appDir = new File(dataDir, packageName);
                        File externalCacheDir = new File(appDir, "cache");
                        // The && short-circuits, so mkdirs runs only when the directory is
                        // missing. An existing directory is used as it is, and a failed mkdirs
                        // leaves file null, so the internal cache directory is used instead.
                        if (!externalCacheDir.exists() && !externalCacheDir.mkdirs()) {
                            logger.warn("Unable to create external cache directory");
                        } else {
                            file = externalCacheDir;
                        }
                    }
                    // Reached when storage is not mounted or the external directory could not be
                    // made; the Context's own cache directory is used then.
                    if (file == null) {
                        file = context2.getCacheDir();
                    }
                    if (file == null) {
                        // The last fallback builds the path by hand from the package name, so for
                        // package a.b it is /data/data/a.b/cache/.
                        String cachePath = "/data/data/" + context2.getPackageName() + "/cache/";
                        logger.warn("Can't define system cache directory! '" + cachePath + "%s' will be used.");
                        file = new File(cachePath);
                    }
                    // Whichever base was chosen, the cache lives in its video-cache subdirectory,
                    // for example <external storage>/Android/data/a.b/cache/video-cache.
                    File videoCacheDir = new File(file, "video-cache");
                    new SizeLimit(536870912L);
                    KeyGenerator keyGenerator = new KeyGenerator(2);
                    FileNameGenerator fileNameGenerator = new FileNameGenerator(15);
                    SizeLimit sizeLimit = new SizeLimit(20971520L);
                    // The disk cache combines that directory, the key and file-name generators
                    // (selectors 2 and 15), the SizeLimit built just above and the database
                    // helper.
                    DiskLruCacheImpl cache = new DiskLruCacheImpl(videoCacheDir, keyGenerator, sizeLimit, dbHelper, fileNameGenerator);
                    // ThemeConfig receives the cache and is what kind 14 returns for the
                    // ThemeConfig singleton.
                    return new ThemeConfig(cache);
                }
            case 15:
                {
                    // Unlike the other creator kinds, the input here is a Bundle and is passed to
                    // restore without a null check.
                    Bundle bundle = (Bundle) input;
                    LifecycleObserverRegistry registry = TaskAwait.create(context);
                    // State is restored before the registry is returned, so the caller receives
                    // the registry with the Bundle's contents already applied.
                    registry.restore(bundle);
                    return registry;
                }
            case 16:
                // Delegates to the second module body; input must be a DI.Builder, as for kinds 0
                // and 11.
                return registerSecondaryDependencies(input);
            default:
                {
                    ((BindingDI) input).getClass();
                    // Serves kind 17 and any other kind without a case, building a
                    // VideoPlayerFactory from this Context.
                    return new VideoPlayerFactory(context);
                }
        }
    }
}
