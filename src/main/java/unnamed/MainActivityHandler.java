/*
 * Dispatches on an integer id so that one Function1 class stands in for many MainActivity
 * callbacks. Ids 0 to 4 react to observed values: a boolean that can launch a task, an AppError, a
 * snackbar text, a subscription flag and a language code. Id 5 attaches the parent DI container
 * and imports an activity module whose initializer is id 6. Id 6 registers bindings whose creators
 * are further instances of this class, ids 7 to 15, plus numbered MultiFunction and MultiFactory
 * creators. Those creators run when the container resolves their binding, and they read both the
 * activity and the container scope passed in as the argument.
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
import kotlin.jvm.internal.Reflection;

import fenbenor.me.MainActivity;
import fenbenor.me.R;
import fenbenor.me.core.AppError;
import fenbenor.me.core.NetworkError;
import fenbenor.me.core.PurchaseFlowError;
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer;
import fenbenor.me.services.AccountSession;

/**
 * Each instance carries one branch id and the activity. invoke casts its argument to the type that
 * branch expects, so an instance must only ever be handed values of that type or the cast throws
 * ClassCastException.
 */
public final class MainActivityHandler implements Function1 {

   /**
    * Branch selector for invoke. Values 0 to 14 each have their own case, and every other value,
    * including 15, builds the MainActivityController.
    */
   public final int $id;
   /**
    * The activity used by every branch. The DI creators take it from this field rather than
    * resolving it from the container.
    */
   public final MainActivity activity;

   public MainActivityHandler(MainActivity activity, int id) {
      this.$id = id;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg) {
      // Stays null unless case 7 finds a qualified class name, so that branch can return null.
      MainViewModel viewModel = null;
      MainActivity activity = this.activity;
      // Observer branches (0 to 6) return Unit.INSTANCE, and creator branches (7 to 14 and
      // default) return the object they build.
      switch (this.$id) {
         case 0: {
            Boolean newState = (Boolean) arg;
            DelegatedProperty[] delegatedProperties = MainActivity.delegatedProperties;
            // The argument must be a non-null Boolean, because unboxing null throws. Only true
            // launches MainActivityTask in the activity's coroutine scope; false does nothing.
            if (newState) {
               CoroutineBuilders.launch(activity.activityScope, null, null, new MainActivityTask(activity, null, 12), 3);
            }

            return Unit.INSTANCE;
         }
         case 1: {
            AppError appError = (AppError) arg;
            // A null error means there is no error, and the branch falls through with nothing
            // done.
            if (appError != null) {
               Fragment fragment = activity.navigator.findFragment(true);
               // When the showcase fragment is on top it shows the error itself, and errorState
               // and the banner are left as they are.
               if (fragment instanceof WhiteShowcaseFragment) {
                  ((WhiteShowcaseFragment) fragment).showCatalogError(appError);
               } else {
                  StoryNavigator storyNavigator = activity.getStoryNavigator();
                  BindingHolder binding = activity.binding;
                  // The root view is the anchor for the message. It is null when the activity has
                  // no binding yet.
                  CoordinatorLayout coordinatorLayout = binding != null ? (CoordinatorLayout) binding.root : null;
                  Context context = storyNavigator.activity;
                  // With no activity attached to the navigator no message is shown, but the error
                  // is still cleared and the banner dismissed below.
                  if (context != null) {
                     String message;
                     // Example: a NetworkError yields error_network_error, while a
                     // PurchaseFlowError or any other AppError yields error_something_went_wrong.
                     if (appError instanceof NetworkError) {
                        message = context.getString(R.string.error_network_error);
                     } else if (appError instanceof PurchaseFlowError) {
                        message = context.getString(R.string.error_something_went_wrong);
                     } else {
                        message = context.getString(R.string.error_something_went_wrong);
                     }

                     MainActivity navigatorActivity = storyNavigator.activity;
                     ScreenNavigator screenNavigator;
                     Fragment currentFragment;
                     // The top fragment is looked up again through the navigator's own activity. A
                     // missing activity or navigator gives null.
                     if (navigatorActivity != null && (screenNavigator = navigatorActivity.navigator) != null) {
                        currentFragment = screenNavigator.findFragment(true);
                     } else {
                        currentFragment = null;
                     }

                     StoryNavigator.showErrorMessage(currentFragment, message, coordinatorLayout);
                  }

                  // Resets errorState to null once the message has been handled, then dismisses
                  // the banner from its lazy holder.
                  MainViewModel mainViewModel = activity.getViewModel();
                  mainViewModel.errorState.update(null);
                  ((BannerPresenter) mainViewModel.bannerLazy.getValue()).dismiss();
               }
            } else {
               DelegatedProperty[] delegatedProperties = MainActivity.delegatedProperties;
            }

            return Unit.INSTANCE;
         }
         case 2: {
            String text = (String) arg;
            DelegatedProperty[] delegatedProperties = MainActivity.delegatedProperties;
            // Shows the emitted text as a snackbar through the activity.
            activity.showSnackbar(text);
            return Unit.INSTANCE;
         }
         case 3: {
            Boolean newState = (Boolean) arg;
            DelegatedProperty[] delegatedProperties = MainActivity.delegatedProperties;
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
            // String.valueOf turns the flag into "true" or "false" for the
            // has_active_subscriptions user property. A null Boolean would be written as "null".
            instance.setUserProperty("has_active_subscriptions", String.valueOf(newState));
            return Unit.INSTANCE;
         }
         case 4: {
            String languageCode = (String) arg;
            DelegatedProperty[] delegatedProperties = MainActivity.delegatedProperties;
            // Applies the emitted language code to this activity through the shared
            // AccountSession.
            AccountSession.INSTANCE.applyLocale(activity, languageCode);
            return Unit.INSTANCE;
         }
         case 5: {
            DiMainBuilder mainBuilder = (DiMainBuilder) arg;
            DelegatedProperty[] delegatedProperties = MainActivity.delegatedProperties;
            // Extends the builder with the container from the activity's lazy parentDi before
            // importing the activity module. The bindings of that module come from a new handler
            // with id 6.
            DiMainBuilder.extend(mainBuilder, (DiContainer) activity.parentDi.getValue());
            MainActivityHandler moduleInit = new MainActivityHandler(activity, 6);
            DiBuilder.importModule(mainBuilder, new ModuleConfig("fenbenor.me.MainActivityModule", moduleInit));
            return Unit.INSTANCE;
         }
         case 6: {
            // Bindings of the activity module
            DiBuilder diBuilder = (DiBuilder) arg;
            MainActivityHandler bridgeCreator = new MainActivityHandler(activity, 8);
            // Every binding below is added to the concrete builder with the same context type, so
            // all of them are registered for the same context.
            DiBuilderImpl builder = (DiBuilderImpl) diBuilder;
            // Each singleton binding pairs a fresh SingletonScope with a type token and a creator.
            // Here the creator is handler id 8, which returns a new ActivityBridge.
            SingletonScope bridgeScope = new SingletonScope(25);
            GenericTypeToken contextType = builder.contextType;
            // A type token pairs the generic type captured by a small helper object with the raw
            // class. The directDi.instance calls in the creator branches build their tokens the
            // same way when they look up a type.
            ClassTypeToken bridgeType = new ClassTypeToken(TypeTokens.fromType(new ActivityBridgeBindingType(0).type), ActivityBridge.class);
            builder.addBinding(new SingletonBinding(bridgeScope, contextType, bridgeType, null, bridgeCreator), null);

            // MainViewModel uses a provider binding instead of a singleton. Its creator, handler
            // id 7, goes through the activity's ViewModel store on each request.
            MainActivityHandler viewModelCreator = new MainActivityHandler(activity, 7);
            ClassTypeToken viewModelType = new ClassTypeToken(TypeTokens.fromType(new MainViewModelBindingType(0).type), MainViewModel.class);
            builder.addBinding(new ProviderBinding(contextType, viewModelType, viewModelCreator), null);

            // Factory bindings take an argument to build their object. This binding and the next
            // five take a Fragment, and each creator is a MultiFunction chosen by number.
            MultiFunction presenterFactory = new MultiFunction(4);
            ClassTypeToken presenterArgType = new ClassTypeToken(TypeTokens.fromType(new FragmentPresenterArgType(0).type), Fragment.class);
            ClassTypeToken presenterType = new ClassTypeToken(TypeTokens.fromType(new FragmentPresenterBindingType(0).type), FragmentPresenter.class);
            builder.addBinding(new FactoryBinding(contextType, presenterArgType, presenterType, presenterFactory), null);

            MultiFunction trackerFactory = new MultiFunction(5);
            ClassTypeToken trackerArgType = new ClassTypeToken(TypeTokens.fromType(new FragmentTrackerArgType(0).type), Fragment.class);
            ClassTypeToken trackerType = new ClassTypeToken(TypeTokens.fromType(new FragmentTrackerBindingType(0).type), FragmentTracker.class);
            builder.addBinding(new FactoryBinding(contextType, trackerArgType, trackerType, trackerFactory), null);

            MultiFunction interactorFactory = new MultiFunction(6);
            ClassTypeToken interactorArgType = new ClassTypeToken(TypeTokens.fromType(new FragmentInteractorArgType(0).type), Fragment.class);
            ClassTypeToken interactorType = new ClassTypeToken(TypeTokens.fromType(new FragmentInteractorBindingType(0).type), FragmentInteractor.class);
            builder.addBinding(new FactoryBinding(contextType, interactorArgType, interactorType, interactorFactory), null);

            MultiFunction binderFactory = new MultiFunction(7);
            ClassTypeToken binderArgType = new ClassTypeToken(TypeTokens.fromType(new FragmentBinderArgType(0).type), Fragment.class);
            ClassTypeToken binderType = new ClassTypeToken(TypeTokens.fromType(new FragmentBinderBindingType(0).type), FragmentBinder.class);
            builder.addBinding(new FactoryBinding(contextType, binderArgType, binderType, binderFactory), null);

            MultiFunction controllerFactory = new MultiFunction(8);
            ClassTypeToken controllerArgType = new ClassTypeToken(TypeTokens.fromType(new FragmentControllerArgType(0).type), Fragment.class);
            ClassTypeToken controllerType = new ClassTypeToken(TypeTokens.fromType(new FragmentControllerBindingType(0).type), FragmentController.class);
            builder.addBinding(new FactoryBinding(contextType, controllerArgType, controllerType, controllerFactory), null);

            MultiFunction searchFactory = new MultiFunction(9);
            ClassTypeToken searchArgType = new ClassTypeToken(TypeTokens.fromType(new SearchViewModelArgType(0).type), Fragment.class);
            ClassTypeToken searchType = new ClassTypeToken(TypeTokens.fromType(new SearchViewModelBindingType(0).type), SearchViewModel.class);
            builder.addBinding(new FactoryBinding(contextType, searchArgType, searchType, searchFactory), null);

            // The cover and report factories take CoverData and StoriesByAuthorData as their
            // argument instead of a Fragment.
            MultiFunction coverFactory = new MultiFunction(10);
            ClassTypeToken coverArgType = new ClassTypeToken(TypeTokens.fromType(new CoverViewModelArgType(0).type), CoverData.class);
            ClassTypeToken coverType = new ClassTypeToken(TypeTokens.fromType(new CoverViewModelBindingType(0).type), CoverViewModel.class);
            builder.addBinding(new FactoryBinding(contextType, coverArgType, coverType, coverFactory), null);

            MultiFunction reportFactory = new MultiFunction(11);
            ClassTypeToken reportArgType = new ClassTypeToken(TypeTokens.fromType(new ReportResultArgType(0).type), StoriesByAuthorData.class);
            ClassTypeToken reportType = new ClassTypeToken(TypeTokens.fromType(new ReportResultBindingType(0).type), ReportResult.class);
            builder.addBinding(new FactoryBinding(contextType, reportArgType, reportType, reportFactory), null);

            // The bottom sheet, share, navigation, paywall, subscription, event hub and main
            // controller singletons use handlers 9 to 15. Each reads its dependencies from the
            // container when it is created.
            MainActivityHandler sheetCreator = new MainActivityHandler(activity, 9);
            SingletonScope sheetScope = new SingletonScope(25);
            ClassTypeToken sheetType = new ClassTypeToken(TypeTokens.fromType(new BottomSheetControllerBindingType(0).type), BottomSheetController.class);
            builder.addBinding(new SingletonBinding(sheetScope, contextType, sheetType, null, sheetCreator), null);

            MainActivityHandler shareCreator = new MainActivityHandler(activity, 10);
            SingletonScope shareScope = new SingletonScope(25);
            ClassTypeToken shareType = new ClassTypeToken(TypeTokens.fromType(new ShareControllerBindingType(0).type), ShareController.class);
            builder.addBinding(new SingletonBinding(shareScope, contextType, shareType, null, shareCreator), null);

            MainActivityHandler navigationCreator = new MainActivityHandler(activity, 11);
            SingletonScope navigationScope = new SingletonScope(25);
            ClassTypeToken navigationType = new ClassTypeToken(TypeTokens.fromType(new NavigationHandlerBindingType(0).type), NavigationHandler.class);
            builder.addBinding(new SingletonBinding(navigationScope, contextType, navigationType, null, navigationCreator), null);

            MainActivityHandler paywallCreator = new MainActivityHandler(activity, 12);
            SingletonScope paywallScope = new SingletonScope(25);
            ClassTypeToken paywallType = new ClassTypeToken(TypeTokens.fromType(new PaywallViewModelBindingType(0).type), PaywallViewModel.class);
            builder.addBinding(new SingletonBinding(paywallScope, contextType, paywallType, null, paywallCreator), null);

            MainActivityHandler subscriptionCreator = new MainActivityHandler(activity, 13);
            SingletonScope subscriptionScope = new SingletonScope(25);
            ClassTypeToken subscriptionType = new ClassTypeToken(TypeTokens.fromType(new SubscriptionControllerBindingType(0).type), SubscriptionController.class);
            builder.addBinding(new SingletonBinding(subscriptionScope, contextType, subscriptionType, null, subscriptionCreator), null);

            MainActivityHandler eventHubCreator = new MainActivityHandler(activity, 14);
            SingletonScope eventHubScope = new SingletonScope(25);
            ClassTypeToken eventHubType = new ClassTypeToken(TypeTokens.fromType(new EventHubBindingType(0).type), EventHub.class);
            builder.addBinding(new SingletonBinding(eventHubScope, contextType, eventHubType, null, eventHubCreator), null);

            MainActivityHandler mainControllerCreator = new MainActivityHandler(activity, 15);
            SingletonScope mainControllerScope = new SingletonScope(25);
            ClassTypeToken mainControllerType = new ClassTypeToken(TypeTokens.fromType(new MainActivityControllerBindingType(0).type), MainActivityController.class);
            builder.addBinding(new SingletonBinding(mainControllerScope, contextType, mainControllerType, null, mainControllerCreator), null);

            // The pending action, readers, reader settings, state value and timer singletons use
            // MultiFactory creators numbered 15 to 19 instead of handlers of this class.
            MultiFactory pendingActionCreator = new MultiFactory(19);
            SingletonScope pendingActionScope = new SingletonScope(25);
            ClassTypeToken pendingActionType = new ClassTypeToken(TypeTokens.fromType(new PendingActionBindingType(0).type), PendingAction.class);
            builder.addBinding(new SingletonBinding(pendingActionScope, contextType, pendingActionType, null, pendingActionCreator), null);

            // FragmentObserver is one more per-fragment factory binding that takes a Fragment
            // argument.
            MultiFunction observerFactory = new MultiFunction(3);
            ClassTypeToken observerArgType = new ClassTypeToken(TypeTokens.fromType(new FragmentObserverArgType(0).type), Fragment.class);
            ClassTypeToken observerType = new ClassTypeToken(TypeTokens.fromType(new FragmentObserverBindingType(0).type), FragmentObserver.class);
            builder.addBinding(new FactoryBinding(contextType, observerArgType, observerType, observerFactory), null);

            MultiFactory readersCreator = new MultiFactory(15);
            SingletonScope readersScope = new SingletonScope(25);
            ClassTypeToken readersType = new ClassTypeToken(TypeTokens.fromType(new ReadersViewModelBindingType(0).type), ReadersViewModel.class);
            builder.addBinding(new SingletonBinding(readersScope, contextType, readersType, null, readersCreator), null);

            MultiFactory readerSettingsCreator = new MultiFactory(16);
            SingletonScope readerSettingsScope = new SingletonScope(25);
            ClassTypeToken readerSettingsType = new ClassTypeToken(TypeTokens.fromType(new ReaderSettingsRepositoryBindingType(0).type), ReaderSettingsRepository.class);
            builder.addBinding(new SingletonBinding(readerSettingsScope, contextType, readerSettingsType, null, readerSettingsCreator), null);

            MultiFactory stateValueCreator = new MultiFactory(17);
            SingletonScope stateValueScope = new SingletonScope(25);
            ClassTypeToken stateValueType = new ClassTypeToken(TypeTokens.fromType(new StateValueBindingType(0).type), StateValue.class);
            builder.addBinding(new SingletonBinding(stateValueScope, contextType, stateValueType, null, stateValueCreator), null);

            MultiFactory timerCreator = new MultiFactory(18);
            SingletonScope timerScope = new SingletonScope(25);
            ClassTypeToken timerType = new ClassTypeToken(TypeTokens.fromType(new UpgradeTariffTimerBindingType(0).type), UpgradeTariffTimer.class);
            builder.addBinding(new SingletonBinding(timerScope, contextType, timerType, null, timerCreator), null);
            return Unit.INSTANCE;
         }
         case 7: {
            // Receives the DI-aware context and returns the MainViewModel from the activity's
            // ViewModel store, built by a factory backed by that context's container.
            DiAwareContext holder = (DiAwareContext) arg;
            DiContainer di = holder.getDi();
            DiViewModelFactory factory = new DiViewModelFactory(di, 2);
            ActivityViewModelStore viewModelStore = activity.getViewModelStore();
            ViewModelCreationExtras creationExtras = activity.getDefaultViewModelCreationExtras();
            // The accessor combines the activity's store, the DI factory and the activity's
            // default creation extras, so the instance is kept in the activity's ViewModel store.
            ViewModelAccessor accessor = new ViewModelAccessor(viewModelStore, factory, creationExtras);
            KotlinClassRef kotlinClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
            String qualifiedName = kotlinClass.getQualifiedName();
            // Local and anonymous classes have no qualified name, so no key can be built. In that
            // case the failure is reported and, if fail returns, null is returned.
            if (qualifiedName != null) {
               // Same key format as the default ViewModelProvider key
               viewModel = (MainViewModel) accessor.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kotlinClass);
            } else {
               ErrorReporter.shared.fail("Local and anonymous classes can not be ViewModels");
            }

            return viewModel;
         }
         case 8:
            // Wraps the activity in a new ActivityBridge. The argument is not read.
            return new ActivityBridge(activity);
         // Requires activity.binding to be set already, because the sheet and the spacer are read
         // from it without a null check. BottomSheetBehavior.from throws IllegalArgumentException
         // unless the sheet's parent is a CoordinatorLayout and a BottomSheetBehavior is attached
         // to it.
         case 9: {
            BindingScope bindingScope = (BindingScope) arg;
            BindingHolder binding = activity.binding;
            BottomSheetBehavior behavior = BottomSheetBehavior.from((FragmentContainerView) binding.sheet);
            BindingHolder spacerBinding = activity.binding;
            Space spacer = (Space) spacerBinding.spacer;
            DirectContainer container = bindingScope.context;
            // The sheet state and the stories come from the direct container carried by the
            // binding scope.
            BottomSheetState sheetState = (BottomSheetState) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new SheetControllerStateType(0).type), BottomSheetState.class), null);
            Stories stories = (Stories) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new SheetControllerStoriesType(0).type), Stories.class), null);
            return new BottomSheetController(behavior, spacer, sheetState, stories);
         }
         case 10: {
            BindingScope bindingScope = (BindingScope) arg;
            // Only the stories come from the container. The controller also gets the activity.
            Stories stories = (Stories) bindingScope.context.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new ShareControllerStoriesType(0).type), Stories.class), null);
            return new ShareController(activity, stories);
         }
         case 11: {
            BindingScope bindingScope = (BindingScope) arg;
            // The StoryNavigator is resolved from the container and handed, with the activity, to
            // the NavigationHandler.
            StoryNavigator storyNavigator = (StoryNavigator) bindingScope.context.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new NavigationHandlerNavigatorType(0).type), StoryNavigator.class), null);
            return new NavigationHandler(activity, storyNavigator);
         }
         case 12: {
            BindingScope bindingScope = (BindingScope) arg;
            DirectContainer container = bindingScope.context;
            // The paywall view model gets five dependencies from the container, resolved in the
            // order listed, plus the activity.
            BannerPresenter bannerPresenter = (BannerPresenter) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new PaywallBannerType(0).type), BannerPresenter.class), null);
            CoverABTest coverABTest = (CoverABTest) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new PaywallCoverTestType(0).type), CoverABTest.class), null);
            Stories stories = (Stories) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new PaywallStoriesType(0).type), Stories.class), null);
            PremiumStatusManager premiumStatusManager = (PremiumStatusManager) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new PaywallPremiumStatusType(0).type), PremiumStatusManager.class), null);
            RemoteConfigManager remoteConfigManager = (RemoteConfigManager) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new PaywallRemoteConfigType(0).type), RemoteConfigManager.class), null);
            return new PaywallViewModel(this.activity, bannerPresenter, coverABTest, stories, premiumStatusManager, remoteConfigManager);
         }
         case 13: {
            BindingScope bindingScope = (BindingScope) arg;
            DirectContainer container = bindingScope.context;
            // The subscription controller takes the same banner, cover test and stories lookups as
            // the paywall, but not premium status or remote config.
            BannerPresenter bannerPresenter = (BannerPresenter) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new SubscriptionBannerType(0).type), BannerPresenter.class), null);
            CoverABTest coverABTest = (CoverABTest) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new SubscriptionCoverTestType(0).type), CoverABTest.class), null);
            Stories stories = (Stories) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new SubscriptionStoriesType(0).type), Stories.class), null);
            return new SubscriptionController(activity, bannerPresenter, coverABTest, stories);
         }
         case 14: {
            BindingScope bindingScope = (BindingScope) arg;
            // Looks up a BannerPresenter, then builds a fresh EventHub and attaches an
            // EventHubSubscription to it before returning the hub.
            bindingScope.context.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new EventHubBannerType(0).type), BannerPresenter.class), null);
            EventHub eventHub = new EventHub();
            new EventHubSubscription(eventHub, 1);
            return eventHub;
         }
         // Reached for id 15 and for any id not listed above. Builds the MainActivityController
         // from the activity, its lifecycle scope and three dependencies from the container.
         default: {
            BindingScope bindingScope = (BindingScope) arg;
            MainActivity controllerActivity = this.activity;
            // The lifecycle scope is taken from the activity's lifecycle at the moment the
            // controller is created.
            LifecycleObserverHolder lifecycleScope = LifecycleScopes.scopeOf(controllerActivity.getLifecycle());
            DirectContainer container = bindingScope.context;
            StoryNavigator storyNavigator = (StoryNavigator) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new ControllerNavigatorType(0).type), StoryNavigator.class), null);
            SharedDataStore dataStore = (SharedDataStore) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new ControllerDataStoreType(0).type), SharedDataStore.class), null);
            ActivityBridge activityBridge = (ActivityBridge) container.directDi.instance(new ClassTypeToken(TypeTokens.fromType(new ControllerActivityBridgeType(0).type), ActivityBridge.class), null);
            return new MainActivityController(controllerActivity, lifecycleScope, storyNavigator, dataStore, activityBridge);
         }
      }
   }
}
