/*
 * Builds the Compose navigation graph for the sign-in flow: one NavHost that starts on the loading
 * route and maps each typed AuthRoute to the screen drawn for it. Every screen gets the same
 * config, result data, remote config, resource mapper and DI component, plus one shared
 * AuthNavigationActions object that wraps the nav controller, process mapper and activity. Routes
 * whose arguments have custom types register a NavType for each one through typeMap, so type-safe
 * navigation can serialize them into the back stack and read them back. System back presses are
 * caught after the graph and sent to the shared navigation actions.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.activity.compose.BackHandler
import unnamed.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlin.reflect.typeOf
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.animation.defaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultExitTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopExitTransition
import ru.evtatia.sdk.auth.router.account.AuthFinishingFailureDestination
import ru.evtatia.sdk.auth.router.account.ConfirmationHelpDestination
import ru.evtatia.sdk.auth.router.account.OauthFailureDestination
import ru.evtatia.sdk.auth.utils.navTypeOf
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * Entry point of the flow's UI; the hosting activity passes in the component and the configuration
 * objects, and this function hands the same instances to every destination.
 */
@Composable
fun AuthNavHost(
    component: AuthEntryActivityComponent,
    config: Config,
    resultData: ResultData,
    remoteConfig: RemoteConfig,
    processMapper: ProcessMapper,
    resourceMapper: ResourceMapper
) {
    val context = LocalContext.current
    // The activity is handed to the navigation actions and to the success screen, which are the
    // only places here that get it directly.
    val activity = LocalActivity.current

    fun finishAuthWithResult(result: String, account: UserAccount) {
        (activity as AuthEntryActivity).finishWithResult(result, account)
    }

    // rememberNavController keeps the same controller and back stack across recompositions; both
    // the graph and the navigation actions must use this one instance.
    val navController = rememberNavController()
    // A single actions object is shared by every destination and by the back handler, so all
    // forward and back moves go through the same logic.
    val navigationActions = AuthNavigationActions(navController, processMapper, activity)
    // The loading route is built with its default arguments, and the graph opens on it when first
    // composed.
    val startDestination = AuthRoute.AuthLoading()

    // These four transitions apply to every route below, because no composable entry sets its own.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = defaultEnterTransition,
        exitTransition = defaultExitTransition,
        popEnterTransition = defaultPopEnterTransition,
        popExitTransition = defaultPopExitTransition
    ) {
        // No typeMap is given here, so this route can only carry arguments that navigation already
        // knows how to encode.
        composable<AuthRoute.AuthLoading> {
            AuthLoadingDestination(
                config = config,
                data = resultData,
                mapper = resourceMapper,
                navigationActions = navigationActions,
                component = component
            )(this, it)
        }
        // Each typeMap key must match a route property's exact Kotlin type, including nullability.
        // The flag passed to navTypeOf follows that: true for nullable types such as
        // CountryCallingCode?, false for non-null ones such as List<CountryCallingCode>. If an
        // entry is missing, the type-safe route cannot decode its arguments.
        composable<AuthRoute.PhoneEnter>(
            typeMap = mapOf(
                typeOf<List<CountryCallingCode>>() to navTypeOf<List<CountryCallingCode>>(false),
                typeOf<CountryCallingCode?>() to navTypeOf<CountryCallingCode?>(true),
                typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
            )
        ) {
            // Destination objects are invoked with the AnimatedContentScope (this) and the
            // NavBackStackEntry (it), from which the screen reads its typed arguments.
            PhoneEnterDestination(
                data = resultData,
                config = config,
                mapper = resourceMapper,
                navigationActions = navigationActions,
                controller = navController,
                component = component
            )(this, it)
        }
        composable<AuthRoute.EmailEnter>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
            )
        ) {
            EmailEnterDestination(
                config = config,
                remoteConfig = remoteConfig,
                mapper = resourceMapper,
                navigationActions = navigationActions,
                component = component
            )(this, it)
        }
        // The timestamp is registered as non-null here, so navigation to this route must always
        // supply one, unlike the email-enter route where it is optional.
        composable<AuthRoute.EmailConfirm>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false)
            )
        ) {
            // Besides the shared objects, this screen gets the raw nav controller and the context.
            EmailConfirmDestination(
                resultData = resultData,
                remoteConfig = remoteConfig,
                resourceMapper = resourceMapper,
                config = config,
                navigationActions = navigationActions,
                navHostController = navController,
                context = context,
                component = component
            )(this, it)
        }
        composable<AuthRoute.PasswordCreate>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
            )
        ) {
            PasswordCreateDestination(
                resultData = resultData,
                remoteConfig = remoteConfig,
                config = config,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                component = component
            )(this, it)
        }
        // The account argument may be null, but the timestamp must be present.
        composable<AuthRoute.PasswordEnter>(
            typeMap = mapOf(
                typeOf<Account?>() to navTypeOf<Account?>(true),
                typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false)
            )
        ) {
            PasswordEnterDestination(
                config = config,
                resultData = resultData,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                component = component
            )(this, it)
        }
        composable<AuthRoute.LoginEnter>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false)
            )
        ) {
            LoginEnterDestination(
                resultData = resultData,
                config = config,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                navHostController = navController,
                component = component
            )(this, it)
        }
        composable<AuthRoute.PhoneConfirm>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false)
            )
        ) {
            // This destination and SelectAccount draw through an explicit Content(scope, entry)
            // call, not by invoking the object.
            PhoneConfirmDestination(
                data = resultData,
                config = config,
                mapper = resourceMapper,
                navigationActions = navigationActions,
                controller = navController,
                context = context,
                component = component
            ).Content(this, it)
        }
        composable<AuthRoute.SelectAccount>(
            typeMap = mapOf(
                typeOf<List<Account>>() to navTypeOf<List<Account>>(false),
                typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
            )
        ) {
            SelectAccountDestination(
                config = config,
                mapper = resourceMapper,
                navigationActions = navigationActions,
                component = component
            ).Content(this, it)
        }
        // Both extra arguments are nullable, so this route can be reached without a bind-social
        // result or application info.
        composable<AuthRoute.AuthFinishingSuccess>(
            typeMap = mapOf(
                typeOf<BindSocialAccountResult?>() to navTypeOf<BindSocialAccountResult?>(true),
                typeOf<ApplicationInfo?>() to navTypeOf<ApplicationInfo?>(true)
            )
        ) {
            // Among the destinations, only this one receives the activity.
            AuthFinishingSuccessContent(
                mapper = resourceMapper,
                navigationActions = navigationActions,
                activity = activity,
                component = component
            )(this, it)
        }
        // This and the other destinations in the account package are plain composable functions
        // that take the scope and entry as their first arguments.
        composable<AuthRoute.AuthFinishingFailure>(
            typeMap = mapOf(
                typeOf<ProcessError>() to navTypeOf<ProcessError>(false)
            )
        ) {
            AuthFinishingFailureDestination(
                this, it,
                config = config,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions
            )
        }
        composable<AuthRoute.ConfirmationHelp> {
            ConfirmationHelpDestination(
                this, it,
                config = config,
                navigationActions = navigationActions
            )
        }
        // Gets neither the scope nor the back stack entry, only the navigation actions.
        composable<AuthRoute.IdentificationInfo> {
            IdentificationInfoDestination(
                navigationAction = navigationActions
            )
        }
        // Takes only the back stack entry, from which it reads the non-null ProcessError
        // registered above.
        composable<AuthRoute.OauthNotFound>(
            typeMap = mapOf(
                typeOf<ProcessError>() to navTypeOf<ProcessError>(false)
            )
        ) {
            OauthNotFoundDestination(
                it,
                remoteConfig = remoteConfig,
                resourceMapper = resourceMapper,
                navigationAction = navigationActions,
                authEntryActivityComponent = component
            )
        }
        composable<AuthRoute.OauthFailure> {
            OauthFailureDestination(
                this, it,
                navigationActions = navigationActions
            )
        }
        composable<AuthRoute.PasswordFinish> {
            PasswordFinishDestination(
                config = config,
                navigationAction = navigationActions,
                authEntryActivityComponent = component
            )
        }
        composable<AuthRoute.AcceptTerms> {
            AcceptTermsDestination(
                config = config,
                mapper = resourceMapper,
                navigationActions = navigationActions,
                component = component
            )(this, it)
        }
    }
    // This back handler is composed after NavHost, so its callback is registered later and takes
    // precedence over the graph's own back handling; every back press goes to
    // navigationActions.back(), which decides whether to pop or leave the flow.
    BackHandler(
        onBack = { navigationActions.back() }
    )
}
