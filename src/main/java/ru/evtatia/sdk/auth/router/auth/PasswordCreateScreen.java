package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import errors.Preconditions;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import app.spay.ComponentBinding;

import ru.fp.sdk.corext.AuthDependencies;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordCreate;
import ru.evtatia.sdk.auth.router.NavigationRouter;

import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CoreRepository;
import unnamed.CountryCodeViewModel;
import unnamed.InstanceProvider;
import unnamed.ModelStore;
import unnamed.ModelStoreOwner;
import unnamed.SelectableItem;
import unnamed.SuspendFunction4;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStoreOwners;

/**
 * Destination content for the password creation route. Unlike the confirm screens, it builds no
 * help action and holds no navigation controller or context.
 */
public final class PasswordCreateScreen implements SuspendFunction4 {
    public final ResultData resultData;
    public final RemoteConfig remoteConfig;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils;
    public final AuthRouter navigation;
    public final AuthDependencies dependencies;

    public PasswordCreateScreen(ResultData resultData, RemoteConfig remoteConfig, Config config, ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils, AuthRouter navigation, AuthDependencies dependencies) {
        this.resultData = resultData;
        this.remoteConfig = remoteConfig;
        this.config = config;
        this.authUtils = authUtils;
        this.navigation = navigation;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2, Object arg3) {
        AnimatedContentScope scope = (AnimatedContentScope) arg0;
        SelectableItem sizeVersionCompat = (SelectableItem) arg1;
        Composer composer = (Composer) arg2;
        // The raw fourth argument goes to consumeNumberCallback together with the scope and the
        // entry. A non-Number value already fails at the cast.
        ru.evtatia.sdk.auth.net.utils.AuthScreensKt.consumeNumberCallback((Number) arg3, scope, sizeVersionCompat);

        SelectableItem authBackStackEntry = sizeVersionCompat;

        Composer composerImpl = (Composer) composer;
        // The route is decoded from the back stack entry only while the slot is still EMPTY. Every
        // later recomposition reuses that first result.
        composerImpl.startReplaceGroup(1083107214);
        Object objRememberedValue = composerImpl.rememberedValue();
        if (objRememberedValue == ComposerEmpty.EMPTY) {
            objRememberedValue = (AuthRoute$PasswordCreate) AppLog.decodeRoute(authBackStackEntry, Reflection.getOrCreateKotlinClass(AuthRoute$PasswordCreate.class));
            composerImpl.updateRememberedValue(objRememberedValue);
        }
        AuthRoute$PasswordCreate passwordCreateRoute = (AuthRoute$PasswordCreate) objRememberedValue;
        composerImpl.endReplaceGroup();

        composerImpl.startReplaceGroup(1313786874);
        ModelStoreOwner owner = ViewModelStoreOwners.current(composerImpl);
        // Without a store owner the screen cannot obtain its view model. If fail returns, invoke
        // yields null rather than Unit.INSTANCE.
        if (owner == null) {
            Preconditions.fail("CompositionLocal LocalViewModelStoreOwner not present");
            return null;
        }
        ModelStore viewModelStore = owner.getViewModelStore();
        ru.evtatia.sdk.auth.password.create.impl.PasswordCreateInteractor interactor = new ru.evtatia.sdk.auth.password.create.impl.PasswordCreateInteractor(
                dependencies.primaryBinding(),
                dependencies.passwordProvider(),
                dependencies.sharedProvider(),
                (CoreRepository) dependencies.repository
        );
        // The router is fetched from its provider on every composition, even when analytics are
        // off. With a logger set, a null router would throw on getClass().
        NavigationRouter router = (NavigationRouter) ((InstanceProvider) dependencies.routerProvider).get();
        AnalyticsLogger analyticsLogger = (AnalyticsLogger) dependencies.analyticsLogger;
        // analytics are bound to the router's class when a logger is configured
        ComponentBinding analyticsBinding = analyticsLogger != null ? new ComponentBinding(analyticsLogger, Reflection.getOrCreateKotlinClass(router.getClass())) : null;
        // "PasswordCreate" keeps this screen's entry apart from the other screens that store
        // CountryCodeViewModel in the same owner. The factory and interactor are rebuilt on each
        // pass.
        BaseViewModel viewModel = new ViewModelProvider(
                viewModelStore,
                new ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory(
                        7,
                        interactor,
                        analyticsBinding
                ),
                0
        ).get("PasswordCreate", CountryCodeViewModel.class);
        composerImpl.endReplaceGroup();

        CountryCodeViewModel countryViewModel = (CountryCodeViewModel) viewModel;
        ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateScreenKt.PasswordCreateScreen(
                countryViewModel,
                passwordCreateRoute,
                resultData,
                remoteConfig,
                config.getProductType(),
                authUtils,
                navigation,
                composerImpl,
                0
        );

        return Unit.INSTANCE;
    }
}
