/*
 * Builds one of four model objects on each get call; caseId chooses the model and how the four
 * stored providers are cast and read. Every call queries the providers again and constructs a new
 * model, so any caching lives in the providers themselves. The five-argument constructor takes an
 * explicit case id. The four-argument one fixes case 1 and stores its arguments out of order, so a
 * field's name does not match its parameter position.
 */
package app.spay;

import unnamed.DelegatingProvider;
import unnamed.ExtendedMarker;
import unnamed.InstanceProvider;

public final class ModelProvider implements ExtendedMarker {
    public final int caseId;
    public final InstanceProvider firstProvider;
    public final DelegatingProvider secondProvider;
    public final InstanceProvider thirdProvider;
    public final InstanceProvider fourthProvider;

    /**
     * Arguments land in the fields in parameter order. get casts each field according to caseId,
     * so the objects passed must match the chosen case.
     */
    public ModelProvider(ExtendedMarker factory, DelegatingProvider a, DelegatingProvider b, DelegatingProvider c, int i) {
        this.caseId = i;
        this.firstProvider  = factory;
        this.secondProvider = a;
        this.thirdProvider  = b;
        this.fourthProvider = c;
    }

    /**
     * Fixes case 1 and stores arguments out of order: the first becomes fourthProvider and the
     * last becomes secondProvider. Following case 1 of get, audioCaptor therefore yields the
     * LoggerFactory and c yields the MerchantRepository.
     */
    public ModelProvider(CachedProvider audioCaptor, DelegatingProvider a, FactoryProvider audioPlugin, DelegatingProvider c) {
        this.caseId         = 1;
        this.fourthProvider = audioCaptor;
        this.firstProvider  = a;
        this.thirdProvider  = audioPlugin;
        this.secondProvider = c;
    }

    @Override
    public final Object get() {
        switch (caseId) {
            case 0: {
                UserSource userSource = (UserSource) ((SdkModule.UserSourceProvider) firstProvider).get();
                PaymentManager paymentManager = (PaymentManager) secondProvider.get();
                MerchantRepository merchantRepository = (MerchantRepository) ((DelegatingProvider) thirdProvider).get();
                LoggerFactory loggerFactory = (LoggerFactory) ((CachedProvider) fourthProvider).get();
                // getClass calls reject a null manager or repository with NullPointerException.
                // userSource and loggerFactory are passed on unchecked.
                paymentManager.getClass();
                merchantRepository.getClass();
                return new UserPaymentModel(userSource, paymentManager, merchantRepository, loggerFactory); }
            case 1: {
                LoggerFactory loggerFactory = (LoggerFactory) ((CachedProvider) fourthProvider).get();
                AudioRecorderProvider audioRecorderProvider = (AudioRecorderProvider) firstProvider.get();
                AudioPlayer audioPlayer = (AudioPlayer) ((FactoryProvider) thirdProvider).get();
                MerchantRepository merchantRepository = (MerchantRepository) secondProvider.get();
                return new AudioModel(loggerFactory, audioRecorderProvider, audioPlayer, merchantRepository); }
            case 2: {
                // Case 2 passes all four provided values on without null checks.
                EnvironmentProvider socialEnvironmentProvider = (EnvironmentProvider) ((CachedProvider) firstProvider).get();
                PaymentManager paymentManager = (PaymentManager) secondProvider.get();
                MerchantRepository merchantRepository = (MerchantRepository) ((DelegatingProvider) thirdProvider).get();
                AudioRecorderProvider audioRecorderProvider = (AudioRecorderProvider) fourthProvider.get();
                return new EnvironmentModel(socialEnvironmentProvider, paymentManager, merchantRepository, audioRecorderProvider); }
            // Any caseId other than 0, 1 or 2 builds the network model.
            default: {
                EnvironmentProvider environment = (EnvironmentProvider) ((CachedProvider) firstProvider).get();
                MerchantRepository merchantRepository = (MerchantRepository) secondProvider.get();
                LoggerRepository loggerRepository = (LoggerRepository) thirdProvider.get();
                NetworkRepository networkRepository = (NetworkRepository) fourthProvider.get();
                // Each network model gets its own new RepositoryDelegate rather than one taken
                // from a provider.
                RepositoryDelegate delegate = new RepositoryDelegate();
                merchantRepository.getClass();
                loggerRepository.getClass();
                networkRepository.getClass();
                return new NetworkModel(environment, merchantRepository, loggerRepository, networkRepository, delegate); }
        }
    }
}
