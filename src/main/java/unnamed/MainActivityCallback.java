/*
 * A single Function1 holds many callbacks for one MainActivity, and the index fixed at
 * construction picks which branch of invoke runs. Indices 0 to 4 react to values they are handed:
 * stories JSON for billing, a launch flag, an app error, the subscription flag for analytics, and
 * a cloud id. Index 5 attaches the activity's DI container to a module and registers a named
 * provider whose body is an index-6 callback. Index 6 binds the activity-level types, and several
 * of those bindings take new instances of this class with indices 7 to 14 as their creators. Those
 * creator branches build and return the object for their binding, resolving what they need from
 * the requesting context's scope.
 */
package unnamed;

import android.content.Context;
import android.widget.Space;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import fenbenor.me.MainActivity;
import fenbenor.me.R;
import fenbenor.me.core.AppError;
import fenbenor.me.core.NetworkError;
import fenbenor.me.core.PurchaseFlowError;
import fenbenor.me.services.AccountSession;

public final class MainActivityCallback implements Function1 {
    /**
     * Chooses the branch in invoke; it never changes after construction, so each instance acts as
     * exactly one callback.
     */
    public final int index;
    /**
     * The activity that every branch reads state from or passes into the objects it builds.
     */
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int index = this.index;
        MainActivity mainActivity = this.activity;
        switch (index) {
            case 0:
                JSONObject storiesJson = (JSONObject) p0;
                ComposeKey[] jsonKeys = MainActivity.delegatedProperties;
                // billingController is a lazy holder, so getValue resolves the controller before
                // the received JSON object is applied to it.
                BillingController billingController = (BillingController) mainActivity.billingController.getValue();
                JSONObject jsonObject = storiesJson;
                billingController.applyJson(jsonObject);
                return Unit.INSTANCE;
            case 1:
                Boolean shouldLaunch = (Boolean) p0;
                ComposeKey[] flagKeys = MainActivity.delegatedProperties;
                // Launches only for TRUE; a null Boolean here would throw NullPointerException on
                // unboxing.
                if (shouldLaunch.booleanValue()) {
                    // Starts a MainActivityJob built with 8 on the activity's coroutine scope;
                    // nothing is launched for FALSE.
                    CoroutineUtils.launch(mainActivity.coroutineScope, null, null, new MainActivityJob(mainActivity, null, 8), 3);
                }
                return Unit.INSTANCE;
            case 2:
                AppError error = (AppError) p0;
                // A null error does nothing and still returns Unit.
                if (error != null) {
                    // When the showcase fragment is the current root, it shows the error itself
                    // and the shared error state is left as it is.
                    Fragment currentRootFragment = mainActivity.compositeHandler.getCurrentFragment(true);
                    if (currentRootFragment instanceof WhiteShowcaseFragment) {
                        ((WhiteShowcaseFragment) currentRootFragment).showCatalogError2(error);
                    } else {
                        StoryRouter storyRouter = mainActivity.getStoryRouter();
                        ActivityBinding activityBinding = mainActivity.binding;
                        // The binding may be null; the layout then goes on as null to showMessage.
                        CoordinatorLayout coordinatorLayout = activityBinding != null ? (CoordinatorLayout) activityBinding.root : null;
                        Context context = storyRouter.activity;
                        // With no activity on the router, no message is shown, but the clearing
                        // steps after this block still run.
                        if (context != null) {
                            // NetworkError gets the network message; PurchaseFlowError and every
                            // other error get the generic message.
                            String message = error instanceof NetworkError ? context.getString(R.string.error_network_error) : error instanceof PurchaseFlowError ? context.getString(R.string.error_something_went_wrong) : context.getString(R.string.error_something_went_wrong);
                            MainActivity routerActivity = storyRouter.activity;
                            CompositeHandler routerHandler = routerActivity != null ? routerActivity.compositeHandler : null;
                            // The message goes to the router's current root fragment, or null when
                            // the router has no activity or handler.
                            StoryRouter.showMessage(routerHandler != null ? routerHandler.getCurrentFragment(true) : null, message, coordinatorLayout);
                        }
                        HomeViewModel homeViewModel = mainActivity.getHomeViewModel();
                        // Clears the stored error and the billing controller once this path has
                        // run, whether or not a message was shown.
                        homeViewModel.lastError.setValue(null);
                        ((BillingController) homeViewModel.billingController.getValue()).clear();
                    }
                } else {
                    ComposeKey[] errorKeys = MainActivity.delegatedProperties;
                }
                return Unit.INSTANCE;
            case 3:
                Boolean hasSubscriptions = (Boolean) p0;
                ComposeKey[] subscriptionKeys = MainActivity.delegatedProperties;
                // String.valueOf on a Boolean gives "true" or "false", and "null" for a null
                // value, so the user property is set to one of those strings.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity);
                String subscriptionValue = String.valueOf(hasSubscriptions);
                firebaseAnalytics.a.zzk(null, "has_active_subscriptions", subscriptionValue, false);
                return Unit.INSTANCE;
            case 4:
                String cloudId = (String) p0;
                ComposeKey[] cloudKeys = MainActivity.delegatedProperties;
                // The received cloud id goes straight to AccountSession with the activity.
                AccountSession.handleCloudId(mainActivity, cloudId);
                return Unit.INSTANCE;
            case 5:
                ModuleBuilder module = (ModuleBuilder) p0;
                ComposeKey[] moduleKeys = MainActivity.delegatedProperties;
                // The module's source must be set to this activity's DI container before the named
                // provider is registered.
                ModuleBuilder.attachSource(module, (org.kodein.di.DI) mainActivity.di.getValue());
                // An index-6 instance supplies the bindings registered below, so case 5 depends on
                // case 6 being present.
                MainActivityCallback moduleCreator = new MainActivityCallback(mainActivity, 6);
                ModuleRegistry.register(module, new NamedProvider("fenbenor.me.MainActivityModule", moduleCreator));
                return Unit.INSTANCE;
            case 6:
                ModuleRegistry registry = (ModuleRegistry) p0;
                // Each creator is a new instance on the same activity, and its index picks the
                // branch in invoke that builds the bound object: 8 for ActivityController, 7 for
                // HomeViewModel, 9 to 14 for the later bindings.
                MainActivityCallback activityControllerCreator = new MainActivityCallback(mainActivity, 8);
                // The registry is cast to DiModuleImpl; any other implementation would throw
                // ClassCastException here.
                DiModuleImpl factory = (DiModuleImpl) registry;
                MediaDelegate mediaDelegate = new MediaDelegate(25);
                // Every binding in this branch uses the same scope taken from the factory.
                ScopeQualifier scope = factory.scope;
                // ActivityController binds through a Registration with an index-8 creator; every
                // Registration here gets its own new MediaDelegate(25).
                factory.bind(new Registration(mediaDelegate, scope, new TypedClass(GenericTypes.of(new ActivityControllerTypeRef(0).type), ActivityController.class), null, activityControllerCreator), null);
                MainActivityCallback homeViewModelCreator = new MainActivityCallback(mainActivity, 7);
                // HomeViewModel binds through a SingleProvider rather than a Registration, with an
                // index-7 creator.
                factory.bind(new SingleProvider(scope, new TypedClass(GenericTypes.of(new HomeViewModelTypeRef(0).type), HomeViewModel.class), homeViewModelCreator), null);
                // Each Transform binding pairs a first type with a second type and a
                // SwitchFunction, numbered 1 to 8 here and 9 further down.
                factory.bind(new Transform(scope, new TypedClass(GenericTypes.of(new ProfileFragmentTypeRef(0).type), Fragment.class), new TypedClass(GenericTypes.of(new ProfileRepositoryTypeRef(0).type), ProfileRepository.class), new SwitchFunction(1)), null);
                factory.bind(new Transform(scope, new TypedClass(GenericTypes.of(new CatalogFragmentTypeRef(0).type), Fragment.class), new TypedClass(GenericTypes.of(new CatalogViewModelTypeRef(0).type), CatalogViewModel.class), new SwitchFunction(2)), null);
                factory.bind(new Transform(scope, new TypedClass(GenericTypes.of(new AdFragmentTypeRef(0).type), Fragment.class), new TypedClass(GenericTypes.of(new AdFragmentProviderTypeRef(0).type), AdFragmentProvider.class), new SwitchFunction(3)), null);
                factory.bind(new Transform(scope, new TypedClass(GenericTypes.of(new NavFragmentTypeRef(0).type), Fragment.class), new TypedClass(GenericTypes.of(new NavFragmentProviderTypeRef(0).type), NavFragmentProvider.class), new SwitchFunction(4)), null);
                factory.bind(new Transform(scope, new TypedClass(GenericTypes.of(new ShelfFragmentTypeRef(0).type), Fragment.class), new TypedClass(GenericTypes.of(new ShelfPresenterTypeRef(0).type), ShelfPresenter.class), new SwitchFunction(5)), null);
                factory.bind(new Transform(scope, new TypedClass(GenericTypes.of(new SettingsFragmentTypeRef(0).type), Fragment.class), new TypedClass(GenericTypes.of(new SettingsFragmentProviderTypeRef(0).type), SettingsFragmentProvider.class), new SwitchFunction(6)), null);
                factory.bind(new Transform(scope, new TypedClass(GenericTypes.of(new AnalyticsHolderTypeRef(0).type), AnalyticsHolder.class), new TypedClass(GenericTypes.of(new CoverViewModelTypeRef(0).type), CoverViewModel.class), new SwitchFunction(7)), null);
                factory.bind(new Transform(scope, new TypedClass(GenericTypes.of(new ElementHolderTypeRef(0).type), ElementHolder.class), new TypedClass(GenericTypes.of(new LinkedElementHolderTypeRef(0).type), LinkedElementHolder.class), new SwitchFunction(8)), null);
                MainActivityCallback playerControllerCreator = new MainActivityCallback(mainActivity, 9);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new PlayerControllerTypeRef(0).type), SlidingUpPlayerController.class), null, playerControllerCreator), null);
                MainActivityCallback shareUseCaseCreator = new MainActivityCallback(mainActivity, 10);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new ShareUseCaseTypeRef(0).type), ShareUseCase.class), null, shareUseCaseCreator), null);
                MainActivityCallback passwordFlowCreator = new MainActivityCallback(mainActivity, 11);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new PasswordSetupFlowTypeRef(0).type), GooglePasswordSetupFlow.class), null, passwordFlowCreator), null);
                MainActivityCallback buySubscriptionCreator = new MainActivityCallback(mainActivity, 12);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new BuySubscriptionTypeRef(0).type), BuySubscriptionUseCase.class), null, buySubscriptionCreator), null);
                MainActivityCallback cacheHolderCreator = new MainActivityCallback(mainActivity, 13);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new CacheHolderTypeRef(0).type), CacheHolder.class), null, cacheHolderCreator), null);
                MainActivityCallback readerHolderCreator = new MainActivityCallback(mainActivity, 14);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new ReaderHolderTypeRef(0).type), ReaderHolder.class), null, readerHolderCreator), null);
                // From here some creators are ListenerFactory objects rather than callbacks: 13
                // for AppListener, then 9 to 12 for the reader and remote types.
                ListenerFactory appListenerCreator = new ListenerFactory(13);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new AppListenerTypeRef(0).type), AppListener.class), null, appListenerCreator), null);
                factory.bind(new Transform(scope, new TypedClass(GenericTypes.of(new EpisodesFragmentTypeRef(0).type), Fragment.class), new TypedClass(GenericTypes.of(new EpisodesHolderTypeRef(0).type), EpisodesViewModelHolder.class), new SwitchFunction(9)), null);
                ListenerFactory readersViewModelCreator = new ListenerFactory(9);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new ReadersViewModelTypeRef(0).type), ReadersViewModel.class), null, readersViewModelCreator), null);
                ListenerFactory readersSettingsCreator = new ListenerFactory(10);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new ReadersSettingsTypeRef(0).type), ReadersSettingsModel.class), null, readersSettingsCreator), null);
                ListenerFactory remotePreferencesCreator = new ListenerFactory(11);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new RemotePreferencesTypeRef(0).type), RemotePreferences.class), null, remotePreferencesCreator), null);
                ListenerFactory remoteAdapterCreator = new ListenerFactory(12);
                factory.bind(new Registration(new MediaDelegate(25), scope, new TypedClass(GenericTypes.of(new RemoteAdapterTypeRef(0).type), RemoteAdapter.class), null, remoteAdapterCreator), null);
                // Binding only registers creators; none of the objects are built in this branch.
                return Unit.INSTANCE;
            case 7:
                // Builds the HomeViewModel through ActivityViewModels on this activity, with a
                // DiViewModelFactory over the DI from the requesting scope.
                DiScope diScope = (DiScope) p0;
                Object viewModelsCompanion = ActivityViewModels.Companion;
                org.kodein.di.DI di = diScope.getDi();
                DiViewModelFactory viewModelFactory = new DiViewModelFactory(di, 2);
                return (HomeViewModel) new ActivityViewModels(mainActivity, viewModelFactory).get(HomeViewModel.class);
            case 8:
                // The arguments are not read; each call returns a new ActivityController for the
                // activity.
                InputArgs controllerArgs = (InputArgs) p0;
                return new ActivityController(mainActivity);
            case 9:
                InputArgs playerArgs = (InputArgs) p0;
                // The binding is dereferenced without a null check, so it must be set before this
                // creator runs.
                ActivityBinding sheetBinding = mainActivity.binding;
                // BottomSheetBehavior.from throws IllegalArgumentException unless the player sheet
                // is a CoordinatorLayout child that has a BottomSheetBehavior.
                BottomSheetBehavior behavior = BottomSheetBehavior.from((FragmentContainerView) sheetBinding.playerBottomSheet);
                ActivityBinding spaceBinding = mainActivity.binding;
                Space space = (Space) spaceBinding.playerMinimizedSpace;
                DiContext playerContext = playerArgs.context;
                // Both dependencies come from the scope of the context asking for the controller.
                ConfigReader configReader = (ConfigReader) playerContext.scope.resolve(new TypedClass(GenericTypes.of(new ConfigReaderTypeRef(0).type), ConfigReader.class), null);
                StoriesRepository storiesRepository = (StoriesRepository) playerContext.scope.resolve(new TypedClass(GenericTypes.of(new PlayerStoriesTypeRef(0).type), StoriesRepository.class), null);
                return new SlidingUpPlayerController(behavior, space, configReader, storiesRepository);
            case 10:
                InputArgs shareArgs = (InputArgs) p0;
                // The share use case takes the activity and a StoriesRepository resolved from the
                // requesting scope.
                return new ShareUseCase(mainActivity, (StoriesRepository) shareArgs.context.scope.resolve(new TypedClass(GenericTypes.of(new ShareStoriesTypeRef(0).type), StoriesRepository.class), null));
            case 11:
                InputArgs passwordArgs = (InputArgs) p0;
                return new GooglePasswordSetupFlow(mainActivity, (StoryRouter) passwordArgs.context.scope.resolve(new TypedClass(GenericTypes.of(new PasswordRouterTypeRef(0).type), StoryRouter.class), null));
            case 12:
                InputArgs purchaseArgs = (InputArgs) p0;
                DiContext purchaseContext = purchaseArgs.context;
                // Six dependencies are resolved from the requesting scope in turn and passed, in
                // that order, to BuySubscriptionUseCase.
                BillingController purchaseBilling = (BillingController) purchaseContext.scope.resolve(new TypedClass(GenericTypes.of(new PurchaseBillingTypeRef(0).type), BillingController.class), null);
                CoverAbTestManager abTestManager = (CoverAbTestManager) purchaseContext.scope.resolve(new TypedClass(GenericTypes.of(new PurchaseAbTestTypeRef(0).type), CoverAbTestManager.class), null);
                StoriesRepository purchaseStories = (StoriesRepository) purchaseContext.scope.resolve(new TypedClass(GenericTypes.of(new PurchaseStoriesTypeRef(0).type), StoriesRepository.class), null);
                PremiumStatusManager premiumStatusManager = (PremiumStatusManager) purchaseContext.scope.resolve(new TypedClass(GenericTypes.of(new PurchasePremiumTypeRef(0).type), PremiumStatusManager.class), null);
                StoryRouter purchaseRouter = (StoryRouter) purchaseContext.scope.resolve(new TypedClass(GenericTypes.of(new PurchaseRouterTypeRef(0).type), StoryRouter.class), null);
                ManagerOptions managerOptions = (ManagerOptions) purchaseContext.scope.resolve(new TypedClass(GenericTypes.of(new PurchaseOptionsTypeRef(0).type), ManagerOptions.class), null);
                return new BuySubscriptionUseCase(mainActivity, purchaseBilling, abTestManager, purchaseStories, premiumStatusManager, purchaseRouter, managerOptions);
            case 13:
                InputArgs cacheArgs = (InputArgs) p0;
                cacheArgs.context.scope.resolve(new TypedClass(GenericTypes.of(new CacheBillingTypeRef(0).type), BillingController.class), null);
                CacheHolder cacheHolder = new CacheHolder();
                new CacheAttachment(cacheHolder, 1);
                // A new CacheHolder is returned on each call.
                return cacheHolder;
            default:
                // The default branch serves index 14 (ReaderHolder) and any other index not
                // matched above.
                InputArgs readerArgs = (InputArgs) p0;
                // The lifecycle flow comes from the activity's own lifecycle, and the router,
                // preferences and controller come from the requesting scope.
                LifecycleFlow lifecycleFlow = LoadingIndicator.lifecycleFlow(mainActivity.getLifecycle());
                DiContext readerContext = readerArgs.context;
                StoryRouter readerRouter = (StoryRouter) readerContext.scope.resolve(new TypedClass(GenericTypes.of(new ReaderRouterTypeRef(0).type), StoryRouter.class), null);
                FenbenorPreferences preferences = (FenbenorPreferences) readerContext.scope.resolve(new TypedClass(GenericTypes.of(new ReaderPreferencesTypeRef(0).type), FenbenorPreferences.class), null);
                ActivityController activityController = (ActivityController) readerContext.scope.resolve(new TypedClass(GenericTypes.of(new ReaderControllerTypeRef(0).type), ActivityController.class), null);
                return new ReaderHolder(mainActivity, lifecycleFlow, readerRouter, preferences, activityController);
        }
    }
}
