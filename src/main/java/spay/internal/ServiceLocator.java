/*
 * Dependency graph for the SDK, built entirely in the constructor. Most services get a provider
 * wrapped by AccountRepository.wrap and ScopedProviders.cached. Later providers take earlier ones
 * as inputs, so fields must be assigned in dependency order. The public methods draw on this graph
 * to inject an SPaySdkApp, build a SessionRoot or create a CheckoutSession.
 */
package spay.internal;

import android.content.Context;

import spay.sdk.SPaySdkApp;

import unnamed.AccountRepository;
import unnamed.CachedProvider;
import unnamed.InstanceProvider;
import unnamed.PaymentService;
import unnamed.ScopedProviders;
import unnamed.ValueProvider;

public final class ServiceLocator implements SdkComponent {
   public final common.WrappedFactory analyticsProvider;
   public final ServiceFactory clockFactory;
   public final CachedProvider configStore;
   public final Context context;
   public final CachedProvider cryptoProvider;
   public final CompositeFactory dependencies;
   public final CachedProvider cardsRepository;
   public final CachedProvider defaultPreferences;
   public final CachedProvider loggingProvider;
   public final CachedProvider merchantOptions;
   public final CachedProvider networkClient;
   public final CachedProvider orderRepository;
   public final CachedProvider paymentsApi;
   public final InstanceProvider preferencesManager;
   public final CachedProvider securePreferences;
   public final ServiceLocator self;
   public final CachedProvider sessionStore;
   public final CachedProvider tokenStore;
   public final CachedProvider userStore;
   public final MultiFactory checkoutCoordinator;
   public final common.WrappedFactory resourceFactory;

   public ServiceLocator(SdkModule paymentsRepository, SdkModule walletProvider, SdkModule walletRepository, SdkModule preferencesRepository, Context context) {
      this.self = this;
      this.context = context;
      this.merchantOptions = ScopedProviders.cached(AccountRepository.wrap(new ServiceFactory(9)));
      // Several ContextFactory and ContextLinkedFactory instances read the context through
      // preferencesManager, so it must be assigned before any of them.
      this.preferencesManager = InstanceProvider.of(context);
      this.securePreferences = ScopedProviders.cached(AccountRepository.wrap(new ContextFactory(this.preferencesManager, 4)));
      this.defaultPreferences = ScopedProviders.cached(AccountRepository.wrap(new ContextFactory(this.preferencesManager, 1)));
      this.loggingProvider = ScopedProviders.cached(AccountRepository.wrap(new ServiceFactory(4)));
      // sessionContextFactory stays unwrapped and serves only as an input to paymentsApi below.
      ContextFactory sessionContextFactory = new ContextFactory(this.preferencesManager, 2);
      this.sessionStore = ScopedProviders.cached(AccountRepository.wrap(new ServiceFactory(5)));
      // Kind 7 yields a scope on the IO dispatcher. This single provider feeds both configStore
      // and userStore.
      CachedProvider ioScope = ScopedProviders.cached(AccountRepository.wrap(new ServiceFactory(paymentsRepository, 7)));
      this.configStore = ScopedProviders.cached(AccountRepository.wrap(new LinkedFactory(ioScope, 5)));
      this.userStore = ScopedProviders.cached(AccountRepository.wrap(new common.ProviderPairFactory(this.defaultPreferences, ioScope, 3)));
      ServiceFactory moduleFactory = new ServiceFactory(6);
      ContextFactory contextFactory = new ContextFactory(this.preferencesManager, 0);
      // dependencies is not cached itself. It combines the context, session, config and user
      // providers with an SdkModule factory and a kind-0 ContextFactory. It is reused by both
      // cardsRepository and checkoutCoordinator.
      this.dependencies = new CompositeFactory(this.preferencesManager, this.sessionStore, this.configStore, this.userStore, moduleFactory, contextFactory);
      this.cardsRepository = ScopedProviders.cached(AccountRepository.wrap(new BoundFactory(this.securePreferences, this.dependencies, 0)));
      CachedProvider cardsCache = ScopedProviders.cached(AccountRepository.wrap(new ServiceFactory(10)));
      this.paymentsApi = ScopedProviders.cached(AccountRepository.wrap(new CompositeFactory(sessionContextFactory, this.cardsRepository, this.configStore, cardsCache, this.userStore)));
      LinkedFactory paymentsApiFactory = new LinkedFactory(this.paymentsApi, 6);
      this.networkClient = ScopedProviders.cached(AccountRepository.wrap(new common.ProviderPairFactory(this.loggingProvider, this.merchantOptions, 2)));
      CachedProvider optionsStore = ScopedProviders.cached(AccountRepository.wrap(new ServiceFactory(11)));
      this.orderRepository = ScopedProviders.cached(AccountRepository.wrap(new MultiFactory((ValueProvider)paymentsApiFactory, this.networkClient, (ValueProvider)optionsStore, 2)));
      // cryptoProvider, the wallet factory of checkoutCoordinator and analyticsProvider all draw
      // on this one provider. Trace: orderRepository's OptionsStore comes from ServiceFactory kind
      // 11, which falls to the default branch and is preconfigured.
      CachedProvider walletRepositoryProvider = ScopedProviders.cached(AccountRepository.wrap(new LinkedFactory(walletRepository, this.orderRepository, 2)));
      this.cryptoProvider = ScopedProviders.cached(AccountRepository.wrap(new ContextLinkedFactory(this.preferencesManager, walletRepositoryProvider, 3)));
      // Stored without caching, and ServiceFactory builds a new SdkClock on every kind-3 get, so
      // each get here yields a new clock.
      this.clockFactory = new ServiceFactory(3);
      LinkedFactory walletFactory = new LinkedFactory(walletRepositoryProvider, 0);
      common.WrappedFactory wrappedWalletFactory = new common.WrappedFactory(walletFactory, 3);
      ServiceFactory walletServiceFactory = new ServiceFactory(walletProvider, 1);
      // checkoutCoordinator and analyticsProvider are plain factories, not cached providers. Kind
      // 1 of ServiceFactory builds a WalletService.
      this.checkoutCoordinator = new MultiFactory(wrappedWalletFactory, walletServiceFactory, this.configStore, this.dependencies);
      ContextLinkedFactory contextWalletFactory = new ContextLinkedFactory(this.preferencesManager, walletRepositoryProvider, 0);
      this.analyticsProvider = new common.WrappedFactory(contextWalletFactory, 1);
      this.tokenStore = ScopedProviders.cached(AccountRepository.wrap(new ContextLinkedFactory(this.preferencesManager, this.sessionStore, 2)));
      this.resourceFactory = new common.WrappedFactory(preferencesRepository, 4);
   }

   public final CheckoutSession createCheckoutSession() {
      // The cryptoProvider result is cast to PaymentService, so the kind-3 ContextLinkedFactory
      // behind it must produce one or the cast throws. Each call makes a new CheckoutSession.
      return new CheckoutSession(this.context, (PaymentService)this.cryptoProvider.get());
   }

   public final void injectApp(SPaySdkApp app) {
      // loggingProvider.get is called twice: once for app.loggingContract and once to wrap in an
      // SdkLogger.
      app.sPaySdkMerchantOptionsRepository = (MerchantOptionsRepository)this.merchantOptions.get();
      app.securePreferences = (SecurePreferences)this.securePreferences.get();
      app.defaultPreferences = (DefaultPreferences)this.defaultPreferences.get();
      app.loggingContract = (LoggingContract)this.loggingProvider.get();
      app.logger = new SdkLogger((LoggingContract)this.loggingProvider.get());
   }

   public final SessionRoot buildSessionRoot() {
      // Each call builds a new SessionRoot with a fresh SdkModule and a ContextHolder of kind 2.
      // The registry, config and user repository come from their providers.
      return new SessionRoot(
         this.context, (FeatureRegistry)this.sessionStore.get(), (PaymentConfig)this.configStore.get(), (UserRepository)this.userStore.get(), new SdkModule(), new common.ContextHolder(this.context, 2)
      );
   }
}
