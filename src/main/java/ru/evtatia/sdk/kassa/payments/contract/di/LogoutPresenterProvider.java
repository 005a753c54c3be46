/*
 * Dependency provider that builds a new LogoutPresenter on each get call. The Context and
 * PaymentParameters come from holders whose stored instance is read directly, and the other ten
 * inputs are resolved through their own providers at call time. After null checks, the four secure
 * components are combined into a MultiStepAction, and the parameters, context and HTTP client into
 * an ActionFunction. Both are passed to the presenter along with five of the resolved services.
 */
package ru.evtatia.sdk.kassa.payments.contract.di;

import android.content.Context;

import ru.evtatia.sdk.auth.email.enter.presentation.ActionFunction;
import ru.evtatia.sdk.auth.passport.presentation.MultiStepAction;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.http.PaymentsHttpClient;
import ru.evtatia.sdk.kassa.payments.logout.LogoutPresenter;
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository;
import ru.evtatia.sdk.kassa.payments.payment.PaymentResultProvider;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthProvider;
import ru.evtatia.sdk.kassa.payments.secure.SecureAuthFactory;
import ru.evtatia.sdk.kassa.payments.secure.SecureDataProvider;
import ru.evtatia.sdk.kassa.payments.secure.SecureEventFactory;
import ru.evtatia.sdk.kassa.payments.secure.SecureKeyProvider;
import ru.evtatia.sdk.kassa.payments.secure.SecureProvider;
import ru.evtatia.sdk.kassa.payments.tmx.TmxProvider;

import unnamed.DependencyProvider;
import unnamed.ExtendedMarker;
import unnamed.InstanceHolder;

public final class LogoutPresenterProvider implements ExtendedMarker {
    public final InstanceHolder context;
    public final DependencyProvider httpClient;
    public final DependencyProvider paymentAuthProvider;
    public final InstanceHolder paymentParams;
    public final DependencyProvider paymentRepository;
    public final DependencyProvider paymentResultProvider;
    public final DependencyProvider secureAuthFactory;
    public final DependencyProvider secureDataProvider;
    public final DependencyProvider secureEventFactory;
    public final DependencyProvider secureKeyProvider;
    public final DependencyProvider secureProvider;
    public final DependencyProvider tmxProvider;

    /**
     * The parameter order differs from the field declaration order. All ten providers share one
     * type, so callers must follow this parameter order, because a swapped pair would fail only at
     * a cast inside get().
     */
    public LogoutPresenterProvider(InstanceHolder context, DependencyProvider httpClient, DependencyProvider paymentRepository, DependencyProvider secureProvider, DependencyProvider paymentAuthProvider, DependencyProvider tmxProvider, InstanceHolder paymentParams, DependencyProvider secureAuthFactory, DependencyProvider secureEventFactory, DependencyProvider secureDataProvider, DependencyProvider secureKeyProvider, DependencyProvider paymentResultProvider) {
        this.context = context;
        this.httpClient = httpClient;
        this.paymentRepository = paymentRepository;
        this.secureProvider = secureProvider;
        this.paymentAuthProvider = paymentAuthProvider;
        this.tmxProvider = tmxProvider;
        this.paymentParams = paymentParams;
        this.secureAuthFactory = secureAuthFactory;
        this.secureEventFactory = secureEventFactory;
        this.secureDataProvider = secureDataProvider;
        this.secureKeyProvider = secureKeyProvider;
        this.paymentResultProvider = paymentResultProvider;
    }

    @Override
    public final Object get() {
        // All twelve values are fetched before any null check, so every provider's get runs even
        // when an earlier value turns out to be null.
        Context context = (Context) this.context.instance;
        PaymentsHttpClient httpClient = (PaymentsHttpClient) this.httpClient.get();
        PaymentRepository paymentRepository = (PaymentRepository) this.paymentRepository.get();
        SecureProvider secureProvider = (SecureProvider) this.secureProvider.get();
        PaymentAuthProvider paymentAuthProvider = (PaymentAuthProvider) this.paymentAuthProvider.get();
        TmxProvider tmxProvider = (TmxProvider) this.tmxProvider.get();
        PaymentParameters paymentParams = (PaymentParameters) this.paymentParams.instance;
        SecureAuthFactory secureAuthFactory = (SecureAuthFactory) this.secureAuthFactory.get();
        SecureEventFactory secureEventFactory = (SecureEventFactory) this.secureEventFactory.get();
        SecureDataProvider secureDataProvider = (SecureDataProvider) this.secureDataProvider.get();
        SecureKeyProvider secureKeyProvider = (SecureKeyProvider) this.secureKeyProvider.get();
        PaymentResultProvider paymentResultProvider = (PaymentResultProvider) this.paymentResultProvider.get();
        // Each getClass() call throws NullPointerException for a null dependency, so no presenter
        // is built with a missing input.
        context.getClass();
        httpClient.getClass();
        paymentRepository.getClass();
        secureProvider.getClass();
        paymentAuthProvider.getClass();
        tmxProvider.getClass();
        paymentParams.getClass();
        secureAuthFactory.getClass();
        secureEventFactory.getClass();
        secureDataProvider.getClass();
        secureKeyProvider.getClass();
        paymentResultProvider.getClass();
        // MultiStepAction receives the secure components in the order auth factory, data provider,
        // event factory, key provider. This differs from the order in which they were fetched, so
        // a reorder here changes which value lands in which slot.
        return new LogoutPresenter(paymentRepository, secureProvider, paymentAuthProvider, paymentResultProvider, tmxProvider, new MultiStepAction(2, secureAuthFactory, secureDataProvider, secureEventFactory, secureKeyProvider), new ActionFunction(paymentParams, context, httpClient, 3));
    }
}
